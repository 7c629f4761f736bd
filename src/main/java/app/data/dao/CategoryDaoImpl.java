/*
 * Implements CategoryDao on a RoomDatabase for two tables: categories, whose rows hold a string id
 * and a name, and categories_words, which links a category id to a word id under a numeric row id.
 * Single-row inserts go through insertion adapters built once in the constructor. Fixed-text
 * deletes and the rename reuse SharedSQLiteStatement objects: each is acquired, bound, run inside
 * a transaction and then released. Reads borrow a pooled RoomSQLiteQuery and map each cursor row
 * to an entity or a string. Methods that take a list or set build their SQL on each call, with one
 * placeholder per element, and two methods hand their work to the interface's default bodies.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.pelreria.data.entity.CategoriesEntity;
import com.pelreria.data.entity.CategoriesWordsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Database that every adapter and statement is created against; every transaction in this
     * class begins and ends on it.
     */
    private final RoomDatabase __db;

    /**
     * Writes one categories_words row per insert call; it is built once in the constructor, so its
     * compiled INSERT is reused.
     */
    private final EntityInsertionAdapter<CategoriesWordsEntity> __insertionAdapterOfCategoriesWordsEntity;

    private final EntityInsertionAdapter<CategoriesEntity> __insertionAdapterOfCategoriesEntity;

    private final EntityDeletionOrUpdateAdapter<CategoriesWordsEntity> __deletionAdapterOfCategoriesWordsEntity;

    private final EntityDeletionOrUpdateAdapter<CategoriesEntity> __deletionAdapterOfCategoriesEntity;

    /**
     * Each SharedSQLiteStatement hands out one cached compiled statement while it is free, so
     * callers must release it in a finally block, or later callers get a freshly compiled
     * statement instead of the cached one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByWordAndCategory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryById;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCategoryName;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategoryWords;

    public CategoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoriesWordsEntity = new EntityInsertionAdapter<CategoriesWordsEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 does
                // not write 0 as its key: id 0 with category c and word w inserts (NULL, c, w).
                // Any other id is written as given, and OR REPLACE lets that row overwrite one
                // that clashes on a unique key.
                return "INSERT OR REPLACE INTO `categories_words` (`id`,`category_id`,`word_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CategoriesWordsEntity value) {
                bindEntity(statement, value);
            }

            protected void bindEntity(final SupportSQLiteStatement statement,
                    final CategoriesWordsEntity entity) {
                // Bind order must follow the column list in createQuery: the id as a long, then
                // the category and word ids as strings.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getCategoryId());
                statement.bindString(3, entity.getWordId());
            }
        };
        this.__insertionAdapterOfCategoriesEntity = new EntityInsertionAdapter<CategoriesEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a second insert with a clashing key overwrite the stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `categories` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CategoriesEntity value) {
                bindEntity(statement, value);
            }

            protected void bindEntity(final SupportSQLiteStatement statement,
                    final CategoriesEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getName());
            }
        };
        this.__deletionAdapterOfCategoriesWordsEntity = new EntityDeletionOrUpdateAdapter<CategoriesWordsEntity>(__db) {
            @Override
            protected String createQuery() {
                // Matches a link row only by its numeric id; the category and word ids of the
                // passed entity are not bound.
                return "DELETE FROM `categories_words` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CategoriesWordsEntity value) {
                bindEntity(statement, value);
            }

            protected void bindEntity(final SupportSQLiteStatement statement,
                    final CategoriesWordsEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__deletionAdapterOfCategoriesEntity = new EntityDeletionOrUpdateAdapter<CategoriesEntity>(__db) {
            @Override
            protected String createQuery() {
                // Matches a category row by its string id alone; rows in categories_words are not
                // touched by this statement.
                return "DELETE FROM `categories` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CategoriesEntity value) {
                bindEntity(statement, value);
            }

            protected void bindEntity(final SupportSQLiteStatement statement,
                    final CategoriesEntity entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteByWordAndCategory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // word_id is placeholder 1 and category_id is placeholder 2;
                // deleteCategoryWordPair binds them in that order.
                final String query = "DELETE FROM categories_words where word_id is ? and category_id is ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM categories_words where category_id is ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteCategoryById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM categories where id is ?";
                return query;
            }
        };
        this.__preparedStmtOfUpdateCategoryName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The new name fills the first placeholder and the id fills the second, so
                // updateCategoryName binds name before categoryId.
                final String query = "UPDATE categories SET name = ? where id is ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this removes every category row in one statement.
                final String query = "DELETE FROM categories";
                return query;
            }
        };
        this.__preparedStmtOfDeleteAllCategoryWords = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this removes every link row and leaves the categories
                // table as it is.
                final String query = "DELETE FROM categories_words";
                return query;
            }
        };
    }

    @Override
    public void insertCategoryWord(final CategoriesWordsEntity item) {
        // Room's guard against running this blocking call from a coroutine context inherited from
        // a suspending transaction; in that case it throws instead of going on.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back; otherwise the insert is committed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategoriesWordsEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertCategory(final CategoriesEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategoriesEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertCategoryWithWords(final CategoriesEntity category,
            final List<CategoriesWordsEntity> words) {
        // One outer transaction wraps the interface's default body, so any DAO calls that body
        // makes join this transaction and commit or roll back together with it.
        __db.beginTransaction();
        try {
            CategoryDao.DefaultImpls.insertCategoryWithWords(this, category, words);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Delegates to the interface's default body; no transaction is opened here, so its steps
        // are grouped only if that body groups them.
        CategoryDao.DefaultImpls.deleteAll(this);
    }

    @Override
    public void deleteCategoryWordsByCategory(final String categoryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = __preparedStmtOfDeleteByCategory.acquire();
        int _argIndex = 1;
        statement.bindString(_argIndex, categoryId);
        try {
            // The transaction sits inside the outer try, so the statement is released even when
            // the delete or the commit throws.
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Hands the compiled statement back so the next caller can reuse it.
            __preparedStmtOfDeleteByCategory.release(statement);
        }
    }

    @Override
    public void deleteCategoryWordsByWords(final List<String> wordIds, final String categoryId) {
        __db.assertNotSuspendingTransaction();
        // The SQL is built on each call because the IN list length varies: for wordIds [a, b] and
        // categoryId c the text becomes DELETE FROM categories_words WHERE word_id IN (?,?) AND
        // category_id = ?, with a, b and c bound to placeholders 1, 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM categories_words WHERE word_id IN (");
        final int _inputSize = wordIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND category_id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled for each call, since the text changes with the list size
        // and cannot share one cached statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : wordIds) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The category id always takes the slot after the last word id, which is placeholder 1 +
        // size; for two word ids that is 3.
        _argIndex = 1 + _inputSize;
        _stmt.bindString(_argIndex, categoryId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCategoryWordPair(final String wordId, final String categoryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = __preparedStmtOfDeleteByWordAndCategory.acquire();
        int _argIndex = 1;
        statement.bindString(_argIndex, wordId);
        _argIndex = 2;
        statement.bindString(_argIndex, categoryId);
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByWordAndCategory.release(statement);
        }
    }

    @Override
    public void deleteCategoryById(final String categoryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = __preparedStmtOfDeleteCategoryById.acquire();
        int _argIndex = 1;
        // Removes only the categories row; links to this id in categories_words stay unless
        // deleteCategoryWordsByCategory is also called.
        statement.bindString(_argIndex, categoryId);
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteCategoryById.release(statement);
        }
    }

    @Override
    public void updateCategoryName(final String categoryId, final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = __preparedStmtOfUpdateCategoryName.acquire();
        int _argIndex = 1;
        statement.bindString(_argIndex, name);
        _argIndex = 2;
        statement.bindString(_argIndex, categoryId);
        try {
            __db.beginTransaction();
            try {
                // When no category has this id, zero rows are updated, and the caller is not told
                // about that case.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateCategoryName.release(statement);
        }
    }

    @Override
    public void deleteAllCategoryWords() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = __preparedStmtOfDeleteAllCategoryWords.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllCategoryWords.release(statement);
        }
    }

    @Override
    public void deleteAllCategories() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = __preparedStmtOfDeleteAllCategories.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllCategories.release(statement);
        }
    }

    @Override
    public List<CategoriesEntity> getAllCategories() {
        // DISTINCT drops rows that are identical in both columns, and because there is no ORDER
        // BY, the list follows whatever order SQLite returns.
        final String _sql = "SELECT DISTINCT * FROM categories";
        // Borrows a pooled query object sized for zero arguments; it goes back to the pool in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading from a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Capacity is set to the row count, so an empty table returns an empty list, not null.
            final List<CategoriesEntity> _result = new ArrayList<CategoriesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CategoriesEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new CategoriesEntity(_tmpId,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query runs on both a normal return and an
            // exception, which returns the query object to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getWordIdsByCategory(final String categoryId) {
        // Yields one entry per distinct word id linked to the category; duplicate links for the
        // same word collapse to a single entry.
        final String _sql = "SELECT DISTINCT word_id FROM categories_words where category_id is ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, categoryId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Index 0 is safe because the query selects a single column.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CategoriesEntity> getCategoriesByIds(final Set<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder is appended per id: a set of {x, y} yields id IN (?,?), with x and y
        // bound in the set's iteration order.
        _stringBuilder.append("SELECT DISTINCT * FROM categories where id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // The argument count passed to acquire must equal the placeholder count, so both are sized
        // from the same ids.size().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : ids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<CategoriesEntity> _result = new ArrayList<CategoriesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CategoriesEntity _item_1;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item_1 = new CategoriesEntity(_tmpId,_tmpName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, because every column here maps directly to a long or a
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
