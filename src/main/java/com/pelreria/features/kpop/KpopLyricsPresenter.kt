/*
 * Loads a song's lyrics and turns its cards into one ordered list of word ids, then resolves those
 * ids to word entities so the view can show them. loadKpopSong is the entry point. It chooses
 * applyLyricsSong or applyPlainSong, and both refill cardWordIds before calling loadWordsFromDb.
 * Words found locally go through applyWordDiff. If any ids are missing, fetchMissingWords requests
 * them from the service, stores the results and then calls showLyrics. The two seek methods depend
 * on the index maps that applyLyricsSong builds.
 */
package com.pelreria.features.kpop

import app.congrats.BasePresenter
import com.pelreria.data.db.MatchingDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.LyricSong
import com.pelreria.util.LanguageUtils
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ReviewWords
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class KpopLyricsPresenter : BasePresenter() {

    /**
     * Flat, ordered list of word ids with one entry per card, shared by every later step;
     * getCardWordIdList hands out this same list object.
     */
    private var cardWordIds: ArrayList<String> = ArrayList()

    // lineIndex → cardIndex (start of that line in the flat card list)
    private val lineStartCardIndex: MutableMap<Int, Int> = LinkedHashMap()

    // cardIndex → lineIndex (reverse, derived from lineStartCardIndex)
    private var cardIndexToLine: MutableMap<Int, Int> = LinkedHashMap()

    fun loadKpopSong(artist: String, title: String) {
        val language = LanguageUtils.currentLanguage()

        executeSingle(service.getKpopSongWithLyrics(language, artist, title), { lyricSong ->
            val lines = lyricSong.lines
            if (lines != null) {
                // Collect each line's card ids from its words
                lines.forEach { line ->
                    val cardIds = java.util.ArrayList<String>()
                    line.words.forEach { w ->
                        cardIds.addAll(w.cardIds)
                    }
                    // Each line's cardIds are replaced by its words' ids concatenated in word
                    // order, with duplicates kept.
                    line.cardIds = cardIds
                }
                // Only a non-null lines list together with the remote flag takes the line-aware
                // path; every other case falls back to the plain card list.
                if (RemoteConfigHelper.hasLyricsFeature()) {
                    applyLyricsSong(lyricSong)
                } else {
                    applyPlainSong(lyricSong)
                }
            } else {
                applyPlainSong(lyricSong)
            }
        })
    }

    fun getCardWordIdList(): List<String> = cardWordIds

    fun seekToCardLine(cardIndex: Int) {
        // Only card indices that begin a line are keys, so any other index returns without
        // scrolling.
        val lineIndex = cardIndexToLine[cardIndex] ?: return
        (view as LyricSongView?)?.scrollToLine(lineIndex)
    }

    fun seekToLine(lineIndex: Int) {
        val cardIndex = lineStartCardIndex[lineIndex] ?: return
        (view as LyricSongView?)?.setSelectedLine(cardIndex)
    }

    private fun applyPlainSong(song: LyricSong) {
        cardWordIds.clear()
        // Ids are taken one per card in song.cards order, and no line maps are rebuilt.
        song.cards.forEach { cardWordIds.add(it.wordId) }
        (view as LyricSongView?)?.onLyricSelected(song)
        loadWordsFromDb()
    }

    private fun applyLyricsSong(song: LyricSong) {
        cardWordIds.clear()
        lineStartCardIndex.clear()

        var cardIndex = 0
        // Each line records the running card count before adding its own ids. For example, lines
        // with 2, 0 and 3 usable ids give starts 0, 2 and 2, and the count ends at 5.
        song.lines!!.forEachIndexed { lineIndex, line ->
            lineStartCardIndex[lineIndex] = cardIndex
            // Ids equal to "-1" are neither listed nor counted, so card indices stay aligned with
            // cardWordIds.
            val wordIds = line.cardIds.filter { it != "-1" }
            cardIndex += wordIds.size
            cardWordIds.addAll(wordIds)
        }

        cardIndexToLine.clear()
        // Build reverse map: cardIndex → lineIndex
        @Suppress("UNCHECKED_CAST")
        cardIndexToLine = lineStartCardIndex.entries
            .associate { it.value to it.key } as MutableMap<Int, Int>

        lineStartCardIndex.forEach {
            Logger.log("${it.key}: ${it.value}")
        }
        cardIndexToLine.forEach {
            Logger.log("${it.key}: ${it.value}")
        }

        (view as LyricSongView?)?.onLyricSongChanged(song)
        loadWordsFromDb()
    }

    private fun loadWordsFromDb() {
        executeSingle(
            WordDatabase.getRepository()
                .getWordsExcluding(cardWordIds, UserManager.getBlocked()),
            { list -> onWordsLoaded(list) }
        )
    }

    private fun onWordsLoaded(wordsDB: List<WordEntity>) {
        applyWordDiff(cardWordIds, wordsDB)
    }

    private fun applyWordDiff(listOfIds: List<String>, wordsDB: List<WordEntity>) {
        val listOfNonExistingIds = ReviewWords.instance
            .findMissingIds(listOfIds, wordsDB)

        // Any id reported missing sends the whole batch through the network fetch; otherwise the
        // local words are shown directly.
        if (listOfNonExistingIds.isNotEmpty()) {
            fetchMissingWords(listOfNonExistingIds, ArrayList(wordsDB))
        } else {
            val wordsOfCurrentCard = ArrayList<WordEntity>()
            // Output follows cardWordIds order, repeats a word for duplicate ids and skips ids
            // with no entity.
            for (id in cardWordIds) {
                val word = wordsDB.firstOrNull { it.id == id }
                if (word != null) wordsOfCurrentCard.add(word)
            }
            (view as LyricSongView?)?.showLyrics(wordsOfCurrentCard)
        }
    }

    private fun fetchMissingWords(
        listOfNonExistingIds: List<String>,
        wordsFromDb: ArrayList<WordEntity>
    ) {
        val wordsToInsert = ArrayList<WordEntity>()
        val missingIdsToBlock = HashSet<String>()
        // The local words are seeded first, so the final lookup can use both local and fetched
        // words.
        wordsToInsert.addAll(wordsFromDb)

        val language = LanguageUtils.currentLanguage()
        executeSingle(
            service.postAllMissing(language, listOfNonExistingIds),
            { allMissing ->
            allMissing.words.forEach { if (it.id.isNotEmpty()) wordsToInsert.add(it) }

            missingIdsToBlock.addAll(PreferencesManager.getMissingIdBlockList())

            // Ids still unresolved after the fetch join the persisted block list, and the HashSet
            // merge keeps each id once.
            listOfNonExistingIds.forEach { id ->
                if (!wordsToInsert.any { it.id == id }) {
                    missingIdsToBlock.add(id)
                }
            }

            PreferencesManager.saveMissingIdBlockList(missingIdsToBlock.toList())

            // The insert runs on IO and the view update runs on Main afterwards; a failed insert
            // is only logged, and the lyrics are still shown.
            mainScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                val db = WordDatabase.getDatabase()
                if (db.isOpen) {
                    try {
                        withContext(kotlinx.coroutines.Dispatchers.IO) {
                            db.wordDao().insertWords(wordsToInsert)
                        }
                    } catch (e: Exception) {
                        Logger.log("could not insert")
                    }
                }

                val wordsOfCurrentCard: ArrayList<WordEntity> = ArrayList()
                for (id in cardWordIds) {
                    val word = wordsToInsert.firstOrNull { it.id == id }
                    if (word != null) wordsOfCurrentCard.add(word)
                }
                (view as LyricSongView?)?.showLyrics(wordsOfCurrentCard)
            }

            val matchingList = allMissing.matchings
            val newList = ArrayList<MatchingEntity>()
                matchingList.forEach { if (it.id.isNotEmpty()) newList.add(it) }
            // Matchings are stored in a separate IO job, with no ordering relative to the word
            // insert or the view update.
            mainScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                val matchDb = MatchingDatabase.getDatabase()
                if (matchDb.isOpen) {
                    try {
                        matchDb.matchingDao().insert(newList)
                    } catch (e: Exception) {
                        Logger.log("could not insert")
                    }
                }
            }
        })
    }
}
