/*
 * Declares the lookups, searches and writes on word rows, with two kinds of return: RxJava Singles
 * that deliver a result or an error to a subscriber, and plain values that exist before the call
 * returns on the caller's thread. Filters arrive as lists of ids, grades and kinds, and many
 * lookups also take ids to leave out. The functions with bodies run no queries of their own. Each
 * forwards to one declared function with a fixed argument, and two of them unwrap a Single with
 * blockingGet, which holds the calling thread until the value arrives and throws the Single's
 * error.
 */
package app.data.dao

import com.pelreria.data.entity.WordEntity
import com.pelreria.data.entity.WordTranslationEntity

import io.reactivex.Single

/**
 * Queries on the `words` table; WordDaoImpl runs them. Grades are "A", "B" or "C"; the functions
 * with a body are built on the queries above them.
 */
interface WordDao {
    /**
     * getAll passes all three grades here and blocks on the Single, so a slow or failing query
     * shows up there as a wait or a thrown exception.
     */
    fun getWordsByGrades(grades: List<String>): Single<List<WordEntity>>

    /**
     * Leaves out the ids that hold a "-".
     */
    fun getSingleWordsByGrades(includedGrades: List<String>): Single<List<WordEntity>>

    fun getWordsByKindAndGrade(includedGrades: List<String>, includedKinds: List<String>): Single<List<WordEntity>>

    fun getWordsByKindAndGradeNoCompound(includedGrades: List<String>, includedKinds: List<String>): Single<List<WordEntity>>

    /**
     * excludedIds is typed ArrayList, so a caller holding a read-only List must copy it first, for
     * example with ArrayList(list). The same holds for every function here that takes an
     * ArrayList.
     */
    fun getWordsByFilters(
        ids: List<String>,
        excludedIds: ArrayList<String>,
        includedGrades: List<String>,
        includedKinds: List<String>
    ): Single<List<WordEntity>>

    fun getWordsByFiltersNoCompound(
        ids: List<String>,
        excludedIds: ArrayList<String>,
        includedGrades: List<String>,
        includedKinds: List<String>
    ): Single<List<WordEntity>>

    fun getWordsByIdsAndGrades(
        ids: List<String>,
        excludedIds: ArrayList<String>,
        includedGrades: List<String>
    ): Single<List<WordEntity>>

    fun getWordsByIdsAndGradesNoCompound(
        ids: List<String>,
        excludedIds: ArrayList<String>,
        includedGrades: List<String>
    ): Single<List<WordEntity>>

    /**
     * Returns a plain List, so the result is built before the call returns.
     * getWordsByIdsExcludingIds takes the same arguments but returns a Single, and
     * findWordsByIdsDefault relies on this synchronous form.
     */
    fun getWordsByIdsExcluding(ids: List<String>, excludedIds: List<String>): List<WordEntity>

    fun getWordsByIdsExcludingIds(ids: List<String>, excludedIds: List<String>): Single<List<WordEntity>>

    fun getIdsByGradeAndKind(includedGrade: List<String>, includedKinds: List<String>): List<String>

    fun findIdsByGradeAndKind(includedGrades: List<String>, includedKinds: List<String>): List<String>

    fun getIdsByGradeExcluding(includedGrades: List<String>, excludedIds: ArrayList<String>): List<String>

    fun getIdsByGradeExcludingIds(includedGrades: List<String>, excludedIds: ArrayList<String>): List<String>

    fun getIdsOfNonBasicKinds(): List<String>

    fun getNonBasicKindIds(): List<String>

    /**
     * The given ids that have a row.
     */
    fun findExistingIds(ids: List<String>): Single<List<String>>

    fun searchByWord(prefix: String, excludedIds: ArrayList<String>): List<WordEntity>

    fun searchByWordLike(prefix: String, excludedIds: ArrayList<String>): Single<List<WordEntity>>

    fun searchByTranslation(partialTranslation: String, excludedIds: ArrayList<String>): Single<List<WordEntity>>

    fun searchByTranslationExcluding(prefix: String, excludedIds: List<String>): List<WordEntity>

    fun findByWordExcluding(searchWord: String, excludedIds: ArrayList<String>): Single<List<WordEntity>>

    fun getWordTranslations(wordIds: List<String>): Single<List<WordTranslationEntity>>

    fun getCount(): Int

    /**
     * Returns null when no row matches.
     */
    fun getWordById(wordId: String): WordEntity?

    /**
     * Fails with EmptyResultSetException when no row matches.
     */
    fun findWordById(wordId: String): Single<WordEntity>

    fun insertWord(word: WordEntity)

    fun insertWords(words: List<WordEntity>)

    fun updateWord(word: WordEntity)

    fun deleteById(wordId: String)

    /**
     * Every word of the three grades.
     */
    fun getAll(): List<WordEntity> = getWordsByGrades(listOf("A", "B", "C")).blockingGet()

    /**
     * Returns the Single from getWordsByIdsExcludingIds as is, so unlike getAll it never blocks
     * the caller.
     */
    fun findByIds(ids: List<String>): Single<List<WordEntity>> = getWordsByIdsExcludingIds(ids, emptyList())

    /**
     * arrayListOf() makes a new empty ArrayList on each call. emptyList() would not compile here
     * because the parameter wants an ArrayList, not a List. blockingGet then waits for the Single
     * and rethrows its error.
     */
    fun getWordsByIdsAndGradesDefault(ids: List<String>, includedGrades: List<String>): List<WordEntity> =
        getWordsByIdsAndGrades(ids, arrayListOf(), includedGrades).blockingGet()

    /**
     * The words of the first list that are not in the second.
     */
    fun getWordsByListsDefault(firstList: List<String>, secondList: List<String>): Single<List<WordEntity>> =
        getWordsByIdsExcludingIds(firstList, secondList)

    /**
     * Passes emptyList() as the exclusion list, which fits because this parameter is a List. The
     * call is synchronous, so nothing needs unwrapping.
     */
    fun findWordsByIdsDefault(ids: List<String>): List<WordEntity> = getWordsByIdsExcluding(ids, emptyList())
}
