/*
 * Loads study words for a cards view and fetches conjugations for a single word. The study filters
 * decide whether words are taken as review words or new words. Word lookups go through
 * WordDatabase, ReviewWords and WordSelector. Ids the local database lacks are posted to the
 * server: the words and matchings it returns are stored locally, and requested ids it does not
 * return are added to a persisted block list. Successful word loads end in showWords, which trims
 * the list to the requested count, hands it to the view and records the received ids in shownIds.
 * Conjugations are read from ConjugationDatabase first, fetched from the server only when none are
 * stored or the read fails, and then saved.
 */
package app.study

import app.congrats.BasePresenter
import com.pelreria.data.db.ConjugationDatabase
import com.pelreria.data.db.MatchingDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.AllMissingEntity
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.WordSelector
import com.pelreria.data.model.Filters
import com.pelreria.data.model.FiltersDifficulty
import com.pelreria.data.model.WordLevel
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.FilterUtils
import com.pelreria.util.LanguageUtils
import com.pelreria.util.ReviewWords
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import schedulers.SchedulerProvider
import kotlin.math.min

class WordsPresenter : BasePresenter() {

    /**
     * Number of words offered when getWordsWithIds is called without wordsToOffer, as
     * getWordsWithId does.
     */
    private val defaultCount = 15

    fun getWordsWithId(id: String) {
        // Wraps the id in a one-element list with default Filters, so at most defaultCount words
        // are shown.
        getWordsWithIds(listOf(id), 0, Filters())
    }

    /**
     * Shows up to wordsToOffer of the words ReviewWords picks from allIds for learning or review.
     * The local query excludes blocked ids and matches the difficulty and kind labels taken from
     * filters.
     */
    fun getWordsWithIds(
        allIds: List<String>,
        limit: Int,
        filters: Filters,
        wordsToOffer: Int = defaultCount
    ) {
        Logger.debug("-----getWordsWithIds $limit ${allIds.size}")

        val wordDao = WordDatabase.getDatabase().wordDao()
        val repository = ReviewWords

        val learnReviewIds = repository.getLearnReviewWords(allIds, filters)
        // Copies the picked ids into a list that feeds both DAO queries and the missing-id check
        // in the callback.
        val selectedIds = learnReviewIds.toList()

        val listOfUnwantedIds = UserManager.getBlocked()

        val filterUtils = FilterUtils
        // Turns the difficulty and kind flags into the label lists the DAO query matches against.
        val inputLevels = filterUtils.difficultyLabels(filters.difficulty)
        val inputKinds = filterUtils.kindLabels(filters.kind)

        // Filtering by blocked ids, difficulty and kind happens in the query. Ids filtered out
        // there are stored words, so only ids the database lacks count as missing.
        launchSingle(
            wordDao.getWordsByFilters(
                selectedIds,
                listOfUnwantedIds,
                inputLevels,
                inputKinds
            ).zipWith(wordDao.findExistingIds(selectedIds)) { words, storedIds -> Pair(words, storedIds.toSet()) },
            { (wordsReceived, storedIds) ->
                showWordsOrInsertMissing(
                    selectedIds.filter { it !in storedIds },
                    wordsReceived,
                    wordsToOffer
                )
            },
            onError = { throwable: Throwable ->
                Logger.error(throwable)
                (view as CardsView?)?.showError(throwable)
            }
        )
    }

    fun getShownIds(): ArrayList<String> {
        return shownIds
    }

    /**
     * Holds the ids of every word last passed to showWords, including those beyond the count
     * shown. It is cleared on each call, and getShownIds returns this same list rather than a
     * copy.
     */
    private val shownIds = ArrayList<String>()

    /**
     * FILTER WORDS BY LEVEL /CATEGORY
     */
    fun getWords(totalWordCount: Int, filters: Filters) {

        Logger.debug("getWords limit $totalWordCount")
        checkViewAttached()

        val wordRepository = ReviewWords

        // Filled only when strategy.all is set and stays empty otherwise.
        var urgentWords: List<String> = emptyList()

        // Splits totalWordCount into review words and new words. With strategy.all, the review
        // share is however many ids pickReviewBatch returns. With new set or review unset, it is
        // 0. Otherwise every requested word is a review word.
        val wordsToReview: Int = if (filters.strategy.all) {
            Logger.debug("WORDS URGENT $totalWordCount")
            urgentWords = wordRepository.pickReviewBatch(filters, totalWordCount)
            Logger.debug("WORDS URGENT DONE")
            Logger.debug("urgentWords size ${urgentWords.size}")
            urgentWords.size
        } else if (filters.strategy.new || !filters.strategy.review) {
            0
        } else {
            totalWordCount
        }

        val newWordsToLearn: Int = totalWordCount - wordsToReview

        Logger.debug("Words asked $totalWordCount, newWordsToLearn: $newWordsToLearn, wordsToReview: $wordsToReview")
        // For example, a total of 15 with strategy.all and 6 urgent ids leaves 9 new, so the
        // WordSelector path runs with those 6 ids passed along. Review-only gives 15 review and 0
        // new, so the database path runs instead.
        if (newWordsToLearn == 0) {
            Logger.debug("WORDS REVIEW")
            getReviewWordsFromDB(wordsToReview, filters, urgentWords)
            Logger.debug("WORDS REVIEW DONE")
        } else {
            Logger.debug("WORDS NEW")
            getWordsFromAPI(urgentWords, totalWordCount, filters)
            Logger.debug("WORDS NEW DONE")
        }

        // Runs alongside the request above, not after it. The count passed here is 0, so showWords
        // returns at once. This branch therefore only fetches, stores and block-lists category ids
        // the database lacks.
        if (filters.categories.listOfCategories.isNotEmpty()) {
            var acceptedId = false
            for (cat in filters.categories.listOfCategories) {
                // acceptedId only records whether at least one named category reports words; the
                // ids themselves come from getCategory(filters) below.
                if (CategoryManager.findCategoryByName(cat)?.hasWords() == true) {
                    acceptedId = true
                }
            }
            if (acceptedId) {
                val category = CategoryManager.getCategory(filters)
                val askedIds =  category?.idList ?: emptyList()
                val wordDao = WordDatabase.getDatabase().wordDao()
                val listOfUnwantedIds = UserManager.getBlocked()
                launchSingle(
                    wordDao.getWordsByIdsExcludingIds(askedIds, listOfUnwantedIds),
                    { wordsReceived: List<WordEntity> ->
                        showWordsOrInsertMissing(
                            askedIds,
                            wordsReceived,
                            0
                        )
                    },
                    onError = { throwable: Throwable ->
                        Logger.error(throwable)
                        (view as CardsView?)?.showError(throwable)
                    }
                )
            }
        }
    }

    /**
     * Builds a mixed test set from three random-word queries, each made after setting a single
     * difficulty flag on filtersReceived (second, third, then fourth). The results are zipped,
     * concatenated and shuffled. The caller's Filters keeps only the fourth flag afterwards. Up to
     * limit * 3 words are shown, so limit 5 shows at most 15.
     */
    fun getWordsForTest(limit: Int, filtersReceived: Filters) {
        Logger.info("getWordsForTest")
        checkViewAttached()
        filtersReceived.difficulty = FiltersDifficulty(false, true, false, false)
        val firstWordsObservable: Single<ArrayList<WordEntity>> =
            queryWordsForFilters(limit, filtersReceived)
        filtersReceived.difficulty = FiltersDifficulty(false, false, true, false)
        val secondWordsObservable: Single<ArrayList<WordEntity>> =
            queryWordsForFilters(limit, filtersReceived)
        filtersReceived.difficulty = FiltersDifficulty(false, false, false, true)
        val thirdWordsObservable: Single<ArrayList<WordEntity>> =
            queryWordsForFilters(limit, filtersReceived)
        val allObservable = Single.zip(
            firstWordsObservable, secondWordsObservable, thirdWordsObservable
        ) { list1: List<WordEntity>, list2: List<WordEntity>, list3: List<WordEntity> ->
            val tmpList = ArrayList(list1)
            tmpList.addAll(list2)
            tmpList.addAll(list3)
            tmpList.shuffle()
            tmpList
        }
        // Unlike the other loads, this one subscribes directly through the scheduler transformer
        // and registers the disposable itself. An error is logged and shown on the view.
        val disposable = allObservable.compose(SchedulerProvider.singleTransformer())
            .subscribe({ wordsReceived: java.util.ArrayList<WordEntity>? ->
                if (wordsReceived != null) {
                    showWords(wordsReceived, limit * 3)
                }
            }, { e: Throwable? ->
                Logger.error(e)
                (view as CardsView?)?.showError(e!!)
            })
        addDisposable(disposable)
    }

    /**
     * Passes no ids and false as the last argument to WordSelector and wraps the result in an
     * ArrayList, the type the zip in getWordsForTest combines.
     */
    private fun queryWordsForFilters(
        limit: Int,
        filters: Filters
    ): Single<ArrayList<WordEntity>> {
        return WordSelector.getRandomWords(
            listOf(),
            limit,
            filters,
            false
        ).map { ArrayList(it) }
    }

    /**
     * Asks WordSelector for totalWordCount random words, passing the urgent review ids along, and
     * shows up to totalWordCount of them. Errors go to the view.
     */
    private fun getWordsFromAPI(
        urgentWords: List<String>,
        totalWordCount: Int,
        filters: Filters
    ) {
        launchSingle(
            WordSelector.getRandomWords(
                urgentWords,
                totalWordCount,
                filters
            ),
            { wordsReceived: List<WordEntity> ->
                showWords(
                    wordsReceived,
                    totalWordCount
                )
            },
            onError = { throwable: Throwable ->
                Logger.error(throwable)
                (view as CardsView?)?.showError(throwable)
            }
        )
    }

    private fun getReviewWordsFromDB(
        wordsToReview: Int,
        filters: Filters,
        urgentWords: List<String>
    ) {
        Logger.debug("---getReviewWordsFromDB $wordsToReview")
        // Requests three times as many review ids as will be shown, with expanded search, leaving
        // spare candidates after blocked ids are excluded. For example, 5 to review asks for 15
        // ids, and showWords keeps the first 5.
        val wordsToReviewIDs = ReviewWords.getReviewWordIds(
            wordsToReview * 3, filters, expandSearch = true, urgentWords
        )
        Logger.debug("---wordsToReviewIDs " + wordsToReviewIDs.size)
        // Urgent ids are appended to the returned list, so they are queried and checked for
        // missing entries along with the rest.
        wordsToReviewIDs.addAll(urgentWords)
        val wordDao = WordDatabase.getDatabase().wordDao()
        val listOfUnwantedIds = UserManager.getBlocked()
        launchSingle(
            wordDao.getWordsByIdsExcludingIds(wordsToReviewIDs, listOfUnwantedIds),
            { words: List<WordEntity> ->
                showWordsOrInsertMissing(
                    wordsToReviewIDs,
                    words,
                    wordsToReview
                )
            },
            onError = { throwable: Throwable ->
                Logger.error(throwable)
                (view as CardsView?)?.showError(throwable)
            }
        )
    }

    /**
     * When ReviewWords finds none of askedIds missing from the received words, copies of those
     * words are shown. Otherwise display waits until the missing ids have been sent to the server.
     */
    private fun showWordsOrInsertMissing(
        askedIds: List<String>,
        wordsReceived: List<WordEntity>,
        wordsToReview: Int
    ) {
        val missingIds = ReviewWords.findMissingIds(askedIds, wordsReceived)
        if (missingIds.isNotEmpty()) {
            insertMissingWords(missingIds, ArrayList(wordsReceived), wordsToReview)
        } else {
            showWords(ArrayList(wordsReceived), wordsToReview)
        }
    }

    private fun insertMissingWords(listOfNonExistingIds: List<String>, wordsReceived: ArrayList<WordEntity>, wordsToReview: Int) {
        Logger.debug("insertMissingWords $listOfNonExistingIds")
        val wordsToInsert = ArrayList<WordEntity>()
        // Starts empty and is filled in handleAllMissing. wordsToInsert starts with the local
        // words, so they are shown and inserted together with the server's words.
        val missingIdsToBlock = HashSet<String>()
        wordsToInsert.addAll(wordsReceived)
        val language = LanguageUtils.currentLanguage()
        // Posts the missing ids together with the current language; a successful response goes to
        // handleAllMissing.
        val observable: Single<AllMissingEntity> = service.postAllMissing(language, listOfNonExistingIds)
        launchSingle(
            observable,
            { allMissing: AllMissingEntity ->
                handleAllMissing(
                    missingIdsToBlock,
                    listOfNonExistingIds,
                    this,
                    wordsToInsert,
                    wordsToReview,
                    allMissing
                )
            },
            onError = { throwable: Throwable ->
                Logger.error(throwable)
                // Without the server's words the ones found locally are shown on their own.
                showWords(wordsToInsert, wordsToReview)
            })
    }

    private fun handleAllMissing(
        missingIdsToBlock: HashSet<String>,
        listOfNonExistingIds: List<String>,
        presenter: WordsPresenter,
        wordsToInsert: ArrayList<WordEntity>,
        wordsToReview: Int,
        allMissing: AllMissingEntity
    ) {
        // Entries with an empty id are skipped, both here and for matchings below.
        for (word in allMissing.words) {
            if (word.id.isNotEmpty()) {
                wordsToInsert.add(word)
            }
        }

        // The saved block list is loaded first, so the save below extends it rather than replacing
        // it; the HashSet drops duplicates.
        missingIdsToBlock.addAll(PreferencesManager.getMissingIdBlockList())

        // ids the server did not return are blocked from further requests
        for (missingId in listOfNonExistingIds) {
            // A requested id counts as found if any word in wordsToInsert carries it, whether
            // local or from the server. For example, if ids a and b were asked and the server
            // returns only a, b joins the block list.
            var found = false
            for (wordAPI in wordsToInsert) {
                if (wordAPI.id == missingId) {
                    found = true
                }
            }
            if (!found) {
                missingIdsToBlock.add(missingId)
            }
        }

        PreferencesManager.saveMissingIdBlockList(missingIdsToBlock.toList())

        // Insertion runs on IO while display waits on Main. A closed database skips the insert,
        // and an insert failure is only logged. The words are shown either way.
        presenter.mainScope.launch(Dispatchers.Main) {
            val db = WordDatabase.getDatabase()
            if (db.isOpen) {
                try {
                    withContext(Dispatchers.IO) {
                        db.wordDao().insertWords(wordsToInsert)
                    }
                } catch (ex: Exception) {
                    Logger.debug("could not insert")
                }
            }
            presenter.showWords(wordsToInsert, wordsToReview)
        }

        val matchings = ArrayList<MatchingEntity>()
        for (matching in allMissing.matchings) {
            if (matching.id.isNotEmpty()) {
                matchings.add(matching)
            }
        }

        val scope = presenter.mainScope
        // Matchings are inserted in a separate IO coroutine that is not ordered against the word
        // insert or the display above.
        scope.launch(Dispatchers.IO) {
            val matchingDatabase = MatchingDatabase.getDatabase()
            if (matchingDatabase.isOpen) {
                try {
                    matchingDatabase.matchingDao().insert(matchings)
                } catch (ex: Exception) {
                    Logger.debug("could not insert")
                }
            }
        }
    }

    /**
     * Logs a conjugate event, then shows the conjugations stored for word.word. An empty result or
     * a failed read falls through to fetchConjugationsFromApi.
     */
    fun fetchConjugations(word: WordEntity) {
        Logger.debug("fetchConjugations")
        AnalyticsLogger.logConjugate(word.id, UserManager.getUserId())

        mainScope.launch(Dispatchers.Main) {
            try {
                val conjugations = withContext(Dispatchers.IO) {
                    ConjugationDatabase.getDatabase().conjugationDao().getConjugations(word.word)
                }
                if (conjugations.isNotEmpty()) {
                    Logger.debug("SHOW CONJUGATIONS 1 " + conjugations[0].infinitive)
                    (view as CardsView?)?.showConjugations(conjugations)
                } else {
                    Logger.debug("fetchConjugationsFromAPI1")
                    fetchConjugationsFromApi(word)
                }
            } catch (e: Exception) {
                Logger.debug("fetchConjugationsFromAPI2")
                fetchConjugationsFromApi(word)
                Logger.error(e)
            }
        }
    }

    private fun fetchConjugationsFromApi(word: WordEntity) {

        Logger.debug("fetchConjugationsFromAPI " + word.word)

        val languageUtils = LanguageUtils
        // Only words LanguageUtils judges to be verbs or adjectives are requested from the server.
        // Other words get an empty list, so the view still receives an answer.
        if (!languageUtils.isVerbOrAdjective(word)) {
            // doesn't have conjugations
            (view as CardsView?)?.showConjugations(listOf())
        } else {
            Logger.debug("fetchConjugations true")

            val language = languageUtils.currentLanguage()
            val wordConjugationObservable: Single<List<ConjugationEntity>> =
                service.getWordConjugate(word.word, language)

            // A successful fetch is saved and shown; a failure shows an empty list.
            launchSingle(
                wordConjugationObservable,
                { conjugations: List<ConjugationEntity> -> onConjugationsFetched(this, conjugations) },
                onError = { throwable: Throwable -> onConjugationsError(this, throwable) }
            )
        }
    }

    private fun onConjugationsError(
        presenter: WordsPresenter,
        throwable: Throwable
    ) {
        Logger.debug("SHOW CONJUGATIONS 4")
        (presenter.view as CardsView?)?.showConjugations(listOf())
        Logger.error(throwable)
    }

    private fun onConjugationsFetched(
        presenter: WordsPresenter,
        conjugations: List<ConjugationEntity>
    ) {
        Logger.debug("SHOW CONJUGATIONS 2")
        // Saving is started before showing and is not awaited, so the view gets the fetched list
        // even if the insert later fails.
        presenter.saveConjugationsToDb(conjugations)

        (presenter.view as CardsView?)?.showConjugations(conjugations)
    }

    private fun saveConjugationsToDb(conjugations: List<ConjugationEntity>) {
        Logger.debug("saveConjugationToDB")
        val completable: Completable =
            ConjugationDatabase.getDatabase().conjugationDao().insertConjugations(conjugations)
        // Only completion is logged here.
        launchCompletable(completable,
            { Logger.debug("saveConjugationToDB COMPLETED") })
    }

    /**
     * Negative positions are ignored. The stored level for this id is removed and reinserted at
     * pos. When removeWordLevel returns null, a new WordLevel is built from the word's id, text,
     * translation and grade.
     */
    fun saveWordLevel(pos: Int, wordResponse: WordEntity) {
        if (pos < 0) {
            return
        }
        val wordRepository = ReviewWords
        var found = wordRepository.removeWordLevel(wordResponse.id)
        if (found == null) {
            found =
                WordLevel(
                    wordResponse.id,
                    wordResponse.word,
                    wordResponse.wordTranslated,
                    wordResponse.grade
                )
        }
        wordRepository.insertWordLevel(found, pos)
    }

    fun updateWordLevel(word: WordEntity) {
        // Re-saves the word at the index ReviewWords reports; a negative index skips it.
        val pos = ReviewWords.indexOfWord(word)
        if (pos >= 0) {
            saveWordLevel(pos, word)
        }
    }

    private fun showWords(wordsReceived: List<WordEntity>, wordsToReview: Int) {
        // A count of 0 returns before shownIds is touched, so the previous ids stay.
        if (wordsToReview == 0) return
        Logger.debug("ShowWords ${wordsReceived.size}")
        // Only the first min(count, size) words reach the view. For example, 40 received with a
        // count of 15 shows 15. toList copies first, so the sublist handed over is not backed by
        // the caller's list.
        shownIds.clear()
        (view as CardsView?)?.showWords(
            wordsReceived.toList()
                .subList(0, min(wordsToReview, wordsReceived.size))
        )
        // Records every received id, not only those shown; in the example above, all 40.
        for (wordResponse in wordsReceived) {
            shownIds.add(wordResponse.id)
        }
    }

}
