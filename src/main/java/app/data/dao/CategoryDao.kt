/*
 * Declares the queries on the two tables; the two default methods build combined operations out of
 * the abstract ones.
 */
package app.data.dao

import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.CategoriesWordsEntity

/**
 * The user's categories (`categories`) and their words (`categories_words`); CategoryDaoImpl runs
 * the queries. Inserts replace a row with the same id.
 */
interface CategoryDao {
    fun insertCategory(item: CategoriesEntity)

    fun insertCategoryWord(item: CategoriesWordsEntity)

    /**
     * The category and its words; CategoryDaoImpl runs this in one transaction.
     */
    fun insertCategoryWithWords(category: CategoriesEntity, words: List<CategoriesWordsEntity>) {
        // The category is inserted before its words; an empty word list inserts only the category.
        insertCategory(category)
        words.forEach { insertCategoryWord(it) }
    }

    fun deleteCategoryById(categoryId: String)

    fun deleteCategoryWordPair(wordId: String, categoryId: String)

    fun deleteCategoryWordsByCategory(categoryId: String)

    /**
     * Removes only the links between the listed words and this one category.
     */
    fun deleteCategoryWordsByWords(wordIds: List<String>, categoryId: String)

    fun deleteAllCategories()

    fun deleteAllCategoryWords()

    /**
     * Empties both tables.
     */
    fun deleteAll() {
        // Categories are cleared before their words; the two deletes are separate calls.
        deleteAllCategories()
        deleteAllCategoryWords()
    }

    fun updateCategoryName(categoryId: String, name: String)

    fun getAllCategories(): List<CategoriesEntity>

    fun getWordIdsByCategory(categoryId: String): List<String>

    fun getCategoriesByIds(ids: Set<String>): List<CategoriesEntity>
}
