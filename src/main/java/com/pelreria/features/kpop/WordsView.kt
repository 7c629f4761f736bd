/*
 * Loads a song's word cards. loadMissingIds reads the tokens' words from the local word database
 * and fetches any that are still missing from the service. It stores what comes back and then
 * attaches a word to each token. Only tokens that found a word reach the view through storeTokens,
 * which also records their ids in wordIds. loadKpopSong is a separate request that hands a fetched
 * song to the view to open. Work runs in mainScope coroutines, and database access moves to IO.
 */
package com.pelreria.features.kpop

import app.congrats.BasePresenter
import com.pelreria.data.db.MatchingDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CardToken
import com.pelreria.util.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class WordsView : BasePresenter() {

    /**
     * Word ids of the tokens last shown, in token order, rebuilt on each storeTokens call.
     */
    val wordIds = ArrayList<String>()



    private fun insertMissingWords(lang: String, ids: ArrayList<String>, fullWords: ArrayList<WordEntity>, tokens: List<CardToken>) {
        val wordEntities = ArrayList<WordEntity>()
        Logger.log("insertMissingWords for $lang with ${ids.size} ids token ${tokens.size} fullWords ${fullWords.size}")
        // On success, words and matchings with an empty id are dropped before storing. On error,
        // tokens are matched against the locally found words only.
        executeSingle(service.postAllMissing(lang, ids), {
            it.words.forEach { word ->
                if(word.id.isNotEmpty()){
                    wordEntities.add(word)
                }
            }
            // Words are inserted on IO and then merged into fullWords, so matching sees both local
            // and fetched words. A closed database or a failed insert only skips storage; matching
            // still runs.
            mainScope.launch {
                val wordDb = WordDatabase.getDatabase()
                if (wordDb.isOpen) {
                    try {
                        withContext(Dispatchers.IO) {
                            wordDb.wordDao().insertWords(wordEntities)
                        }
                    } catch (e: Exception) {
                        Logger.log("could not insert")
                    }
                }
                fullWords.addAll(wordEntities)
                matchTokensToWords(tokens, fullWords)
            }
            val matchings = ArrayList<MatchingEntity>()
            it.matchings.forEach { matching ->
                if(matching.id.isNotEmpty()){
                    matchings.add(matching)
                }
            }
            // Matchings are stored separately on IO and do not hold up token matching.
            mainScope.launch(Dispatchers.IO) {
                val matchDb = MatchingDatabase.getDatabase()
                if (matchDb.isOpen) {
                    try {
                        matchDb.matchingDao().insert(matchings)
                    } catch (e: Exception) {
                        Logger.log("could not insert")
                    }
                }
            }
        }, onError = {
            matchTokensToWords(tokens, fullWords)
        })
    }

    /**
     * Each token takes the first word with its id, and tokens with no such word are dropped. For
     * tokens with ids [x, y] and words [x], only the x token is kept.
     */
    private fun matchTokensToWords(tokens: List<CardToken>, words: List<WordEntity>) {
        val matchedTokens = ArrayList<CardToken>()
        tokens.forEach { token ->
            for (word in words) {
                if (word.id == token.wordId) {
                    token.wordEntity = word
                    matchedTokens.add(token)
                    break
                }
            }
        }
        storeTokens(matchedTokens)
    }

    private fun storeTokens(tokens: List<CardToken>) {
        wordIds.clear()
        tokens.forEach { token ->
            wordIds.add(token.wordId)
        }
        (view as KpopSongView?)?.showSongs(tokens)
    }

    fun loadKpopSong(artist: String, songText: String) {
        executeSingle(service.getKpopSongForArtist(artist, songText), {
            (view as KpopSongView?)?.openSong(it)
            Logger.log(it.toString())
        })
    }

    fun loadMissingIds(tokens: List<CardToken>){
        try {
            Logger.log("getMissingIds ${tokens.size}")
            var lang = LanguageUtils.currentLanguage()
            if (lang == "ko") {    // if the app language is korean, get everything in english
                lang = "en"
            }
            val wordIds = mutableSetOf<String>()
            tokens.forEach { token ->
                wordIds.add(token.wordId)
            }
            val fullWords = ArrayList<WordEntity>()
            val missingWordsIds = ArrayList<String>()
            if (tokens.isEmpty()) {
                matchTokensToWords(tokens, listOf())
            }

            mainScope.launch {
                // Blocked words are left out by the query, so they end up neither in fullWords nor
                // among the found ids.
                val fetchedWords = async(Dispatchers.IO) {
                    WordDatabase.getDatabase().wordDao().getWordsByIdsExcluding(wordIds.toList(), UserManager.getBlocked())
                }.await().also { fullWords.addAll(it) }
                val foundWordIds = fetchedWords.map { it.id }
                // Missing ids are the requested ids minus those found. For example, {a,b,c} minus
                // found {a,c} gives [b]. Blocked words are not counted as missing.
                missingWordsIds.addAll(wordIds)
                missingWordsIds.removeAll(foundWordIds.toSet())
                missingWordsIds.removeAll(UserManager.getBlocked().toSet())
                // When nothing is missing, matching runs directly on the local words with no
                // network call.
                if (missingWordsIds.isNotEmpty()) {
                    insertMissingWords(lang, missingWordsIds, fullWords, tokens)
                } else {
                    matchTokensToWords(tokens, fullWords)
                }
            }
        } catch (e: Exception){
            Logger.log("Can't get missing IDs for KPOP: $e")
        }
    }

}
