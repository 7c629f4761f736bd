/*
 * Turns a review request into dealt games. It picks word ids through ReviewWords (urgent ids plus
 * ordinary review ids, or ids from a given set) and loads those words from WordDatabase without
 * blocked ids, asking the server for any that are absent. The words are shuffled and cut into one
 * slice of wordsPerGame words per entry in games. Each slice gets candidate id sets from
 * MatchingDatabase, the server or random seed ids; those candidates are loaded as words, padded
 * from spareWords and passed to the ReviewFragment method for that game type. loadWords or
 * loadWordsWithIds must run first, since they set wordsPerGame, gamesSize and games, which the
 * dealing reads.
 */
package app.matching

import app.congrats.BasePresenter
import app.seed.WordSeedNounB
import com.pelreria.PelreriaApplication
import com.pelreria.data.db.MatchingDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.data.model.WordLevel
import com.pelreria.data.model.WordMatching
import com.pelreria.features.review.ReviewFragment
import com.pelreria.util.LanguageUtils
import com.pelreria.util.NetworkUtil
import com.pelreria.util.ReviewWords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONArray
import kotlin.math.min

/**
 * Builds the word batches for a quiz made of several games, each game taking wordsPerGame words,
 * and hands each batch to the ReviewFragment once its matching candidates are loaded.
 */
class ReviewWordsPresenter : BasePresenter() {
    /**
     * Slice size per game, set by either load method; setWordsToAdapters moves begin and end
     * forward by this much for each game.
     */
    private var wordsPerGame = 0
    /**
     * Read only by the enough-words check; both load methods set it to games.size.
     */
    private var gamesSize = 0
    private var wordsToAdapters = ArrayList<Any>()
    /**
     * Pool filled by fetchSpareWords. handleLoadingError drains it from the front and
     * padMatchingsToTen samples it, so until a fetch returns those steps find it empty and add
     * nothing.
     */
    private var spareWords = ArrayList<WordEntity>()
    /**
     * Game type codes in deal order; each entry receives one slice of words.
     */
    private var games: List<Int> = emptyList()
    /**
     * Ids of every word dealt so far; cleared when a new deal starts and appended per game in
     * dispatchWordsToGame.
     */
    val shownIdsList = arrayListOf<String>()

    fun loadWords(
        maxWords: Int,
        maxRounds: Int,
        filters: Filters,
        games: List<Int>,
        resultsGame: ArrayList<Any>
    ) {
        Logger.log("getWords $filters")
        wordsPerGame = maxWords
        gamesSize = games.size
        this.games = games
        // For example, 5 words per game and 4 rounds give a target of 20.
        val totalWords = maxWords * maxRounds
        wordsToAdapters = resultsGame
        // Runs before any query is made.
        checkViewAttached()
        Logger.log("Words asked $totalWords, wordsToReview: $totalWords")

        Logger.log("WORDS URGENT $totalWords")
        val totalUrgentIds = ReviewWords.pickReviewBatch(filters, totalWords)
        Logger.log("WORDS URGENT DONE")
        Logger.log("urgentWords size ${totalUrgentIds.size}")
        // Ordinary review target: the total minus the urgent ids found, plus 10. For example, a
        // total of 20 with 8 urgent ids gives 22.
        val reviewWords = totalWords - totalUrgentIds.size + 10
        Logger.log("WORDS REVIEW $reviewWords")
        // The target passed on is reviewWords, not totalWords, and the urgent ids travel along so
        // loadReviewWords can add them to the id list.
        loadReviewWords(reviewWords, filters, totalUrgentIds)
        Logger.log("WORDS REVIEW DONE")
    }

    fun loadWordsWithIds(
        wordsPerGame: Int,
        maxRounds: Int,
        ids: Set<String>,
        games: List<Int>,
        resultsGame: ArrayList<Any>
    ) {
        Logger.log("getWords with IDS")
        this.wordsPerGame = wordsPerGame
        gamesSize = games.size
        this.games = games
        val totalWords = wordsPerGame * maxRounds
        wordsToAdapters = resultsGame
        checkViewAttached()
        Logger.log("Words asked $totalWords: wordsToReview: $totalWords")

        Logger.log("WORDS REVIEW $totalWords")
        // Requests three times the target from the given id set; for example, a target of 20 asks
        // for up to 60 ids.
        val wordsToReviewIDs = ReviewWords.getReviewWordIdsFor(totalWords * 3, ids, true)
        Logger.log("---wordsToReviewIDs ${wordsToReviewIDs.size}")
        // The query leaves out UserManager's blocked ids, so fewer words than ids can come back.
        // The same id list goes on to insertMissingOrShowWords for the missing check.
        executeSingle(
            WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(wordsToReviewIDs, UserManager.getBlocked()),
            { words ->
                insertMissingOrShowWords(wordsToReviewIDs, words, totalWords)
            },
            onError = { throwable -> Logger.error(throwable) }
        )
        Logger.log("WORDS REVIEW DONE")
    }

    private fun loadReviewWords(totalWords: Int, filters: Filters, urgentWordIds: List<String>) {
        Logger.log("---getReviewWordsFromDB $totalWords")
        // Same 3× request as loadWordsWithIds, with the urgent ids passed in; a target of 22 asks
        // for up to 66 ids.
        val wordsToReviewIDs = ReviewWords.getReviewWordIds(totalWords * 3, filters, true, urgentWordIds)
        Logger.log("---wordsToReviewIDs ${wordsToReviewIDs.size}")
        // Urgent ids are appended after the review ids, so they are both loaded by the query and
        // checked for missing.
        wordsToReviewIDs.addAll(urgentWordIds)
        executeSingle(
            WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(wordsToReviewIDs, UserManager.getBlocked()),
            { words ->
                insertMissingOrShowWords(wordsToReviewIDs, words, totalWords)
            },
            onError = { throwable -> Logger.error(throwable) }
        )
    }

    private fun insertMissingOrShowWords(
        totalIds: List<String>,
        fullWords: List<WordEntity>,
        totalWords: Int
    ) {
        // Any id that ReviewWords.findMissingIds reports as lacking among the loaded words sends
        // the list to the server before dealing; otherwise the words are dealt at once.
        val missingIds = ReviewWords.findMissingIds(totalIds, fullWords)
        if (missingIds.isNotEmpty()) {
            // Both branches copy the query result into a new ArrayList, because the later steps
            // append to it.
            insertMissingWords(missingIds, ArrayList<WordEntity>(fullWords), totalWords)
        } else {
            showWords(ArrayList<WordEntity>(fullWords), totalWords)
        }
    }

    /**
     * totalWords is only logged here; dealing takes every word in fullWords.
     */
    private fun showWords(fullWords: ArrayList<WordEntity>, totalWords: Int) {
        Logger.log("ShowWords " + fullWords.size + " - " + totalWords)
        setWordsToAdapters(fullWords)
        (view as ReviewFragment?)?.setNextWords(emptyList())
    }

    private fun insertMissingWords(
        listOfNonExistingIds: List<String>,
        fullWords: ArrayList<WordEntity>,
        totalWords: Int
    ) {
        Logger.log("insertMissingWords $listOfNonExistingIds")
        // Starts with the words already loaded locally and grows with the server's words, so both
        // the insert and the shown list cover both sources.
        val wordsToInsert = ArrayList<WordEntity>()
        val missingIdsToBlock = HashSet<String>()
        wordsToInsert.addAll(fullWords)
        val lang = LanguageUtils.currentLanguage()
        executeSingle(
            service.postAllMissing(lang, listOfNonExistingIds),
            { allMissing ->
                for (word in allMissing.words) {
                    // Server entries with an empty id are dropped.
                    if (!word.id.isEmpty()) {
                        wordsToInsert.add(word)
                    }
                }
                // The saved block list is merged, not replaced: earlier ids stay, and the HashSet
                // drops duplicates.
                missingIdsToBlock.addAll(PreferencesManager.getMissingIdBlockList())
                // Each requested id that neither the local words nor the server returned is
                // blocked. For example, asking for a, b and c and getting only a back blocks b and
                // c.
                for (id in listOfNonExistingIds) {
                    var idExists = false
                    for (word in wordsToInsert) {
                        if (word.id == id) {
                            idExists = true
                            break
                        }
                    }
                    if (!idExists) {
                        missingIdsToBlock.add(id)
                    }
                }
                PreferencesManager.saveMissingIdBlockList(missingIdsToBlock.toList())
                // Showing waits on Main for the IO insert to finish or throw. When the database is
                // closed, the insert is skipped and the words are shown at once.
                mainScope.launch(Dispatchers.Main) {
                    val db = WordDatabase.getDatabase()
                    if (db.isOpen) {
                        try {
                            withContext(
                                Dispatchers.IO,

                                block = { db.wordDao().insertWords(wordsToInsert) })
                        } catch (e: Exception) {
                            Logger.log("could not insert")
                        }
                    }
                    // The words are shown from the in-memory list even when the insert threw.
                    showWords(wordsToInsert, totalWords)
                }
                val matchings = ArrayList<MatchingEntity>()
                for (matching in allMissing.matchings) {
                    if (!matching.id.isEmpty()) {
                        matchings.add(matching)
                    }
                }
                // Matchings are stored on IO independently of showing the words. A failure here
                // only loads the spare words that pad the matchings; the words are shown above.
                mainScope.launch(Dispatchers.IO) {
                    val db = MatchingDatabase.getDatabase()
                    if (db.isOpen) {
                        try {
                            db.matchingDao().insert(matchings)
                        } catch (e: Exception) {
                            fetchSpareWords()
                            Logger.log("could not insert")
                        }
                    }
                }
            },
            onError = { throwable ->
                handleLoadingError(fullWords, totalWords)
                Logger.error(throwable)
            }
        )
    }

    /**
     * Runs when the server request fails, so only the locally loaded words plus spare words can be
     * dealt.
     */
    private fun handleLoadingError(fullWords: ArrayList<WordEntity>, totalWords: Int) {
        Logger.log("handleErrorLoading")
        fetchSpareWords {
            spareWords.shuffle()
            // Tops the list up to totalWords with shuffled words from spareWords, once
            // fetchSpareWords has filled it, or as far as the spare words go.
            while (fullWords.size < totalWords && spareWords.isNotEmpty()) {
                fullWords.add(spareWords.removeAt(0))
            }
            showWords(fullWords, totalWords)
        }
    }

    /**
     * shuffled returns a copy, so each deal gets a random order and the caller's list keeps its
     * order.
     */
    private fun setWordsToAdapters(fullWords: List<WordEntity>) {
        val words = fullWords.shuffled()
        Logger.log("setWordsToAdapters " + words.size + " end " + wordsPerGame)
        Logger.log("setWordsToAdapters $words")
        val count: Int = words.size
        var begin = 0
        var end = wordsPerGame
        // Every game needs a full slice: 3 games × 5 words need 15, so 14 words show the
        // not-enough message and nothing is dealt.
        if (count < gamesSize * wordsPerGame) {
            Logger.log("ERROR HERE1")
            (view as ReviewFragment?)?.showNotEnoughWords()
            return
        }
        // Cleared only once the deal goes ahead; the early return above leaves the previous ids in
        // place.
        shownIdsList.clear()
        // Game i takes words from index i*wordsPerGame up to, but not including,
        // (i+1)*wordsPerGame. With 5 per game, game 2 gets indices 10 to 14, and the check above
        // keeps each end within count.
        for (i in games.indices) {
            // A code outside 0 to 4 starts no game, but begin and end still move, so its slice is
            // skipped.
            when (games.get(i)) {
                0 -> {
                    Logger.log("cardWriteAdapter $begin - $end")
                    loadMatchingWordsForGame(0, words.subList(begin, end))
                }

                1 -> {
                    Logger.log("cardMatchAdapter $begin - $end")
                    loadMatchingWordsForGame(1, words.subList(begin, end))
                }

                2 -> {
                    Logger.log("cardRecoAdapter $begin - $end")
                    loadMatchingWordsForGame(2, words.subList(begin, end))
                }

                3 -> {
                    Logger.log("cardMatchListenAdapter $begin - $end")
                    loadMatchingWordsForGame(3, words.subList(begin, end))
                }

                4 -> {
                    Logger.log("cardSpeakAdapter $begin - $end")
                    loadMatchingWordsForGame(4, words.subList(begin, end))
                }
            }
            begin += wordsPerGame
            end += wordsPerGame
        }
    }


    /**
     * fetched marks the pass after the server has been asked. It forces the stored matchings to be
     * used even when some ids have no entry.
     */
    private fun loadMatchingWordsForGame(type: Int, words: List<WordEntity>, fetched: Boolean = false) {
        Logger.log("getMatchingWordsForGame " + words.size)
        val ids = ArrayList<String>(words.size)
        for (word in words) {
            ids.add(word.id)
        }
        // One WordMatching per word, in the same order, each starting with an empty candidate list
        // and an empty idsSet.
        val matchings = ArrayList<WordMatching>(words.size)
        for (word in words) {
            matchings.add(WordMatching(word, ArrayList<WordEntity>(), setOf<String>()))
        }
        val wordsMatching: List<WordMatching> = matchings.toList()
        // Union of all candidate ids for this slice in insertion order, so a single query can load
        // them.
        val allMatching = LinkedHashSet<String>()
        executeSingle(
            MatchingDatabase.getDatabase().matchingDao().findByIds(ids),
            { matchingEntities ->
                val strings = mutableMapOf<String, Set<String>>()
                for (pair in matchingEntities) {
                    // Each stored matching holds a JSON array of ids; a malformed one makes
                    // JSONArray throw.
                    val arr: Array<String> = parseJsonStringArray(pair.matching)
                    strings.put(pair.id, arr.toSet())
                }
                // Stored matchings are used when there is an entry for every id, or once the
                // server has been asked. Otherwise they are fetched from the server, or replaced
                // by random ids when offline.
                if (fetched || strings.isNotEmpty() && strings.keys.size >= ids.size) {
                    Logger.log("NON EMPTY MATCHING")
                    for (wordMatching in wordsMatching) {
                        var matchingIdsSet = strings.get(wordMatching.word.id)
                        if (matchingIdsSet == null) {
                            // A word with no stored entry gets random seed ids instead.
                            matchingIdsSet = randomWordIdsSet()
                        }
                        Logger.log("matching " + wordMatching.word.word + " " + matchingIdsSet)
                        wordMatching.idsSet = matchingIdsSet
                        allMatching.addAll(matchingIdsSet)
                    }
                    loadWordsForMatchings(type, words, wordsMatching, allMatching)
                } else {
                    Logger.log("EMPTY OR MISSING MATCHING CASE")
                    insertMissingOrFallback(ids, type, words, wordsMatching, allMatching)
                }
            })
    }

    fun fetchSpareWords(onLoaded: () -> Unit = {}) {
        // Seed ids are the spare source. With none, onLoaded runs at once and spareWords keeps its
        // old contents.
        var spareIds = WordSeedNounB.words.toList()
        if (spareIds.isEmpty()) {
            onLoaded()
            return
        }
        // At most 100 random seed ids are tried: 250 seeds give 100 ids, 40 seeds give all 40.
        // Blocked ones drop out in the query, so spareWords may end up smaller.
        spareIds = spareIds.shuffled().subList(0, min(100, spareIds.size))
        executeSingle(
            WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(spareIds, UserManager.getBlocked()),
            { words ->
                spareWords = ArrayList<WordEntity>(words)
                // Runs only after spareWords has been replaced, which is the order
                // handleLoadingError needs.
                onLoaded()
            })
    }

    private fun loadWordsForMatchings(
        type: Int,
        words: List<WordEntity>,
        wordsMatching: List<WordMatching>,
        allMatching: Set<String>
    ) {
        // A single lookup covers every candidate id of the slice, with blocked ids left out.
        executeSingle(
            WordDatabase.getDatabase().wordDao().getWordsByIdsExcludingIds(allMatching.toList(), UserManager.getBlocked()),
            { wordsDB ->
                dispatchWordsToGame(
                    type,
                    wordsMatching,
                    wordsDB,
                    words
                )
            })
    }

    private fun dispatchWordsToGame(
        type: Int, wordsMatching: List<WordMatching>,
        wordsDB: List<WordEntity>, words: List<WordEntity>
    ) {
        // A word listed in several idsSets is added to each of those WordMatchings.
        for (word in wordsDB) {
            addEntityToMatchings(wordsMatching, word)
        }
        // Records the dealt words, not their candidates.
        for (word in words) {
            shownIdsList.add(word.id)
        }
        // Padding happens before the view call, so each game receives its final candidate lists.
        padMatchingsToTen(wordsMatching)
        // Same codes as in setWordsToAdapters: 0 showWriteGame, 1 showMatchGame, 2 showRecoGame, 3
        // showMatchListenGame, 4 showSpeakGame.
        when (type) {
            0 -> {
                (view as ReviewFragment?)?.showWriteGame(wordsMatching, words)
            }

            3 -> {
                (view as ReviewFragment?)?.showMatchListenGame(wordsMatching, words)
            }

            4 -> {
                (view as ReviewFragment?)?.showSpeakGame(wordsMatching, words)
            }

            1 -> {
                (view as ReviewFragment?)?.showMatchGame(wordsMatching, words)
            }

            2 -> {
                (view as ReviewFragment?)?.showRecoGame(wordsMatching, words)
            }

            else -> {
                Logger.log("Invalid game type: $type")
            }
        }
    }

    // tops up matchings with fewer than 10 candidates with random spare words
    private fun padMatchingsToTen(wordsMatching: List<WordMatching>) {
        for (wordMatching in wordsMatching) {
            // The size check counts only the candidates attached so far. spareWords.shuffled()
            // returns a copy, so the pool itself is not reordered.
            if (wordMatching.matching.size < 10) {
                wordMatching.matching.addAll(spareWords.shuffled().take(10))
            }
        }
    }

    private fun insertMissingOrFallback(
        ids: List<String>,
        type: Int,
        words: List<WordEntity>,
        wordsMatching: List<WordMatching>,
        allMatching: MutableSet<String>
    ) {
        // The application context is needed only for the network check.
        val context = PelreriaApplication.initSlow()
        // Online, the server is asked and the game is reloaded with fetched set. Offline, every
        // word gets random seed ids, even one that has some stored candidates.
        if (NetworkUtil.isNetworkAvailable(context)) {
            insertMissingMatchings(ids, type, words)
        } else {
            for (wordMatching in wordsMatching) {
                val randomWords = randomWordIdsSet()
                wordMatching.idsSet = randomWords
                allMatching.addAll(randomWords)
            }
            loadWordsForMatchings(type, words, wordsMatching, allMatching)
        }
    }

    private fun randomWordIdsSet(): Set<String> {
        // Gives up to 20 distinct seed ids, or fewer when the seed list is shorter.
        return WordSeedNounB.words.shuffled().take(20).toSet()
    }

    private fun insertMissingMatchings(ids: List<String>, type: Int, words: List<WordEntity>) {
        Logger.log("insertMissingMatchings $ids")
        val lang = LanguageUtils.currentLanguage()
        executeSingle(
            service.postMissingMatchings(lang, ids),
            { matchings ->
                Logger.log("insertMissingMatchings received $matchings")
                // Entries with an empty id are dropped before the insert.
                val matchingsToInsert = ArrayList<MatchingEntity>()
                for (matching in matchings) {
                    if (!matching.id.isEmpty()) {
                        matchingsToInsert.add(matching)
                    }
                }
                // Insert and reload run in one IO coroutine, so the reload reads the newly
                // inserted rows.
                mainScope.launch(Dispatchers.IO) {
                    val db = MatchingDatabase.getDatabase()
                    if (db.isOpen) {
                        try {
                            db.matchingDao().insert(matchingsToInsert)
                            // After the insert, this returns to Main and reloads the game from the
                            // database. Ids the server had no entry for get random seed ids, so
                            // the server is asked only once.
                            withContext(Dispatchers.Main, block = {
                                loadMatchingWordsForGame(type, words, true)
                            })
                        } catch (e: Exception) {
                            Logger.log("could not insert")
                        }
                    }
                }
            },
            onError = { throwable ->
                Logger.error(throwable)
                // Without the server's answer, the game is dealt as after it: stored matchings
                // where there are some, random seed ids for the rest.
                loadMatchingWordsForGame(type, words, true)
            }
        )
    }

    /**
     * Each call scans every WordMatching, so the total cost is the number of words loaded times
     * the slice size.
     */
    private fun addEntityToMatchings(wordsMatching: List<WordMatching>, word: WordEntity) {
        for (wordMatching in wordsMatching) {
            if (wordMatching.idsSet.contains(word.id)) {
                wordMatching.matching.add(word)
            }
        }
    }

    /**
     * Takes the word's existing level out of ReviewWords and inserts it again with totalQuizSize.
     * A word with no level gets a new WordLevel built from its id, word, translation and grade.
     */
    private fun moveWordToLevel(totalQuizSize: Int, wordEntity: WordEntity) {
        Logger.log("moveWordToLevel")
        val wordLevel = ReviewWords.removeWordLevel(wordEntity.id)
        ReviewWords.insertWordLevel(
            wordLevel
                ?: WordLevel(
                    wordEntity.id,
                    wordEntity.word,
                    wordEntity.wordTranslated,
                    wordEntity.grade
                ), totalQuizSize
        )
    }

    /**
     * Reads every element as a string, in order; an empty JSON array gives an empty array.
     */
    private fun parseJsonStringArray(json: String): Array<String> {
        val arr = JSONArray(json)
        val result = ArrayList<String>()
        for (i in 0..<arr.length()) {
            result.add(arr.getString(i))
        }
        return result.toTypedArray<String>()
    }

    /**
     * The word's current index from ReviewWords becomes moveWordToLevel's totalQuizSize. A word
     * that is not found, with a negative index, is left as it is.
     */
    fun onCardSkipped(word: WordEntity) {
        Logger.log("onCardSkipped")
        val index = ReviewWords.indexOfWord(word)
        if (index >= 0) {
            moveWordToLevel(index, word)
        }
    }
}
