/*
 * Passes id-list word queries straight to WordDao, in a blocking form and in an RxJava Single form
 * of the same filter.
 */
package dao

import app.data.dao.WordDao
import com.pelreria.data.entity.WordEntity
import io.reactivex.Single

/**
 * Word lookups by id over the DAO of words.db; WordDatabase.getRepository keeps one.
 */
class WordRepository(private val wordDao: WordDao) {
    /**
     * Blocking: the words of ids that are not in excludedIds.
     */
    fun findWords(ids: List<String>, excludedIds: List<String>): List<WordEntity> =
        wordDao.getWordsByIdsExcluding(ids, excludedIds)

    /**
     * The Rx form of findWords; the DAO supplies the Single and its threading.
     */
    fun getWordsExcluding(ids: List<String>, excludedIds: List<String>): Single<List<WordEntity>> =
        wordDao.getWordsByIdsExcludingIds(ids, excludedIds)
}
