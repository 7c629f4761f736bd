/*
 * Builds the app's built-in deck categories as fixed lists once, when the singleton is first
 * accessed, passing each list through ItemSorter.sortItems at that point. Callers read the
 * numbered groups or the full list through plain getters, which return the same list instance on
 * every call, so nothing is rebuilt or copied after initialization. One mutable slot, the active
 * group, is empty until setActiveGroup stores a list, and getActiveGroup then returns that list as
 * is. User-made categories are not kept here but are read through from UserCategoryRepository.
 */
package content.registry

import app.decks.AdvancedDeckSet
import app.decks.BasicDeckSet
import app.decks.BasicDecks
import app.decks.Category
import app.decks.CardSetA0
import app.decks.CardSetA1
import app.decks.CardSetB
import app.decks.CardSetC0
import app.decks.CardSetC1
import app.decks.CardSetD
import app.decks.CardSetE0
import app.decks.CardSetU
import app.decks.CardSetW
import app.decks.CardSetW0
import app.decks.CardSetY
import app.decks.CardSetY0
import app.decks.DeckAlpha
import app.decks.DeckBeta
import app.decks.DeckBravo
import app.decks.DeckCharlie
import app.decks.DeckDelta
import app.decks.DeckDeltaOne
import app.decks.DeckEcho
import app.decks.DeckFoxtrot
import app.decks.DeckFoxtrotOne
import app.decks.DeckGolf
import app.decks.DeckHotel
import app.decks.DeckIndia
import app.decks.DeckJuliet
import app.decks.DeckSetEight
import app.decks.DeckSetEleven
import app.decks.DeckSetFive
import app.decks.DeckSetFour
import app.decks.DeckSetNine
import app.decks.DeckSetOne
import app.decks.DeckSetSeven
import app.decks.DeckSetSix
import app.decks.DeckSetTen
import app.decks.DeckSetThree
import app.decks.DeckSetTwelve
import app.decks.DeckSetTwo
import app.decks.ExtendedDecks
import app.decks.ExtraDeckSet
import app.decks.IdGroupJ
import app.decks.IdGroupK
import app.decks.IdGroupL
import app.decks.IdGroupL1
import app.decks.IdGroupM
import app.decks.IdGroupN
import app.decks.IdGroupN1
import app.decks.IdGroupO
import app.decks.IdGroupP
import app.decks.IdGroupQ
import app.decks.IdGroupS
import app.decks.IdGroupS0
import app.decks.IdGroupU0
import app.decks.LargeDeckSet
import app.decks.LegacyDeckSet
import app.decks.LevelOneCategory
import app.decks.LevelThreeCategory
import app.decks.LevelTwoCategory
import app.decks.MediumDeckSet
import app.decks.MinorDeckSet
import app.decks.PremiumCategory
import app.decks.ReserveDeckSet
import app.decks.SmallDeckSet
import app.decks.SpecialCategory
import app.decks.SpecialDeckSet
import app.decks.SpecialDecks
import app.decks.StarterDeckSet
import app.seed.AllWordsLoader
import app.seed.BWordsLoader
import app.seed.PnWordsLoader
import app.seed.SentenceWordsLoader
import app.seed.VocabWordsLoader
import app.seed.WordSearchLoader
import app.seed.WordSeedAdjective
import seed.BaseWordsLoader
import seed.CoreWordsLoader
import seed.CommonWordsLoader
import app.seed.WordSeedGrammar
import app.seed.WordSeedNounA
import app.seed.WordSeedNounB
import app.seed.WordSeedNounC
import seed.MoreVocabWordsLoader
import app.seed.WordSeedPrefixA
import seed.ExtraVocabWordsLoader
import com.pelreria.util.ItemSorter

object CategoryRepository {

    /**
     * Groups may overlap and need not cover allItems: DeckSetFour sits in both this group and
     * thirdGroup.
     */
    private val firstGroup: List<Category> = ItemSorter.sortItems(listOf(IdGroupL, LegacyDeckSet, AdvancedDeckSet, CardSetC0, BasicDeckSet, DeckSetTwo, IdGroupL1, DeckSetFour, IdGroupO, LevelOneCategory, DeckDeltaOne))
    private val secondGroup: List<Category> = ItemSorter.sortItems(listOf(DeckSetEight, DeckSetNine, DeckBeta, DeckSetTwelve, MinorDeckSet, DeckJuliet))
    private val thirdGroup: List<Category> = ItemSorter.sortItems(listOf(CardSetD, MediumDeckSet, DeckSetFour, IdGroupQ, CardSetY0, CardSetA0, DeckBravo, DeckSetOne))
    private val fourthGroup: List<Category> = ItemSorter.sortItems(listOf(CardSetB, ReserveDeckSet, CardSetW, DeckSetThree, DeckSetSix, CardSetW0, SpecialCategory, PremiumCategory, DeckSetFive, CardSetY))
    private val fifthGroup: List<Category> = ItemSorter.sortItems(listOf(DeckSetEleven, DeckAlpha, DeckSetSeven, DeckFoxtrotOne, SpecialDeckSet))
    private val sixthGroup: List<Category> = ItemSorter.sortItems(listOf(DeckHotel, DeckFoxtrot, IdGroupJ, IdGroupN, IdGroupP))
    private val seventhGroup: List<Category> = ItemSorter.sortItems(listOf(IdGroupS, DeckCharlie, DeckEcho, IdGroupM, CardSetA1, CardSetC1, LevelThreeCategory, IdGroupN1, DeckSetTen, CardSetE0, ExtraDeckSet, SpecialDecks, StarterDeckSet))
    private val eighthGroup: List<Category> = ItemSorter.sortItems(listOf(ExtendedDecks, LevelTwoCategory))
    /**
     * This list is typed List<Any>, so its entries need not be Category, and it keeps the order
     * written instead of going through ItemSorter like the groups above.
     */
    private val ninthGroup: List<Any> = listOf(BaseWordsLoader, CoreWordsLoader, CommonWordsLoader, WordSeedPrefixA, WordSeedAdjective, WordSeedNounA, WordSeedNounB, WordSeedNounC, WordSearchLoader, VocabWordsLoader, BWordsLoader, MoreVocabWordsLoader, ExtraVocabWordsLoader, PnWordsLoader, WordSeedGrammar, SentenceWordsLoader, AllWordsLoader)

    /**
     * Starts as an empty list, so getActiveGroup returns an empty list, not null, before any
     * setActiveGroup call, even though the field is declared as a read-only List.
     */
    private var activeGroup: List<Category> = mutableListOf()

    /**
     * This is the full built-in set, which getDefaultCategories and getAllItems both return; it
     * also holds entries that no numbered group lists, such as DeckDelta, BasicDecks, CardSetU and
     * LargeDeckSet.
     */
    private val allItems: List<Category> = ItemSorter.sortItems(listOf(AdvancedDeckSet, LegacyDeckSet, CardSetC0, IdGroupL1, DeckSetFour, IdGroupO, CardSetB, CardSetD, DeckSetTwo, DeckSetFive, DeckSetEight, DeckSetEleven, ExtraDeckSet, MediumDeckSet, ReserveDeckSet, BasicDecks, LevelOneCategory, SpecialCategory, DeckBeta, DeckDelta, IdGroupL, DeckHotel, DeckFoxtrot, IdGroupJ, IdGroupN, IdGroupP, IdGroupS, CardSetU, CardSetW, CardSetY, CardSetA0, CardSetE0, DeckSetThree, DeckSetSix, DeckSetNine, DeckSetTwelve, BasicDeckSet, SmallDeckSet, MinorDeckSet, SpecialDeckSet, SpecialDecks, PremiumCategory, DeckAlpha, DeckCharlie, DeckEcho, DeckGolf, DeckIndia, IdGroupK, IdGroupM, IdGroupQ, IdGroupS0, IdGroupU0, CardSetW0, CardSetY0, CardSetA1, CardSetC1, DeckSetOne, DeckSetSeven, DeckSetTen, StarterDeckSet, ExtendedDecks, LevelTwoCategory, LargeDeckSet, LevelThreeCategory, DeckBravo, DeckDeltaOne, DeckFoxtrotOne, DeckJuliet, IdGroupN1))

    /** The built-in decks. */
    fun getDefaultCategories(): List<Category> = allItems

    /** The categories the user made, as last read from category.db. */
    fun getUserCategories(): List<Category> = UserCategoryRepository.categories

    fun getFifthGroup(): List<Category> {
        return fifthGroup
    }

    /**
     * Returns the same instance as getDefaultCategories, so callers can use either one.
     */
    fun getAllItems(): List<Category> {
        return allItems
    }

    fun getSixthGroup(): List<Category> {
        return sixthGroup
    }

    /**
     * Returns whatever reference setActiveGroup last stored, without copying it, so later changes
     * to a mutable list the caller passed in show up here.
     */
    fun getActiveGroup(): List<Category> {
        return activeGroup
    }

    fun getEighthGroup(): List<Category> {
        return eighthGroup
    }

    fun getSecondGroup(): List<Category> {
        return secondGroup
    }

    fun getFirstGroup(): List<Category> {
        return firstGroup
    }

    fun getThirdGroup(): List<Category> {
        return thirdGroup
    }

    fun getFourthGroup(): List<Category> {
        return fourthGroup
    }

    fun getSeventhGroup(): List<Category> {
        return seventhGroup
    }

    /**
     * Replaces only the reference, with no locking and no check that the entries come from this
     * repository, so any Category list, including user categories, can become the active group.
     */
    fun setActiveGroup(group: List<Category>) {
        this.activeGroup = group
    }

}
