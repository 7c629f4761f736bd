/*
 * Persists snapshot rows keyed by a string id, each holding four level counts plus day, month and
 * year, and reads them back by id range. The insert is synchronous and commits in its own
 * transaction. The range lookup binds its two bounds once and returns a Flowable. Room runs that
 * query again whenever the snapshot table changes and emits a fresh array each time.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.pelreria.data.entity.SnapshotEntity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SnapshotDaoImpl implements SnapshotDao {
  // Database used both for the transactional insert and for the observed range query.
  private final RoomDatabase __db;

  // Insert-or-replace adapter used by insert; a snapshot with an existing id overwrites the stored
  // row.
  private final EntityInsertionAdapter<SnapshotEntity> __insertionAdapterOfSnapshotEntity;

  // Deletes the row whose string id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<SnapshotEntity> __deletionAdapterOfSnapshotEntity;

  public SnapshotDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSnapshotEntity = new EntityInsertionAdapter<SnapshotEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `snapshot` (`id`,`lvl1`,`lvl2`,`lvl3`,`lvl4`,`day`,`month`,`year`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SnapshotEntity value) {
        // Bind indexes 1 to 8 follow the INSERT column list, and every column is bound without a
        // null check.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getLvl1());
        stmt.bindLong(3, value.getLvl2());
        stmt.bindLong(4, value.getLvl3());
        stmt.bindLong(5, value.getLvl4());
        stmt.bindLong(6, value.getDay());
        stmt.bindLong(7, value.getMonth());
        stmt.bindLong(8, value.getYear());
      }
    };
    this.__deletionAdapterOfSnapshotEntity = new EntityDeletionOrUpdateAdapter<SnapshotEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `snapshot` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SnapshotEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SnapshotEntity snapshot) {
    // assertNotSuspendingTransaction runs before the transaction opens; the insert commits only if
    // insert returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSnapshotEntity.insert(snapshot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<SnapshotEntity[]> findBetween(final String start, final String end) {
    // BETWEEN compares the string ids as text and includes both ends. With start "b" and end "d",
    // the ids "b", "c1" and "d" match, but "d1" does not, because "d1" sorts after "d".
    final String _sql = "SELECT * FROM snapshot WHERE id BETWEEN ? AND ?";
    final RoomSQLiteQuery _computedCount = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _computedCount.bindString(_argIndex, start);
    _argIndex = 2;
    _computedCount.bindString(_argIndex, end);
    // The string array names the table Room watches, so any committed change to snapshot makes the
    // Flowable run the callable again and emit the new result. The false argument means the query
    // is not wrapped in a transaction.
    return androidx.room.RxRoom.createFlowable(__db, false, new String[]{"snapshot"}, new Callable<SnapshotEntity[]>() {
      @Override
      public SnapshotEntity[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _computedCount, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLvl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lvl1");
          final int _cursorIndexOfLvl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lvl2");
          final int _cursorIndexOfLvl3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lvl3");
          final int _cursorIndexOfLvl4 = CursorUtil.getColumnIndexOrThrow(_cursor, "lvl4");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          // The array is sized from the row count up front and filled by a running index, so an
          // empty range emits an empty array.
          final SnapshotEntity[] _result = new SnapshotEntity[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
            final SnapshotEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpLvl1;
            _tmpLvl1 = _cursor.getInt(_cursorIndexOfLvl1);
            final int _tmpLvl2;
            _tmpLvl2 = _cursor.getInt(_cursorIndexOfLvl2);
            final int _tmpLvl3;
            _tmpLvl3 = _cursor.getInt(_cursorIndexOfLvl3);
            final int _tmpLvl4;
            _tmpLvl4 = _cursor.getInt(_cursorIndexOfLvl4);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            _item = new SnapshotEntity(_tmpId,_tmpLvl1,_tmpLvl2,_tmpLvl3,_tmpLvl4,_tmpDay,_tmpMonth,_tmpYear);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits for garbage collection of the callable, because the Flowable runs the same
        // bound query again after every table change.
        _computedCount.release();
      }
    });
  }
}
