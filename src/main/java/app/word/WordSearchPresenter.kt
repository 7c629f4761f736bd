/*
 * Picks words for a word chain. fetchWords looks up the given word and candidates that start with
 * its last letter, first in the local database and then on the server for whatever is missing. It
 * reports the result to the view as a WordActionListener through swapWords, showWordNotFound,
 * showWordDetails or dismiss. Candidates are chosen by showWord, getBest10Words and getWordRank:
 * the rank comes from the first letter's character set and the word's frequency, minus a penalty
 * kept in letterCounts. knownWords and letterCounts live as long as the presenter, so each pick
 * lowers later ranks for its starting letter and makes repeated lookups of that word close the
 * view. Every callback does nothing when view is null.
 */
package app.word

import app.congrats.BasePresenter
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.manager.WordSelector
import com.pelreria.data.model.Filters
import com.pelreria.util.LanguageUtils
import logging.Logger
import textsets.CharacterSets

class WordSearchPresenter : BasePresenter() {

    /**
     * Holds every word returned by showWord. fetchWords dismisses the view for any of them.
     */
    private val knownWords = HashSet<String>()
    /**
     * Maps a first letter to how many showWord picks started with it. getWordRank subtracts this
     * count.
     */
    private val letterCounts = HashMap<String, Int>()

    /**
     * Handles the case where the continuation was found locally but the exact word was not. From
     * the server results it keeps non-blocked entries equal to word, picks one at random and swaps
     * it with the local continuation. If nothing is left, it reports not found with true.
     */
    private fun decideUserOutcome(words: List<WordEntity>, word: String, wordMeaning: WordEntity) {
        val nonBlockedWords = words.filter { !UserManager.getBlocked().contains(it.id) }
        if (nonBlockedWords.isEmpty()) {
            Logger.log("decideUserOutcome empty")
            view?.let {
                (it as WordActionListener).showWordNotFound(true, null)
            }
        } else {
            val first = nonBlockedWords.filter { it.word == word }
            if (first.isEmpty()) {
                view?.let {
                    (it as WordActionListener).showWordNotFound(true, null)
                }
            } else {
                val wordDetails = first.shuffled()[0]
                view?.let {
                    (it as WordActionListener).swapWords(wordDetails, wordMeaning)
                }
            }
        }
    }

    /**
     * Handles the opposite case: the word was found locally and the continuation is taken from the
     * server results. Because the pick goes through showWord, it also updates knownWords and
     * letterCounts. An empty result reports not found with false.
     */
    private fun decideOutcomeWithWord(
        words: List<WordEntity>,
        wordMeaning: WordEntity
    ) {
        val nonBlockedWords = words.filter { !UserManager.getBlocked().contains(it.id) }
        if (nonBlockedWords.isEmpty()) {
            Logger.log("decideOutcomeWithWord empty")
            view?.let {
                (it as WordActionListener).showWordNotFound(false, null)
            }
        } else {
            val newWordMeaning = showWord(nonBlockedWords)
            view?.let {
                (it as WordActionListener).swapWords(wordMeaning, newWordMeaning)
            }
        }
    }

    /**
     * fetchWords calls this only when at least one local list is empty. The first two branches
     * cover the case where exactly one side is missing, so the third branch runs when both are
     * null.
     */
    private fun fetchServerWords(
        word: String,
        wordMeaning: String,
        wordDetailsFetched: WordEntity?,
        wordMeaningFetched: WordEntity?
    ) {
        val lang = LanguageUtils.currentLanguage()
        Logger.log("fetchServerWords $lang")
        if (wordDetailsFetched == null && wordMeaningFetched != null) {
            Logger.log("fetchServerWords 1")
            launchSingle(service.getWords(lang, word, true), {
                decideUserOutcome(it, word, wordMeaningFetched)
            })
        } else if (wordDetailsFetched != null && wordMeaningFetched == null) {
            Logger.log("fetchServerWords 2")
            launchSingle(service.getWords(lang, wordMeaning), {
                decideOutcomeWithWord(it, wordDetailsFetched)
            })
        } else {
            Logger.log("fetchServerWords 3")
            combineMultipleNetworkCalls(
                arrayOf(
                    service.getWords(lang, word, true),
                    service.getWords(lang, wordMeaning)
                ), { results ->
                if (results.size == 2) {
                    val wordData = results[0].filter { !UserManager.getBlocked().contains(it.id) }
                    val wordMeaningData = results[1].filter { !UserManager.getBlocked().contains(it.id) }
                    if (wordData.isNotEmpty() && wordMeaningData.isNotEmpty()) {
                        val first = wordData.filter { it.word == word }
                        if (first.isEmpty()) {
                            view?.let {
                                (it as WordActionListener).showWordNotFound(true, null)
                            }
                        } else {
                            val wordDetails = first.shuffled()[0]
                            val wordMeaning = showWord(wordMeaningData)
                            view?.let {
                                (it as WordActionListener).swapWords(wordDetails, wordMeaning)
                            }
                        }
                    } else if (wordMeaningData.isNotEmpty()) {
                        view?.let {
                            (it as WordActionListener).showWordNotFound(true, null)
                        }
                    } else if (wordData.isNotEmpty()) {
                        val first = wordData.filter { it.word == word }.shuffled().firstOrNull()
                        view?.let {
                            (it as WordActionListener).showWordNotFound(
                                first == null,
                                first
                            )
                        }
                    }
                } else {
                    Logger.log("HERE issue results")
                }
            })
        }
    }

    /**
     * Returns every word tied at the best rank, whatever their number. For ranks 10, 10 and 1 it
     * returns the two tens. The input must not be empty, because sortedWords[0] is read. Shuffling
     * before the stable sort leaves fully equal words in random order.
     */
    private fun getBest10Words(unseen: List<WordEntity>): List<WordEntity> {
        Logger.log("HERE getBest10Word " + unseen.size)
        val sortedWords = unseen.shuffled().sortedWith(getCustomComparator())
        val bestRank = getWordRank(sortedWords[0])
        val result = mutableListOf<WordEntity>()
        var i = 0
        while (i < sortedWords.size && getWordRank(sortedWords[i]) == bestRank) {
            result.add(sortedWords[i])
            i++
        }
        return result
    }

    // Higher rank first, then lower frequency, then longer word
    private fun getCustomComparator() =
        Comparator<WordEntity> { a, b ->
            when {
                // Ranks are computed again on each comparison from the current letterCounts, so
                // the same words can sort differently after further picks.
                getWordRank(a) < getWordRank(b) -> 1
                getWordRank(a) > getWordRank(b) -> -1
                a.frequency < b.frequency -> -1
                a.frequency > b.frequency -> 1
                a.word.length < b.word.length -> 1
                a.word.length > b.word.length -> -1
                else -> 0
            }
        }

    /**
     * The sets are checked in order and the first match wins. For example, a first letter in
     * secondSet with frequency 0 gives 20, and with letterCounts at 3 for that letter the rank is
     * 17. A letter in no set gives 0 minus the penalty, which can be negative.
     */
    private fun getWordRank(wordData: WordEntity): Int {
        val firstChar = wordData.word.take(1)
        val penalty = letterCounts[firstChar] ?: 0
        return when {
            CharacterSets.INSTANCE.firstSet.contains(firstChar) -> if (wordData.frequency == 0) 10 else 1
            CharacterSets.INSTANCE.secondSet.contains(firstChar) -> if (wordData.frequency == 0) 20 else 9
            CharacterSets.INSTANCE.thirdSet.contains(firstChar) -> if (wordData.frequency == 0) 30 else 19
            else -> 0
        } - penalty
    }

    /**
     * Returns at once when no view is attached. A null or empty list shows nothing.
     */
    private fun onReceiveNewWords(words: List<WordEntity>?) {
        if (view == null) {
            return
        }
        Logger.log("HERE onReceiveNewWords " + words?.size)
        if (!words.isNullOrEmpty()) {
            val newWord = showWord(words)
            view?.let {
                (it as WordActionListener).showWord(newWord)
            }
        }
    }

    /**
     * Chooses at random among the words tied at the best rank and records the pick. Incrementing
     * the count for its first letter lowers every later rank for that letter by one. The list must
     * not be empty.
     */
    private fun showWord(unseen: List<WordEntity>): WordEntity {
        Logger.log("HERE showWord1 " + unseen.size)
        val selection = getBest10Words(unseen)
        val newWord = selection.shuffled()[0]
        knownWords.add(newWord.word)
        val firstChar = newWord.word.take(1)
        letterCounts[firstChar] = 1 + (letterCounts[firstChar] ?: 0)
        return newWord
    }

    /**
     * A word that was already shown closes the view at once without a lookup. Otherwise it looks
     * for the exact word and a word starting with its last letter, locally first and then on the server
     * for whatever is missing.
     */
    fun fetchWords(word: String, isMeaning: Boolean) {
        Logger.log("fetchWords $isMeaning")
        if (knownWords.contains(word)) {
            view?.let {
                (it as WordActionListener).dismiss()
            }
            return
        }
        // SQL LIKE pattern for the words that continue the chain: they start with its last letter.
        val wordLike = word.takeLast(1) + "%"

        Logger.log("HERE findNextWord " + word.take(1))
        // The blocked ids go to the DAO here, so the local results need no filtering afterwards.
        val localSingle1 = WordDatabase.getDatabase().wordDao().findByWordExcluding(word, UserManager.getBlocked())
        // For example, "apple" gives the pattern "e%".
        val localSingle2 = WordDatabase.getDatabase().wordDao().searchByWordLike(wordLike, UserManager.getBlocked())
        combineMultipleNetworkCalls(arrayOf(localSingle1, localSingle2), { results ->
            Logger.log("HERE FIND FROM LOCAL " + results.size)
            var wordDetails: WordEntity? = null
            var wordMeaning: WordEntity? = null
            if (results.size == 2) {
                val words = results[0]
                val wordsOther = results[1]
                if (words.isNotEmpty() && wordsOther.isNotEmpty()) {
                    // The exact word is chosen directly and not through showWord, so only the
                    // continuation enters knownWords and letterCounts.
                    wordDetails = words.shuffled()[0]
                    wordMeaning = showWord(wordsOther)
                    view?.let {
                        (it as WordActionListener).swapWords(wordDetails, wordMeaning)
                    }
                } else {
                    // showWord runs here, before the server call, so the counters change even if
                    // the server later leads to a not-found result.
                    fetchServerWords(
                        word,
                        wordLike,
                        if (words.isNotEmpty()) words.shuffled()[0] else null,
                        if (wordsOther.isNotEmpty()) showWord(wordsOther) else null
                    )
                }
            } else {
                Logger.log("HERE issue results")
            }
        })
    }


    /**
     * Shows one random word that starts with start, local results first. This pick bypasses
     * showWord, so knownWords and letterCounts stay unchanged. The server is asked only when
     * isOther is true and nothing was found locally. An empty or fully blocked server result gives
     * no view call.
     */
    fun findNextWordWithStart(start: String, isOther: Boolean) {
        val wordLike = start + "%"
        Logger.log("HERE findNextWordWithStart $wordLike")
        val localSingle = WordDatabase.getDatabase().wordDao().searchByWordLike(wordLike, UserManager.getBlocked())
        launchSingle(localSingle, { wordData ->
            Logger.log("findNextWordWithStart " + wordData.size)
            if (wordData.isNotEmpty()) {
                val wordMeaningItem = wordData.shuffled()[0]
                view?.let {
                    (it as WordActionListener).showWordDetails(wordMeaningItem)
                }
            } else if (isOther) {
                val lang = LanguageUtils.currentLanguage()
                launchSingle(service.getWords(lang, wordLike), { wordDataLast ->
                    Logger.log("findNextWordWithStart2 " + wordDataLast.size)

                    val nonBlockedWords = wordDataLast.filter { !UserManager.getBlocked().contains(it.id) }

                    if (nonBlockedWords.isNotEmpty()) {
                        val wordData = nonBlockedWords.shuffled()[0]
                        view?.let {
                            (it as WordActionListener).showWordDetails(wordData)
                        }
                    }
                })
            }
        })
    }

    /**
     * Asks WordSelector for up to 1000 random words under the given filters, then hands them to
     * onReceiveNewWords, which shows one chosen through showWord.
     */
    fun loadFirstWords(filters: Filters) {
        Logger.log("HERE getFirst")
        launchSingle(WordSelector.getRandomWords(listOf(), 1000, filters), {
            Logger.log("HERE getFirst2")
            onReceiveNewWords(it)
        })
    }

}
