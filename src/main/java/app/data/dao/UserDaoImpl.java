/*
 * Stores and loads user profiles as rows of the User table, turning list-valued fields into
 * strings through Converters and back. Every method runs synchronously on the calling thread.
 * insert and deleteAll each wrap one statement in a transaction. findById and getAll query the
 * table, rebuild UserEntity objects column by column, and release their cursor and query before
 * returning. The insert and delete statements name the table User and the queries name it user;
 * SQLite matches table names regardless of case, so both refer to the same table.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.pelreria.data.entity.UserEntity;
import com.pelreria.data.model.WordLevel;
import com.pelreria.util.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // Shared database; each method first checks that it is not inside a suspending transaction.
  private final RoomDatabase __db;

  // Insert-or-replace adapter, so inserting a user whose id already exists replaces the whole
  // stored row.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Deletes the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  // Reusable statement that empties the user table; deleteAll takes it with acquire and hands it
  // back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes bind indexes 1 to 19 in bind below; adding a column means updating
        // both together.
        return "INSERT OR REPLACE INTO `User` (`id`,`name`,`email`,`lvl`,`premium`,`photo`,`level`,`categories`,`favorites`,`blocked`,`streak`,`long_streak`,`next_streak`,`review_count`,`new_count`,`swipe_count`,`points_day`,`ts_categories`,`_ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // id, name, email, level and the converted list strings are bound with bindString without
        // a null check, so those values must be non-null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getEmail());
        final String _tmp;
        // lvl is a nested list of WordLevel values stored as one string. findById and getAll read
        // it back with Converters.fromString, so the two conversions must stay inverse.
        _tmp = Converters.fromArrayList(value.getLvl());
        stmt.bindString(4, _tmp);
        final int _tmp_1;
        // The boolean is stored as 1 for true and 0 for false; the readers treat any non-zero
        // value as true.
        _tmp_1 = value.getPremium() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // photo is the only nullable text column: null binds SQL NULL, and the readers turn it
        // back into null.
        if (value.getPhotoUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUri());
        }
        // level is a plain string column, separate from the converted lvl list bound at index 4.
        stmt.bindString(7, value.getLevel());
        final String _tmp_2;
        // categories, favorites and blocked each become one string through fromListToString and
        // come back through fromStringToList.
        _tmp_2 = Converters.fromListToString(value.getCategories());
        stmt.bindString(8, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.fromListToString(value.getFavorites());
        stmt.bindString(9, _tmp_3);
        final String _tmp_4;
        _tmp_4 = Converters.fromListToString(value.getBlocked());
        stmt.bindString(10, _tmp_4);
        // The nullable counters from streak through _ts bind SQL NULL when unset, so a missing
        // value stays distinguishable from 0 when read.
        if (value.getStreak() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStreak());
        }
        if (value.getLongStreak() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLongStreak());
        }
        if (value.getNextStreak() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getNextStreak());
        }
        if (value.getReviewCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getReviewCount());
        }
        if (value.getNewCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNewCount());
        }
        if (value.getSwipeCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSwipeCount());
        }
        if (value.getPointsDay() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPointsDay());
        }
        if (value.getTsCategories() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTsCategories());
        }
        if (value.get_ts() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.get_ts());
        }
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, with no WHERE clause; on an empty table it simply deletes nothing.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  // Empty list: this DAO declares no converters of its own and calls Converters directly.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UserEntity entry) {
    // Fails fast inside a suspending transaction; after that the single insert commits only if it
    // returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // assertNotSuspendingTransaction runs before the prepared statement is acquired and the
    // transaction opens.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is returned through release even when the delete or commit throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public UserEntity findById(final String id) {
    // No LIMIT is given; if several rows matched, only the first would be used below.
    final String _sql = "SELECT * FROM user WHERE id IS ?";
    // The query has one argument slot and is acquired from Room's pool; the finally returns it
    // with release once the cursor is closed.
    final RoomSQLiteQuery _computedCount = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _computedCount.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The query runs at once on the calling thread, so this method blocks until the row is read.
    final Cursor _cursor = DBUtil.query(__db, _computedCount, false, null);
    try {
      // Positions are resolved by column name, so the order of SELECT * does not matter, and a
      // missing column throws rather than reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      // _cursorIndexOfLevel points at the lvl column and _cursorIndexOfLevel_1 at the level
      // column; the two are easy to swap when editing.
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lvl");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfLevel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
      final int _cursorIndexOfLongStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "long_streak");
      final int _cursorIndexOfNextStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "next_streak");
      final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "review_count");
      final int _cursorIndexOfNewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_count");
      final int _cursorIndexOfSwipeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "swipe_count");
      final int _cursorIndexOfPointsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "points_day");
      final int _cursorIndexOfTsCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_categories");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "_ts");
      final UserEntity _result;
      // Only the first row is read. An empty result makes the method return null rather than
      // throw, so callers must handle a missing user.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final ArrayList<ArrayList<WordLevel>> _tmpLvl;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLevel);
        // The stored lvl text is parsed back into the nested WordLevel lists.
        _tmpLvl = Converters.fromString(_tmp);
        final boolean _tmpPremium;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPremium);
        // Any non-zero stored value, not only 1, reads as premium.
        _tmpPremium = _tmp_1 != 0;
        final String _tmpPhotoUri;
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        final String _tmpLevel;
        // level is read with getString and no isNull check, matching how it was bound.
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel_1);
        final ArrayList<String> _tmpCategories;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        // categories, favorites and blocked are parsed back into ArrayLists by the same converter
        // that dialogs use for highlights.
        _tmpCategories = Converters.fromStringToList(_tmp_2);
        final ArrayList<String> _tmpFavorites;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFavorites);
        _tmpFavorites = Converters.fromStringToList(_tmp_3);
        final ArrayList<String> _tmpBlocked;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBlocked);
        _tmpBlocked = Converters.fromStringToList(_tmp_4);
        // Each nullable counter checks isNull first, because getInt alone does not report that a
        // value is NULL.
        final Integer _tmpStreak;
        if (_cursor.isNull(_cursorIndexOfStreak)) {
          _tmpStreak = null;
        } else {
          _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
        }
        final Integer _tmpLongStreak;
        if (_cursor.isNull(_cursorIndexOfLongStreak)) {
          _tmpLongStreak = null;
        } else {
          _tmpLongStreak = _cursor.getInt(_cursorIndexOfLongStreak);
        }
        final Integer _tmpNextStreak;
        if (_cursor.isNull(_cursorIndexOfNextStreak)) {
          _tmpNextStreak = null;
        } else {
          _tmpNextStreak = _cursor.getInt(_cursorIndexOfNextStreak);
        }
        final Integer _tmpReviewCount;
        if (_cursor.isNull(_cursorIndexOfReviewCount)) {
          _tmpReviewCount = null;
        } else {
          _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
        }
        final Integer _tmpNewCount;
        if (_cursor.isNull(_cursorIndexOfNewCount)) {
          _tmpNewCount = null;
        } else {
          _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount);
        }
        final Integer _tmpSwipeCount;
        if (_cursor.isNull(_cursorIndexOfSwipeCount)) {
          _tmpSwipeCount = null;
        } else {
          _tmpSwipeCount = _cursor.getInt(_cursorIndexOfSwipeCount);
        }
        final Integer _tmpPointsDay;
        if (_cursor.isNull(_cursorIndexOfPointsDay)) {
          _tmpPointsDay = null;
        } else {
          _tmpPointsDay = _cursor.getInt(_cursorIndexOfPointsDay);
        }
        // ts_categories and _ts are read with getLong into Long, and the other counters with
        // getInt into Integer, matching the UserEntity constructor types.
        final Long _tmpTsCategories;
        if (_cursor.isNull(_cursorIndexOfTsCategories)) {
          _tmpTsCategories = null;
        } else {
          _tmpTsCategories = _cursor.getLong(_cursorIndexOfTsCategories);
        }
        final Long _tmpTs;
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _tmpTs = null;
        } else {
          _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        }
        // Argument order must match the UserEntity constructor, which takes lvl before premium and
        // level after photo.
        _result = new UserEntity(_tmpId,_tmpName,_tmpEmail,_tmpLvl,_tmpPremium,_tmpPhotoUri,_tmpLevel,_tmpCategories,_tmpFavorites,_tmpBlocked,_tmpStreak,_tmpLongStreak,_tmpNextStreak,_tmpReviewCount,_tmpNewCount,_tmpSwipeCount,_tmpPointsDay,_tmpTsCategories,_tmpTs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on every path, including when a
      // converter throws.
      _cursor.close();
      _computedCount.release();
    }
  }

  @Override
  public List<UserEntity> getAll() {
    // Reads every row with no filter or ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _computedCount = RoomSQLiteQuery.acquire(_sql, 0);
    // As in findById, the query runs at once and blocks the caller until all rows are mapped.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _computedCount, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lvl");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfLevel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
      final int _cursorIndexOfLongStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "long_streak");
      final int _cursorIndexOfNextStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "next_streak");
      final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "review_count");
      final int _cursorIndexOfNewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_count");
      final int _cursorIndexOfSwipeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "swipe_count");
      final int _cursorIndexOfPointsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "points_day");
      final int _cursorIndexOfTsCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_categories");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "_ts");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      // Each row is mapped exactly as in findById, so a change to one mapping has to be repeated
      // in the other.
      while (_cursor.moveToNext()) {
        final UserEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final ArrayList<ArrayList<WordLevel>> _tmpLvl;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLevel);
        _tmpLvl = Converters.fromString(_tmp);
        final boolean _tmpPremium;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPremium);
        _tmpPremium = _tmp_1 != 0;
        final String _tmpPhotoUri;
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel_1);
        final ArrayList<String> _tmpCategories;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = Converters.fromStringToList(_tmp_2);
        final ArrayList<String> _tmpFavorites;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFavorites);
        _tmpFavorites = Converters.fromStringToList(_tmp_3);
        final ArrayList<String> _tmpBlocked;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBlocked);
        _tmpBlocked = Converters.fromStringToList(_tmp_4);
        final Integer _tmpStreak;
        if (_cursor.isNull(_cursorIndexOfStreak)) {
          _tmpStreak = null;
        } else {
          _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
        }
        final Integer _tmpLongStreak;
        if (_cursor.isNull(_cursorIndexOfLongStreak)) {
          _tmpLongStreak = null;
        } else {
          _tmpLongStreak = _cursor.getInt(_cursorIndexOfLongStreak);
        }
        final Integer _tmpNextStreak;
        if (_cursor.isNull(_cursorIndexOfNextStreak)) {
          _tmpNextStreak = null;
        } else {
          _tmpNextStreak = _cursor.getInt(_cursorIndexOfNextStreak);
        }
        final Integer _tmpReviewCount;
        if (_cursor.isNull(_cursorIndexOfReviewCount)) {
          _tmpReviewCount = null;
        } else {
          _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
        }
        final Integer _tmpNewCount;
        if (_cursor.isNull(_cursorIndexOfNewCount)) {
          _tmpNewCount = null;
        } else {
          _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount);
        }
        final Integer _tmpSwipeCount;
        if (_cursor.isNull(_cursorIndexOfSwipeCount)) {
          _tmpSwipeCount = null;
        } else {
          _tmpSwipeCount = _cursor.getInt(_cursorIndexOfSwipeCount);
        }
        final Integer _tmpPointsDay;
        if (_cursor.isNull(_cursorIndexOfPointsDay)) {
          _tmpPointsDay = null;
        } else {
          _tmpPointsDay = _cursor.getInt(_cursorIndexOfPointsDay);
        }
        final Long _tmpTsCategories;
        if (_cursor.isNull(_cursorIndexOfTsCategories)) {
          _tmpTsCategories = null;
        } else {
          _tmpTsCategories = _cursor.getLong(_cursorIndexOfTsCategories);
        }
        final Long _tmpTs;
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _tmpTs = null;
        } else {
          _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        }
        _item = new UserEntity(_tmpId,_tmpName,_tmpEmail,_tmpLvl,_tmpPremium,_tmpPhotoUri,_tmpLevel,_tmpCategories,_tmpFavorites,_tmpBlocked,_tmpStreak,_tmpLongStreak,_tmpNextStreak,_tmpReviewCount,_tmpNewCount,_tmpSwipeCount,_tmpPointsDay,_tmpTsCategories,_tmpTs);
        // Rows are appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are both released here before returning, unlike the Rx readers in
      // the other DAOs, which release in finalize.
      _cursor.close();
      _computedCount.release();
    }
  }
}
