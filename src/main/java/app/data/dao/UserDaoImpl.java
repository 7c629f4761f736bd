package app.data.dao;

import S1.i_2;
import S1.j_2;
import S1.r_2;
import S1.u_2;
import S1.x_2;

import W1.k_2;

import U1.a_2;
import U1.b_2;

import android.database.Cursor;

import com.pelreria.data.entity.UserEntity;
import com.pelreria.data.model.WordLevel;
import com.pelreria.util.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  private final r_2 __db;

  private final j_2<UserEntity> __insertionAdapterOfUserEntity;

  private final i_2<UserEntity> __deletionAdapterOfUserEntity;

  private final x_2 __preparedStmtOfDeleteAll;

  public UserDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new j_2<UserEntity>(__db) {
      @Override
      protected String e() {
        // Column order here fixes bind indexes 1 to 19 in i below; adding a column means updating
        // both together.
        return "INSERT OR REPLACE INTO `User` (`id`,`name`,`email`,`lvl`,`premium`,`photo`,`level`,`categories`,`favorites`,`blocked`,`streak`,`long_streak`,`next_streak`,`review_count`,`new_count`,`swipe_count`,`points_day`,`ts_categories`,`_ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, UserEntity value) {
        stmt.o0(1, value.getId());
        stmt.o0(2, value.getName());
        stmt.o0(3, value.getEmail());
        final String _tmp;
        // The nested WordLevel lists are serialized to a string by Converters.fromArrayList and
        // read back with Converters.fromString.
        _tmp = Converters.fromArrayList(value.getLvl());
        stmt.o0(4, _tmp);
        final int _tmp_1;
        // The boolean is stored as 1 or 0; reads treat any nonzero value as true.
        _tmp_1 = value.getPremium() ? 1 : 0;
        stmt.D0(5, _tmp_1);
        if (value.getPhotoUri() == null) {
          stmt.X0(6);
        } else {
          stmt.o0(6, value.getPhotoUri());
        }
        stmt.o0(7, value.getLevel());
        final String _tmp_2;
        _tmp_2 = Converters.fromListToString(value.getCategories());
        stmt.o0(8, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.fromListToString(value.getFavorites());
        stmt.o0(9, _tmp_3);
        final String _tmp_4;
        _tmp_4 = Converters.fromListToString(value.getBlocked());
        stmt.o0(10, _tmp_4);
        // The counters and timestamps are boxed and may be null; null is bound as SQL NULL so it
        // reads back as null, not 0.
        if (value.getStreak() == null) {
          stmt.X0(11);
        } else {
          stmt.D0(11, value.getStreak());
        }
        if (value.getLongStreak() == null) {
          stmt.X0(12);
        } else {
          stmt.D0(12, value.getLongStreak());
        }
        if (value.getNextStreak() == null) {
          stmt.X0(13);
        } else {
          stmt.D0(13, value.getNextStreak());
        }
        if (value.getReviewCount() == null) {
          stmt.X0(14);
        } else {
          stmt.D0(14, value.getReviewCount());
        }
        if (value.getNewCount() == null) {
          stmt.X0(15);
        } else {
          stmt.D0(15, value.getNewCount());
        }
        if (value.getSwipeCount() == null) {
          stmt.X0(16);
        } else {
          stmt.D0(16, value.getSwipeCount());
        }
        if (value.getPointsDay() == null) {
          stmt.X0(17);
        } else {
          stmt.D0(17, value.getPointsDay());
        }
        if (value.getTsCategories() == null) {
          stmt.X0(18);
        } else {
          stmt.D0(18, value.getTsCategories());
        }
        if (value.get_ts() == null) {
          stmt.X0(19);
        } else {
          stmt.D0(19, value.get_ts());
        }
      }
    };
    this.__deletionAdapterOfUserEntity = new i_2<UserEntity>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 stmt, UserEntity value) {
        stmt.o0(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new x_2(__db) {
      @Override
      public String e() {
        // Removes every user row; the table name is matched case-insensitively against "User".
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UserEntity entry) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfUserEntity.k(entry);
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteAll() {
    // d runs before the prepared statement is acquired and the transaction opens.
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.x();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      // The statement is returned through h even when the delete or commit throws.
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public UserEntity findById(final String id) {
    // "IS" lets a null id match a row whose id is NULL, where "=" would match nothing.
    final String _sql = "SELECT * FROM user WHERE id IS ?";
    final u_2 _computedCount = u_2.c(_sql, 1);
    int _argIndex = 1;
    _computedCount.o0(_argIndex, id);
    // The query runs on the calling thread after d; the method is blocking.
    __db.d();
    final Cursor _cursor = b_2.b(__db, _computedCount, false, null);
    try {
      final int _cursorIndexOfId = a_2.d(_cursor, "id");
      final int _cursorIndexOfName = a_2.d(_cursor, "name");
      final int _cursorIndexOfEmail = a_2.d(_cursor, "email");
      // Column "lvl" holds the serialized WordLevel lists, while "level" is a separate plain
      // string read into _cursorIndexOfLevel_1.
      final int _cursorIndexOfLevel = a_2.d(_cursor, "lvl");
      final int _cursorIndexOfPremium = a_2.d(_cursor, "premium");
      final int _cursorIndexOfPhotoUri = a_2.d(_cursor, "photo");
      final int _cursorIndexOfLevel_1 = a_2.d(_cursor, "level");
      final int _cursorIndexOfCategories = a_2.d(_cursor, "categories");
      final int _cursorIndexOfFavorites = a_2.d(_cursor, "favorites");
      final int _cursorIndexOfBlocked = a_2.d(_cursor, "blocked");
      final int _cursorIndexOfStreak = a_2.d(_cursor, "streak");
      final int _cursorIndexOfLongStreak = a_2.d(_cursor, "long_streak");
      final int _cursorIndexOfNextStreak = a_2.d(_cursor, "next_streak");
      final int _cursorIndexOfReviewCount = a_2.d(_cursor, "review_count");
      final int _cursorIndexOfNewCount = a_2.d(_cursor, "new_count");
      final int _cursorIndexOfSwipeCount = a_2.d(_cursor, "swipe_count");
      final int _cursorIndexOfPointsDay = a_2.d(_cursor, "points_day");
      final int _cursorIndexOfTsCategories = a_2.d(_cursor, "ts_categories");
      final int _cursorIndexOfTs = a_2.d(_cursor, "_ts");
      final UserEntity _result;
      // Only the first row is read; with no match the result is null.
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
        // Each nullable counter is null-checked first, because getInt on NULL would give 0 and
        // lose the difference between unset and zero.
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
          // Timestamps are read with getLong, since they are stored as Long values.
          _tmpTsCategories = _cursor.getLong(_cursorIndexOfTsCategories);
        }
        final Long _tmpTs;
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _tmpTs = null;
        } else {
          _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        }
        _result = new UserEntity(_tmpId,_tmpName,_tmpEmail,_tmpLvl,_tmpPremium,_tmpPhotoUri,_tmpLevel,_tmpCategories,_tmpFavorites,_tmpBlocked,_tmpStreak,_tmpLongStreak,_tmpNextStreak,_tmpReviewCount,_tmpNewCount,_tmpSwipeCount,_tmpPointsDay,_tmpTsCategories,_tmpTs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released right after the cursor closes, since this method is not
      // deferred.
      _computedCount.f();
    }
  }

  @Override
  public List<UserEntity> getAll() {
    final String _sql = "SELECT * FROM user";
    final u_2 _computedCount = u_2.c(_sql, 0);
    // Blocking read on the calling thread; an empty table yields an empty list, never null.
    __db.d();
    final Cursor _cursor = b_2.b(__db, _computedCount, false, null);
    try {
      final int _cursorIndexOfId = a_2.d(_cursor, "id");
      final int _cursorIndexOfName = a_2.d(_cursor, "name");
      final int _cursorIndexOfEmail = a_2.d(_cursor, "email");
      final int _cursorIndexOfLevel = a_2.d(_cursor, "lvl");
      final int _cursorIndexOfPremium = a_2.d(_cursor, "premium");
      final int _cursorIndexOfPhotoUri = a_2.d(_cursor, "photo");
      final int _cursorIndexOfLevel_1 = a_2.d(_cursor, "level");
      final int _cursorIndexOfCategories = a_2.d(_cursor, "categories");
      final int _cursorIndexOfFavorites = a_2.d(_cursor, "favorites");
      final int _cursorIndexOfBlocked = a_2.d(_cursor, "blocked");
      final int _cursorIndexOfStreak = a_2.d(_cursor, "streak");
      final int _cursorIndexOfLongStreak = a_2.d(_cursor, "long_streak");
      final int _cursorIndexOfNextStreak = a_2.d(_cursor, "next_streak");
      final int _cursorIndexOfReviewCount = a_2.d(_cursor, "review_count");
      final int _cursorIndexOfNewCount = a_2.d(_cursor, "new_count");
      final int _cursorIndexOfSwipeCount = a_2.d(_cursor, "swipe_count");
      final int _cursorIndexOfPointsDay = a_2.d(_cursor, "points_day");
      final int _cursorIndexOfTsCategories = a_2.d(_cursor, "ts_categories");
      final int _cursorIndexOfTs = a_2.d(_cursor, "_ts");
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _computedCount.f();
    }
  }
}
