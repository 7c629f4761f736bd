package com.pelreria.util

import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.UserManager.user
import com.pelreria.data.model.Filters
import com.pelreria.data.model.Grades
import com.pelreria.data.model.WordLevel
import com.pelreria.data.model.getActiveCategories
import com.pelreria.data.model.getActiveDifficulties
import com.pelreria.data.model.getActiveSteps
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.math.min
import logging.Logger
import schedulers.SchedulerProvider

object ReviewWords {

    private val disposables = CompositeDisposable()

    /** Callers reach the object as ReviewWords.instance too. */
    val instance get() = this

    /**
     * When the user studies a card, we move it to a new level
     */
    fun insertWordLevel(wordToMove: WordLevel, toLevel: Int) {
        Logger.writer.debug("insertWordLevel - Start: $wordToMove at level $toLevel")

        // Levels are indexed 0 to 3; any other target, or a user whose level lists are not set up,
        // leaves the word untouched, including its review time.
        if (user.lvl.isEmpty() || toLevel !in 0..3) {
            Logger.writer.debug("Invalid level or user levels not initialized.")
            return
        }

        val now = System.currentTimeMillis()
        wordToMove.time = now

        with(wordToMove) {
            val nReview = reviewNumber ?: 0
            // A first review straight into level 3 skips the daily ramp and is scheduled 30 days
            // out with reviewNumber 3.
            if (nReview <= 0 && toLevel >= 3) {
                reviewNumber = 3
                nextReviewTime = now + 2592000000L // 30 days
            } else if (nReview <= 0) {
                reviewNumber = 1
                nextReviewTime = now + 86400000L // 1 day
            } else if (toLevel < 3 && nReview < 6) {
                reviewNumber = nReview + 1
                nextReviewTime = now + reviewNumber!! * 86400000L
            } else {
                reviewNumber = nReview + 1
                nextReviewTime = now + 2592000000L
            }
        }
        Logger.writer.debug("insertWordLevel - Updated: $wordToMove")

        // The id-to-level map is updated even when the word is already present in the target list,
        // so it must stay in step with user.lvl; callers moving a word are expected to remove it
        // from its old level first.
        UserManager.getIdToLevelMap()[wordToMove.id] = toLevel

        // contains relies on WordLevel equality, so a duplicate is skipped only if it compares
        // equal to the stored entry.
        if (!user.lvl[toLevel].contains(wordToMove)) {
            user.lvl[toLevel].add(wordToMove)
            Logger.writer.debug("insertWordLevel - Word inserted into level $toLevel")
        } else {
            Logger.writer.debug("insertWordLevel - Word already exists in level $toLevel")
        }
    }

    fun indexOfWord(word: WordEntity): Int {
        return levelIndexOf(word.id)
    }
    fun levelIndexOf(id: String): Int { // todo use this when possible
        return UserManager.getIdToLevelMap()[id] ?: -1
    }
    fun getLevel(i: Int): List<WordLevel> {
        return user.lvl.getOrNull(i) ?: emptyList()
    }

    /**
     * Pick a list of words to study, from total of 'numberOfWordsToReturn'
     * based on the given filters
     */
    fun getReviewWordIds(
        numberOfWordsToReturn: Int,
        searchFilters: Filters?,
        expandSearch: Boolean = false,
        urgentListIds: List<String> = emptyList()
    ): ArrayList<String> {
        if (searchFilters == null) {
            Logger.writer.debug("getReviewWordsWithFilter - No filters provided")
            return arrayListOf()
        }
        Logger.writer.debug("getReviewWordsWithFilter $numberOfWordsToReturn")

        val  wordsToFind = findWithFilters(
            searchFilters,
            WordLevel.comparatorWordLevelNextToReview,
            numberOfWordsToReturn,
            emptySet<String>(),
            expandSearch,
            urgentListIds
        )
        Logger.writer.debug("wordsToFind ${wordsToFind.size}")

        val returnList = wordsToFind.map { it.id }

        return ArrayList(returnList)
    }

    /**
     * Pick a list of words to study, from total of 'numberOfWordsToReturn'
     * based on a specific list of word ids
     */
    fun getReviewWordIdsFor(
        numberOfWordsToReturn: Int,
        listOfIds: Set<String> = emptySet(),
        expandSearch: Boolean = false,
        urgentListIds: List<String> = emptyList()
    ): ArrayList<String> {
        val idsToFind = mutableSetOf<String>()
        listOfIds.forEach { id ->
            if (levelIndexOf(id) >= 0) { // check if id exists in user's level storage
                idsToFind.add(id)
            }
        }

        Logger.writer.debug("getReviewWordsWithIds $numberOfWordsToReturn")
        if (listOfIds.isNotEmpty() && idsToFind.isEmpty()) return arrayListOf()

        val wordsToFind = findWithFilters(
            Filters(),
            WordLevel.comparatorWordLevelNextToReview,
            numberOfWordsToReturn,
            idsToFind,
            expandSearch,
            urgentListIds
        )
        Logger.writer.debug("wordsToFind ${wordsToFind.size}")

        val returnList = wordsToFind.map { it.id }

        return ArrayList(returnList)
    }

    /**
     * Removes the word from the level list.
     */
    fun removeWordLevel(id: String): WordLevel? {
        val levelIndex = levelIndexOf(id)
        // The size check guards against a map entry pointing past the level lists, which would
        // otherwise throw on indexing.
        if (levelIndex == -1 || user.lvl.size <= levelIndex) return null
        for (l in user.lvl[levelIndex]) {
            if (l.id == id) {
                val output = l
                // The loop returns right after removing, so modifying the list while iterating it
                // does not reach the next iteration step.
                UserManager.getIdToLevelMap().remove(l.id)
                user.lvl[levelIndex].remove(output)
                return output
            }
        }
        return null;
    }

    /**
     * Loads the translations of all words in the first four levels from the database
     */
    fun translateAllWordLevels() {
        Logger.writer.debug("translateWordLevels------------- start ")
        // Translations are applied in place to the WordLevel objects held in user.lvl, then the
        // user record is saved once all levels finish.
        if (user.lvl.isEmpty()) return // if word list is empty

        Logger.writer.debug("translateWordLevels-------------  1" + user.lvl.size)

        val tasksToPerform: MutableList<Completable> = mutableListOf()

        user.lvl
            .take(4) // get levels 0 - 3
            .forEach { level -> // for all words in each level query the database

                val currentLvlIds = level.map { it.id }

                Logger.writer.debug("translateWordLevels2------------- 2 " + currentLvlIds.size)
                val task = WordDatabase.getDatabase().wordDao().getWordTranslations(currentLvlIds)
                    .compose(SchedulerProvider.singleTransformer()) //SingleTransformer<T, T> schedulers
                    .flatMapCompletable {
                        Logger.writer.debug("translateWordLevels2------------- 3 " + currentLvlIds.size + " res " + it.size)
                        return@flatMapCompletable Completable.fromAction { // run as new task
                            val mapOfIdToTranslation = // map query result to {id: translation}
                                it.associate { wordTrans -> Pair(wordTrans.id, wordTrans.wordTranslated) }

                            // A word with no translation in the query result keeps its previous
                            // translation rather than being cleared.
                            level.forEach { wordInLevel -> // for all words in level
                                wordInLevel.wordTranslated =
                                    mapOfIdToTranslation[wordInLevel.id] // override current translated word
                                        ?: wordInLevel.wordTranslated
                            }
                        }
                    }

                tasksToPerform.add(task)
            }

        // trigger all tasks in background
        val subscribe = // todo on fragment destroy a translation of content may arrive
            Completable.merge(tasksToPerform).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    Logger.writer.debug("translateWordLevels------------- end")
                    Logger.writer.debug("UPDATE TRANSLATE ALL WORDS")
                    UserManager.updateUserDB()
                }) {
                    Logger.writer.error(it)
                }

        // Subscriptions are kept so they are held by this object; results can still arrive after
        // the screen that asked for them is gone.
        disposables.add(subscribe)
    }

    /**
     * Counts grades A, B and C of the words in levels 2 and 3
     */
    fun countGrades(): Grades {
        val counter = Grades(0, 0, 0)

        // Only levels 2 and 3 are counted, so this expects at least four level lists once any
        // exist.
        if (user.lvl.isEmpty()) return counter

        for (levelCount in 2 until 4) {
            for (word in user.lvl[levelCount]) {
                if (word.grade == "A") {
                    counter.a++
                }
                if (word.grade == "B") {
                    counter.b++
                }
                if (word.grade == "C") {
                    counter.c++
                }
            }
        }

        return counter
    }

    /**
     * Getter of filtered words from allIds.
     */
    fun getLearnReviewWords(
        allIds: List<String>,
        filters: Filters
    ): List<String> {
        Logger.writer.debug("-----getLearnReviewWordsWithIdsAndFilters ${allIds.size}")

        val idsToFind = mutableListOf<Int>()

        if (!filters.steps.all) {
            if (filters.steps.step1) idsToFind.add(0)
            if (filters.steps.step2) idsToFind.add(1)
            if (filters.steps.step3) idsToFind.add(2)
            if (filters.steps.step4) idsToFind.add(3)
        } else {
            idsToFind.add(0)
            idsToFind.add(1)
            idsToFind.add(2)
            idsToFind.add(3)
        }

        // Selecting both strategies or neither means no restriction: known words in the chosen
        // steps plus new words, marked by level -1.
        val wordsToFind = if (filters.strategy.all ||
            (filters.strategy.new && filters.strategy.review) || //both new and review selected
            (!filters.strategy.new && !filters.strategy.review)

        ) {
            idsToFind.add(-1) //new
            filterIdsInLevels(allIds, idsToFind)
        } else if (filters.strategy.new) {
            filterIdsInLevels(allIds, listOf(-1)) //new
        } else {
            // Review-only ignores the step selection and keeps every id present in any level.
            filterKnownIds(allIds) //review
        }

        return wordsToFind
    }

    fun filterUnknownIds(words: List<String>) = ArrayList<String>().also {
        for (id in words) { // keep ids that are in no level of the user
            if (levelIndexOf(id) < 0) {
                it.add(id)
            }
        }
    }

    fun filterKnownIds(allListOfIds: List<String>?) = ArrayList<String>().also {
        if (allListOfIds == null) {
            return@also
        }
        for (id in allListOfIds) { // for all host ids get ids in user word list
            if (levelIndexOf(id) >= 0) {
                it.add(id)
            }
        }
    }


    private fun filterIdsInLevels(
        allListOfIds: List<String>?,
        levelNumbers: List<Int>
    ): ArrayList<String> {
        val outList = ArrayList<String>()

        if (allListOfIds == null) {
            return outList
        }

        for (id in allListOfIds) { // for all host ids get ids in user word list
            if (levelNumbers.contains(levelIndexOf(id))) { // check if id's level Number belongs to levelNumbers
                outList.add(id)
            }
        }
        return outList
    }

    // ---------
    // FILTERS
    // ---------

    /** Helper used by [findWithFilters] to check if a word satisfies all active filters. */
    private fun matchesFilters(filters: Filters, wordLevel: WordLevel, userLevel: Int): Boolean {
        // A new-only strategy matches nothing here, because this search only walks words already
        // in the user's levels.
        if (filters.strategy.new && !filters.strategy.review && !filters.strategy.all) return false
        if (!filters.difficulty.all) {
            val allowed = filters.difficulty.getActiveDifficulties()
            if (wordLevel.grade !in allowed) return false
        }
        if (!filters.steps.all) {
            val allowed = filters.steps.getActiveSteps()
            if (userLevel !in allowed) return false
        }
        return matchesKind(filters, wordLevel)
    }

    /** Helper used by [matchesFilters] to enforce word kind filters. */
    private fun matchesKind(filters: Filters, wordLevel: WordLevel): Boolean {
        val k = filters.kind
        // Without the all flag, a word passes if it belongs to the group of any selected kind;
        // selecting no kind rejects every word.
        return if (k.all) {
            true
        } else {
            (k.noun && IdGroupChecker.isInGroupD(wordLevel.id)) ||
                (k.verb && IdGroupChecker.isInGroupG(wordLevel.id)) ||
                (k.adjective && IdGroupChecker.isInGroupA(wordLevel.id)) ||
                (k.adverb && IdGroupChecker.isInGroupB(wordLevel.id)) ||
                (k.pronoun && IdGroupChecker.isInGroupE(wordLevel.id)) ||
                (k.sentence && IdGroupChecker.isInGroupF(wordLevel.id)) ||
                (k.grammar && IdGroupChecker.isInGroupC(wordLevel.id))
        }
    }

    /**
     * Populates a list with all the new words or review words(unknown) and
     * sorts them according to fly algorithm
     */
    fun findWithFilters(
        filters: Filters,
        comparator: Comparator<WordLevel> = WordLevel.comparatorWordLevelRecent,
        limit: Int = -1,
        listOfIds: Set<String> = emptySet(),
        expandSearch: Boolean = false,
        urgentListIds: List<String> = emptyList()
    ): List<WordLevel> {
        Logger.writer.debug("---------- FIND WITH FILTERS $limit ---------- $filters")

        if (user.lvl.isEmpty()) {
            Logger.writer.debug("---------- FIND WITH FILTERS0 ---------- empty or no applicable filters")
            return emptyList()
        }

        val activeCategories = filters.getActiveCategories()
        var allowedIds: Set<String>
        // Selected categories restrict the candidates to their ids; otherwise every word in the
        // user's levels is allowed. Urgent ids are added in both cases.
        if (activeCategories.isNotEmpty()) {
            val ids = mutableListOf<String>()
            activeCategories.forEach { cat -> ids.addAll(CategoryManager.getCategoryIdListWithName(cat)) }
            allowedIds = ids.toSet() + urgentListIds
        } else {
            val flat = user.lvl.flatten().map { it.id }
            allowedIds = flat.toSet() + urgentListIds
        }
        Logger.writer.debug("---------- FIND WITH FILTERS01 ---------- ${allowedIds.size}")
        // An explicit id set narrows the allowed ids further, including urgent ids outside it.
        if (listOfIds.isNotEmpty()) {
            allowedIds = allowedIds.intersect(listOfIds)
        }

        val wordsToFind = mutableListOf<WordLevel>()
        user.lvl.flatten().forEach { wordLevel ->
            if (allowedIds.contains(wordLevel.id) && (filters.search.isEmpty() ||
                        wordLevel.word.contains(filters.search, ignoreCase = true) ||
                        wordLevel.wordTranslated.contains(filters.search, ignoreCase = true))
            ) {
                // Words missing from the level map get -1, which fails any step filter that is not
                // set to all.
                val level = UserManager.getIdToLevelMap()[wordLevel.id] ?: -1
                if (matchesFilters(filters, wordLevel, level)) {
                    wordsToFind.add(wordLevel)
                }
            }
        }

        val predicate = if (expandSearch) {
            // random order when expanding the search
            wordsToFind.shuffled()
        } else {
            //sort to bring the most relevant words at top
            wordsToFind
                .sortedWith(comparator = comparator)
        }

        // The limit is applied before blocked words and the filter's own id list are removed, so
        // fewer than limit words may be returned.
        val wordsToFlyThrough =
            if (limit == -1) predicate
            // fly through only limit of the words these words
            else predicate.take(limit)

        // remove words outside the filter's id list and blocked words
        val purged = mutableListOf<WordLevel>()
        wordsToFlyThrough.forEach { w ->
            if (filters.listOfIds.isNotEmpty() && !filters.listOfIds.contains(w.id) || UserManager.getBlocked().contains(
                    w.id
                )
            ) return@forEach
            purged.add(w)
        }

        Logger.writer.debug("---------- FIND WITH FILTERS ---------- done ${wordsToFlyThrough.size}")
        return purged
    }

    /**
     * True if the id is in none of the user's levels
     */
    fun isNewId(id: String): Boolean {
        return levelIndexOf(id) == -1
    }

    fun findMissingIds(asked: Collection<String>, received: List<WordEntity>): List<String> {
        Logger.writer.debug("checkForMissingIds ${asked.size} ${received.size}")

        val receivedIds = received.map { it.id }.toSet()
        val blockList = PreferencesManager.getMissingIdBlockList()
        // Ids on the stored block list, and the user's blocked words, are never reported as
        // missing, even when the database returned nothing for them.
        val blocked = UserManager.getBlocked().toSet()
        val step1 = asked.filter { it !in receivedIds }
        val step2 = step1.filter { it !in blockList && it !in blocked }

        Logger.writer.debug("Missing IDs: ${step2.size}")
        return step2
    }

    // TODO outsource this to ESTIMATION, could be used to select a ‘realistic’ session, that the user will finish
    fun pickReviewBatch( //  todo don't fly NEW IDs normal
        filters: Filters,
        batchSize: Int
    ): ArrayList<String> {
        val wordsToFind = findWithFilters(
            filters,
            WordLevel.comparatorWordLevelNextToReview,
            -1,
        )

        Logger.writer.info("reviewList: ${wordsToFind.size}")

        val urgentList = ArrayList<String>()
        val now = System.currentTimeMillis()

        // collect the leading words whose review time has passed
        for (w in wordsToFind) {
            // The list is sorted by next review time, so the first word that is not yet due ends
            // the urgent prefix; later words are assumed not due either. With shuffled order from
            // expandSearch this prefix is arbitrary.
            if (!isDue(now, w)) {
                break
            }
            urgentList.add(w.id)
        }
        urgentList.shuffle()
        val reviewList = wordsToFind.take(batchSize).shuffled()

        Logger.writer.info("Urgent: ${urgentList.size}")
        // The more overdue words exist relative to the batch, the larger the share of the batch
        // they fill. With batchSize 8 and 40 urgent words, pickN is (8 * 7 / 8) = 7; with 17
        // urgent words it is 4; with 5 urgent words it is min(2, 5) = 2.
        val pickN = when {
            urgentList.size >= batchSize * 5 -> (batchSize * 7.0 / 8).toInt()
            urgentList.size >= batchSize * 4 -> (batchSize * 3.0 / 4).toInt()
            urgentList.size >= batchSize * 3 -> (batchSize * 2.0 / 3).toInt()
            urgentList.size >= batchSize * 2 -> (batchSize / 2.0).toInt()
            // With nothing overdue, a third of the batch is taken from the shuffled candidates
            // instead. batchSize 9 gives up to 3 ids, fewer if fewer words matched.
            urgentList.size == 0 -> {
                val i = batchSize / 3
                val fromReviewList = mutableListOf<String>()
                for (ind in 0 until i) {
                    if (reviewList.size > ind) {
                        fromReviewList.add(reviewList[ind].id)
                    }
                }
                return ArrayList(fromReviewList)
            }
            else -> min(
                batchSize / 3, urgentList.size
            )
        }
        // Small batches can round pickN down to zero, e.g. batchSize 2 with 1 urgent word gives
        // min(0, 1) = 0, which returns an empty list.
        return if (pickN > 0) ArrayList(urgentList.take(pickN)) else ArrayList()
    }

    /**
     * This word is due if the next review time is overdue
     */
    private fun isDue(now: Long, w: WordLevel): Boolean {
        return w.nextReviewTime < now
    }

    //todo when the categories are estimated, the ordering by grade needs to improve

    /**
     * Capitalizes the input text.
     */
    fun capitalize(s: String): String {
        if (s.isNotEmpty()) {
            // Only the first character changes, using the default locale; the rest is left as
            // given.
            return s[0].run { if (isLowerCase()) uppercase(Locale.getDefault()) else toString() } + s.substring(
                1
            )
        }
        return s
    }
}
