/*
 * Holds three constant sets of one-character strings, built once during class initialization and
 * reached through getters on one shared instance, as in CharacterSets.INSTANCE.getFirstSet(). Each
 * getter returns the same static Set object on every call, so all callers share one instance of
 * each set. The sets are raw-typed, so elements come back as Object and a caller must cast them to
 * String. Membership tests rely on String equality, so the value tested has to be a String of
 * length one.
 */
package textsets;

import java.util.Set;

import kotlin.collections.SetsKt;

// Fixed sets of Korean characters
public final class CharacterSets {
    /**
     * Sole instance, following the Kotlin object pattern: the constructor is private and nothing
     * else in this class calls it. Static initializers run in textual order, so INSTANCE is
     * created before the three set fields are assigned, and those fields are still null while the
     * constructor runs. The constructor is empty, and it has to stay free of reads of those
     * fields, or it would see null. Once class initialization has finished, getters called on
     * INSTANCE see the filled sets.
     */
    public static final CharacterSets INSTANCE = new CharacterSets();

    private static final Set firstSet = SetsKt.setOf(new String[]{"\ub2f7", "\uc5f7", "\uc0b6", "\uc568", "\uc584", "\uc595",
            "\ub310", "\uaf42", "\ubc49", "\ubca4", "\uaf49", "\uac09", "\ub730", "\uac07", "\ube8f", "\ubf51",
            "\uac1a", "\uacaa", "\uba4e", "\uc2fc", "\uc4f4", "\uc50c", "\uc53b", "\uc783", "\uc54a", "\ub3d5",
            "\ub125", "\uc570", "\uc575", "\uaf48", "\uaf90", "\ub07d", "\ubc16", "\ub09f", "\ub2fb", "\ub0bc",
            "\ub0c7", "\ub11d", "\uc660", "\uac24", "\uac2d", "\uac14", "\uac39", "\uc5ee", "\uad49", "\ub188",
            "\ub2c9", "\ubd90", "\ubd93", "\ucd1b", "\uae41", "\uc6cc", "\uacf6", "\uacea", "\uacef", "\uc88b",
            "\uacd7", "\ub6ab", "\uce84", "\uce78", "\uceec", "\uc5e0", "\ub194", "\ucc59", "\uad2d", "\uc0cc",
            "\uce6b", "\uc80a", "\ud584", "\ucef5", "\ub274", "\ub137", "\uad7f", "\uafb9", "\uafbc", "\ub0a1",
            "\uade4", "\ucb49", "\uae0b", "\uad82", "\ub00c", "\uafcb", "\uafe9", "\uaf3f", "\uaf3d", "\uaf64",
            "\ub057", "\ub0ab", "\ub08c", "\ub2ff", "\uaebd", "\uae7b", "\uaecd", "\uaf79", "\ub0e0", "\ub0e5",
            "\ub0c4", "\ub0c5", "\ub2a0", "\ub140", "\ub20b", "\ub215", "\ub2d8", "\ub2e2", "\ub158", "\ub10b",
            "\uae37", "\ub2ee", "\ub2f3", "\ub304", "\ub36b", "\ub3db", "\ub428", "\ub3d4", "\ub358", "\ub451",
            "\ub3d7", "\uc139", "\ud0d3", "\ud145", "\ud14d", "\ub4ef", "\ub9b0", "\ub9b4", "\ub9bc", "\ub9bd",
            "\ub54b", "\ub4b9", "\ub4c0", "\ub9d9", "\ub5cf", "\ub791", "\ub7ad", "\ub974", "\ub958", "\ub8f8",
            "\ub864", "\ub80c", "\ub775", "\ub760", "\ub7c9", "\ub7a8", "\ub618", "\ub62c", "\ub648", "\ub664",
            "\ub55f", "\ub554", "\ub5b3", "\ub5b5", "\ub5ab", "\ub738", "\ub51b", "\ub51c", "\ub525", "\ub529",
            "\ubb0f", "\ubab9", "\ub9f7", "\uba64", "\uba65", "\uba67", "\uba71", "\ubaab", "\ubaac", "\ubc0b",
            "\ubc0d", "\ubc0f", "\ubbf9", "\ubb3d", "\ubc27", "\ubba4", "\ubb4d", "\ubc1f", "\uc2e3", "\ubc85",
            "\ubc9a", "\ubc34", "\ubc38", "\ubc40", "\ubc41", "\ubc45", "\ubccd", "\ubc8b", "\ubcd5", "\ubd05",
            "\ubd07", "\ubd10", "\ubd48", "\ubd87", "\ube61", "\ubdd4", "\uc091", "\uc0a5", "\ubf55", "\ube73",
            "\ube7b", "\ube84", "\ubea8", "\ubfdc", "\ubee3", "\ubfe1", "\ubf1b", "\ubfc5", "\ubf18", "\ubf50",
            "\uc313", "\uc0bf", "\uc0af", "\uc0f4", "\uc0f9", "\uc5c6", "\uc553", "\uc3df", "\uc232", "\uc788",
            "\uba87", "\uc0c5", "\ubd59", "\uac83", "\uc123", "\ub2b4", "\uc127", "\ud3bc", "\uc1a5", "\uc18e",
            "\uc136", "\uc204", "\uac54", "\ub0b3", "\ub301", "\ub123", "\uc2f6", "\uc21f", "\uc22f", "\uc231",
            "\uc26d", "\uc270", "\uc27c", "\uc27d", "\uc27f", "\uc29b", "\uc539", "\ub9ce", "\ub9d1", "\uc3f4",
            "\uc309", "\uc410", "\uc42c", "\uc4f1", "\uc500", "\uc5b9", "\uc368", "\uc3d9", "\uc3dc", "\uc3e0",
            "\ubfd0", "\uc54e", "\uc573", "\uc557", "\uac90", "\ubb58", "\ubb63", "\ub374", "\ub8e9", "\uba55",
            "\uc62d", "\uc635", "\uc63b", "\uc605", "\uc6e8", "\uc53d", "\uc6e9", "\uc78e", "\ube14", "\uc11e",
            "\uc7e4", "\ud1a4", "\ud329", "\uc9d9", "\uc9e7", "\ud2bc", "\uc74a", "\uc2ef", "\ucc54", "\ucda5",
            "\ud0e4", "\ud6e8", "\ub97c", "\uc7b0", "\uc7bc", "\uc7bd", "\ud600", "\uc820", "\uc82c", "\uc82f",
            "\uc886", "\uc988", "\uc90c", "\uc90f", "\uc999", "\uc998", "\uc9d6", "\uca68", "\ucac0", "\ucbe7",
            "\ucb10", "\uc9ca", "\ucc39", "\ucad9", "\ucd18", "\ucdcc", "\uc9ec", "\uc9f1", "\uca4c", "\uccbc",
            "\uccc7", "\uc887", "\ud141", "\ud143", "\ud150", "\ud15c", "\ucc27", "\ud37d", "\uce59", "\ud30d",
            "\ud31d", "\ud0ec", "\ud0ef", "\uce69", "\uce75", "\ud338", "\ud33b", "\ucfa8", "\ucfe8", "\ucf55",
            "\ucffc", "\ud02d", "\ud034", "\ud050", "\ud1a8", "\ucf70", "\ucf71", "\ucf78", "\ud380", "\ud38c",
            "\ud3ad", "\uc90d", "\ud264", "\ud295", "\ud29c", "\ud2a4", "\ud2d4", "\ud301", "\ud207", "\uce94",
            "\ucea1", "\ucea5", "\ucef7", "\ucf04", "\ucf24", "\ucf15", "\ud46f", "\ud3f0", "\ud3fc", "\ud565",
            "\ud4e8", "\ud54d", "\ud57c", "\ud585", "\ud53d", "\ud613", "\ub780", "\ud61c", "\ud5d9", "\ud5f9",
            "\ud5f7", "\ud667", "\ud401", "\ud649", "\ud6d1", "\ud6d4", "\ud6d7", "\ud711", "\ud683", "\ud671",
            "\ud3c4", "\ud78c", "\ud720", "\ud72d", "\ud719", "\ud6c5", "\ud799", "\ud79d", "\ub7ed", "\uc148",
            "\uc73d", "\uc6f9", "\uc88d", "\uc894", "\uc8d7", "\uc610", "\uc8d4"});
    /**
     * Built the same way as firstSet, so the same lookup rule holds: only a one-character String
     * can match. The three sets are separate objects, and nothing in this class checks whether a
     * string appears in more than one of them. If it does, contains returns true for each set that
     * holds it. To move a character to another set, move its entry between these array literals;
     * the change takes effect only when the class is next initialized.
     */
    private static final Set secondSet = SetsKt.setOf(new String[]{"\uc5ff", "\uc606", "\uaf34", "\uaf3c", "\ub048", "\uc561",
            "\ubc43", "\ub72f", "\ub744", "\ubcf6", "\uacc1", "\ub04a", "\ub355", "\ub36e", "\ub41c", "\uc5ca",
            "\uc5d4", "\ub5a1", "\uc5bb", "\ub5bc", "\ub611", "\ub6b1", "\uc5c7", "\uc5ce", "\ub73b", "\ubb36",
            "\uc19c", "\uc19f", "\ube5b", "\ubed4", "\ubfcc", "\uac16", "\uac19", "\ubb3b", "\ubbff", "\ube5a",
            "\uac71", "\ubc1d", "\uac77", "\ub9e1", "\uac81", "\ub9d8", "\ub9db", "\ub9fa", "\uba4b", "\uc549",
            "\uba78", "\uac12", "\uc2eb", "\ub09a", "\uc2f9", "\uc369", "\uc370", "\uc4f8", "\uc528", "\uc529",
            "\uc58c", "\uaf5d", "\uafcd", "\uaff0", "\ube4c", "\uacf3", "\ud0dd", "\ub2ed", "\uce35", "\ud300",
            "\ub109", "\uac13", "\uac2f", "\uac31", "\uc5fd", "\uc637", "\ube75", "\ub291", "\ub298", "\ub299",
            "\ub18b", "\ub2e6", "\ub2aa", "\ub2c8", "\ubd99", "\uc77d", "\uc881", "\uc787", "\uc78a", "\uc7a6",
            "\ucc3e", "\uc559", "\uace7", "\ube0c", "\ub0ae", "\ub0af", "\ub0b1", "\uae43", "\uae4d", "\uae61",
            "\uaebe", "\uaf2d", "\uaf41", "\uc6ec", "\ub144", "\uc598", "\ud154", "\ubb50", "\uc990", "\uce90",
            "\ucea0", "\uce6d", "\ucf00", "\ucee8", "\ucfe0", "\ud06c", "\ucf58", "\ucf8c", "\uc5d1", "\ub193",
            "\ub2e5", "\uc61b", "\uc9d0", "\ucda4", "\uc14b", "\ud754", "\uc67c", "\ub9e5", "\uacb9", "\uad18",
            "\uad1c", "\uad04", "\uc816", "\uae4a", "\uae01", "\uad75", "\uadd3", "\uade0", "\uad7c", "\uad76",
            "\uba70", "\uad73", "\uc9da", "\uca54", "\ucad3", "\ucc0d", "\ucc22", "\uad90", "\uada4", "\uae5d",
            "\uafc7", "\ub053", "\ub054", "\ub059", "\uae4e", "\uae50", "\uaed1", "\uaec4", "\ub084", "\ub091",
            "\uae7d", "\uaed8", "\uaef4", "\uaecc", "\uaf65", "\uaf80", "\uae0d", "\ub258", "\ub113", "\ub119",
            "\ub205", "\ub20c", "\ub10c", "\ub2eb", "\ub365", "\uba48", "\ub313", "\ub315", "\ub3fc", "\ub3cb",
            "\ub364", "\uc12d", "\ud074", "\ub534", "\ub4ec", "\ub9c1", "\ub540", "\ub4e0", "\ub4e3", "\ub7ec",
            "\ub8e8", "\ub9cf", "\ub625", "\ub69c", "\ub55c", "\ub561", "\ub700", "\ub72c", "\uba3c", "\ub9f4",
            "\ub9f5", "\uba5c", "\ubc09", "\ubb47", "\ubc2d", "\uc1fc", "\ucabd", "\ud578", "\ubc97", "\ubca8",
            "\ubccf", "\ube64", "\ubd89", "\ubd95", "\ubfb0", "\ubf40", "\ubf08", "\ubed8", "\ubee5", "\uc0bd",
            "\ube7d", "\ube91", "\ubed0", "\ubed1", "\ubfd4", "\ubed7", "\uc300", "\uc0ad", "\uc0e4", "\uc9d3",
            "\uc288", "\uc0db", "\uc3d8", "\uc0d8", "\uc26c", "\ud770", "\uc0d0", "\uc1c4", "\uc1f3", "\uc154",
            "\uc13c", "\uc22d", "\uc22b", "\uc308", "\uc464", "\uc501", "\uc465", "\uc314", "\uc315", "\uc329",
            "\uc5bd", "\uc62e", "\uc633", "\uc65c", "\uc648", "\ud325", "\uc671", "\uc634", "\uc641", "\uc5d8",
            "\uc6b1", "\u3134", "\u3139", "\ud2f0", "\uc530", "\uc719", "\ud280", "\ud398", "\ud3f4", "\ud540",
            "\ud5dd", "\ub294", "\uc737", "\uc728", "\ud2c0", "\ud32c", "\ud131", "\ud3b4", "\uc744", "\ucc3b",
            "\uc74d", "\uccd0", "\ucd2c", "\ucef4", "\ucf1c", "\ucf64", "\ud0ac", "\ud0d1", "\ud50c", "\ud587",
            "\ud648", "\uc7a3", "\uc7bf", "\uc140", "\uc824", "\uc813", "\uc880", "\ucca9", "\uca5d", "\ucc21",
            "\uca61", "\ucac4", "\ucad1", "\ucb48", "\ucd10", "\uc9e0", "\uc9e4", "\uc9ed", "\uc9f8", "\uc9f9",
            "\uca0d", "\uca4d", "\ucc10", "\ucc14", "\ucc1c", "\ucc1d", "\ud140", "\ud0f1", "\ud321", "\uce61",
            "\ud33d", "\ucfe1", "\ud1a1", "\ucff5", "\ucf67", "\ud1b1", "\ucf85", "\ud07c", "\ud081", "\ud0a5",
            "\ud391", "\ud39c", "\ud22d", "\ud234", "\ud241", "\ud2c8", "\ud0d5", "\uce91", "\ucee5", "\ud48b",
            "\ucef9", "\ud479", "\ud47c", "\ud54f", "\ud56b", "\ud575", "\ud551", "\ud5c9", "\ud5d8", "\ud5ec",
            "\ud601", "\ud760", "\ud651", "\ud6e4", "\ud6fc", "\ud729", "\ud769", "\ud69f", "\ud610"});
    private static final Set thirdSet = SetsKt.setOf(new String[]{"\uc694", "\uc5ed", "\uc2dc", "\uc5f0", "\uc2dd", "\uc2e0",
            "\ub2f4", "\ub2f5", "\ub2f9", "\uac04", "\uc2e4", "\uc601", "\uc5f4", "\uc5fc", "\uc608", "\uc624",
            "\uacfc", "\uac00", "\uac10", "\ucd94", "\uc0b4", "\ub300", "\uc560", "\uac01", "\uc57c", "\uc57d",
            "\uc591", "\uc5b4", "\ub354", "\ub35c", "\ub367", "\ub369", "\ub370", "\ub3c4", "\ub3c5", "\ub54c",
            "\ubc31", "\ub6f0", "\ubc88", "\ubc8c", "\ubc94", "\ub728", "\ubc95", "\ubca0", "\ubcbc", "\ubcc0",
            "\ub77c", "\ubcc4", "\ubcd1", "\ubcf4", "\ubc84", "\ubcf5", "\ubcf8", "\uac08", "\uc0bc", "\ub9ac",
            "\ub9c8", "\ub9d0", "\uaf43", "\uafb8", "\uc544", "\uac15", "\uc545", "\uc548", "\ub3cc", "\ub3d9",
            "\uac11", "\uacc4", "\ub418", "\ub450", "\ub465", "\ub458", "\ub4a4", "\ub4b7", "\ub4dc", "\ub4f1",
            "\ub4e4", "\ub514", "\ub530", "\ub531", "\uc5b5", "\uc5b8", "\ub538", "\uc5bc", "\uc5c4", "\ub545",
            "\uc5c5", "\uc5c9", "\ub5a0", "\uc5ec", "\uacf5", "\ubab0", "\uc18c", "\ubab8", "\ubabb", "\ubb18",
            "\ubb34", "\uac1c", "\ubb35", "\ubb38", "\ubb3c", "\ubbf8", "\ubc14", "\ubc18", "\ubc1c", "\ubc24",
            "\ubc25", "\ubc29", "\ubc30", "\ub808", "\ub85c", "\uc18d", "\uc190", "\uc1e0", "\uc218", "\ube44",
            "\ube60", "\ube68", "\ube7c", "\uc0ac", "\uc0b0", "\ube57", "\ub9c9", "\ubbfc", "\ub9cc", "\uc219",
            "\ubc00", "\uc21c", "\ubc11", "\uac1d", "\uac70", "\uc228", "\ubc15", "\uc2a4", "\uc2ac", "\uc2b5",
            "\uac74", "\ub9dd", "\ub9de", "\ub9e4", "\uac80", "\uac8c", "\uc2b9", "\uaca8", "\uacac", "\uacb0",
            "\uba38", "\uba39", "\uba4d", "\uc54c", "\uba54", "\uba74", "\uba85", "\ubaa8", "\ubaa9", "\uc554",
            "\uc555", "\uc55e", "\uc0c1", "\uc0c8", "\uc0dd", "\uc11c", "\uc120", "\ub04c", "\ub05d", "\ub098",
            "\uac78", "\uace0", "\uace1", "\ub09c", "\uc2ec", "\uc2f1", "\uc2f8", "\uc30d", "\uc4f0", "\ub0a0",
            "\uc0c9", "\uc11d", "\uacbd", "\ud0c0", "\ucd08", "\ucc9c", "\ucc98", "\uc9c0", "\uc785", "\uc778",
            "\uc774", "\uc6b0", "\uc138", "\ub3c8", "\uadf8", "\uae30", "\ub178", "\ucf5c", "\ub179", "\ub17c",
            "\uc911", "\uae08", "\uc804", "\uccab", "\uc794", "\uafc0", "\uafc8", "\ub044", "\ub07c", "\uc790",
            "\uc950", "\uc640", "\ub099", "\uace8", "\ub0a8", "\uacf1", "\uce60", "\uc800", "\ub0b4", "\uc8fc",
            "\ub2e8", "\ub2ec", "\uad6c", "\ub208", "\ubd04", "\uc758", "\ud0a4", "\ud558", "\ud615", "\ub0c9",
            "\ub108", "\ub110", "\ub124", "\uc8fd", "\ubd84", "\uac38", "\ubd88", "\uad00", "\uc655", "\uc678",
            "\uc625", "\uc628", "\uc62c", "\uc644", "\uc6b4", "\ub290", "\ub2e4", "\ub1cc", "\ub18d", "\uad11",
            "\uad34", "\uad50", "\uc721", "\uc73c", "\uc740", "\uc74c", "\uc751", "\ud3b8", "\ub2a5", "\ub180",
            "\ub2a6", "\ub204", "\uad6d", "\uc77c", "\uc870", "\uc784", "\uc874", "\uc878", "\uc7a0", "\uc7a1",
            "\uc885", "\uc88c", "\uc8c4", "\uc7a5", "\ucc29", "\uc791", "\ucc2c", "\ucc38", "\uc798", "\ucc3d",
            "\uc7ac", "\ucc44", "\ucc45", "\ucca0", "\uc775", "\uc801", "\uccad", "\uccb4", "\ucd0c", "\ucd1d",
            "\ucd5c", "\uace4", "\ub0a9", "\ubcfc", "\ubd09", "\ubd80", "\ub0ad", "\uc904", "\uae34", "\uae38",
            "\uae40", "\uae4c", "\uae5c", "\uae68", "\uaebc", "\uaf2c", "\uc695", "\uc6a9", "\uc6b8", "\uc6c0",
            "\uc6c3", "\uc6d0", "\uc6d4", "\uc704", "\uc717", "\ubd81", "\uba40", "\uc810", "\ucc0c", "\uce58",
            "\uce7c", "\ud30c", "\ud314", "\ud53c", "\ud55c", "\ud638", "\uc720", "\ucee4", "\ud560", "\uc5d0",
            "\uc989", "\uc99d", "\uc2ed", "\ucd9c", "\ucd95", "\ucda9", "\ucde8", "\uacf0", "\uce5c", "\uce68",
            "\uce74", "\ucf54", "\ud070", "\ubcbd", "\ub118", "\ud798", "\uaca9", "\uc9c1", "\uc9c4", "\uc9c8",
            "\uae00", "\ud750", "\ud480", "\uc815", "\ud5c8", "\ud63c", "\ud654", "\ud1a0", "\uacb8", "\uadf9",
            "\uac89", "\uadfc", "\ud734", "\ud68c", "\ud658", "\ud559", "\uc808", "\uc811", "\uc81c", "\uae54",
            "\uad70", "\uad74", "\uadc0", "\uad81", "\uaddc", "\uad7d", "\uad8c", "\uc9d1", "\uc9dc", "\uc9dd",
            "\uae09", "\ucc28", "\ud14c", "\uc124", "\ub192", "\ud544", "\ub454", "\uc131", "\ud0c1", "\ud0c4",
            "\ud0c8", "\ud0dc", "\ud1b5", "\ud2b9", "\ub4dd", "\ub610", "-", "\ub69d", "\ub5a8", "\ubabd", "\ub9e8",
            "\ub9f9", "\ubc1b", "\ubb49", "\ud5e4", "\ubc99", "\ud65c", "\ube48", "\ube59", "\ud655", "\ud504",
            "\uc090", "\ud569", "\ud758", "\ud6c4", "\ud45c", "\ud6a8", "\ud604", "\ud310", "\ud574", "\ud3ec",
            "\uc12c", "\ud130", "\uc1a1", "\uc194", "\uc220", "\ucd98", "\ud765", "\ud0d0", "\ud64d", "\ucf69",
            "\uc639", "\ud3c9", "\ud568", "\ud669", "\ud788", "\ud6c8", "\uc6c5", "\ud478", "\uc724", "\uc735",
            "\ud1f4", "\ud328", "\ud37c", "\ud138", "\ucc99", "\ud48d", "\ud589", "\ud5a5", "\ud639", "\ud6a1",
            "\ud6cc", "\ud759", "\ud76c", "\ud3ed", "\uc789", "\uc7c1", "\ud5cc", "\uc871", "\uc900", "\ucca8",
            "\uc9d5", "\ucabc", "\ucc30", "\uce21", "\ucd09", "\ud22c", "\ud384", "\ud2b8", "\ud3d0", "\ud56d",
            "\ud488", "\ud611", "\ud761", "\ud5d0", "\ud5db", "\ud608", "\ud640", "\ud718", "\ud749", "\ud790",
            "\ud751", "\ud68d"});

    /**
     * Private, so that INSTANCE stays the only object of this type outside reflection; it takes no
     * arguments and sets nothing, because all state lives in static fields.
     */
    private CharacterSets() {
    }

    /**
     * Returns the static field itself rather than a copy. It is an instance method, so it is
     * reached through INSTANCE, but the result does not depend on which instance is used.
     */
    public final Set getThirdSet() {
        return thirdSet;
    }

    /**
     * Same pattern as getThirdSet; for code outside this class, the result is non-null, because
     * reaching INSTANCE first completes class initialization, which assigns all three fields.
     */
    public final Set getFirstSet() {
        return firstSet;
    }

    /**
     * The class and this method are both final, so no override can return a different set;
     * comparing the results of two calls by identity gives the same object.
     */
    public final Set getSecondSet() {
        return secondSet;
    }
}
