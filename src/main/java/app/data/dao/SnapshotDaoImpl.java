package app.data.dao;

import S1.i_2;
import S1.j_2;
import S1.r_2;
import S1.u_2;

import U1.a_2;
import U1.b_2;

import W1.k_2;

import android.database.Cursor;

import com.pelreria.data.entity.SnapshotEntity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SnapshotDaoImpl implements SnapshotDao {
  private final r_2 __db;

  private final j_2<SnapshotEntity> __insertionAdapterOfSnapshotEntity;

  private final i_2<SnapshotEntity> __deletionAdapterOfSnapshotEntity;

  public SnapshotDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSnapshotEntity = new j_2<SnapshotEntity>(__db) {
      @Override
      protected String e() {
        // The id is a string key supplied by the caller; an existing row with that id is replaced.
        return "INSERT OR REPLACE INTO `snapshot` (`id`,`lvl1`,`lvl2`,`lvl3`,`lvl4`,`day`,`month`,`year`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, SnapshotEntity value) {
        stmt.o0(1, value.getId());
        stmt.D0(2, value.getLvl1());
        stmt.D0(3, value.getLvl2());
        stmt.D0(4, value.getLvl3());
        stmt.D0(5, value.getLvl4());
        stmt.D0(6, value.getDay());
        stmt.D0(7, value.getMonth());
        stmt.D0(8, value.getYear());
      }
    };
    this.__deletionAdapterOfSnapshotEntity = new i_2<SnapshotEntity>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `snapshot` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 stmt, SnapshotEntity value) {
        stmt.o0(1, value.getId());
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SnapshotEntity snapshot) {
    // d runs before the transaction opens; the insert commits only if k returns without throwing.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfSnapshotEntity.k(snapshot);
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public Flowable<SnapshotEntity[]> findBetween(final String start, final String end) {
    // BETWEEN on a text id compares strings, so the range is lexicographic and includes both ends.
    final String _sql = "SELECT * FROM snapshot WHERE id BETWEEN ? AND ?";
    final u_2 _computedCount = u_2.c(_sql, 2);
    int _argIndex = 1;
    _computedCount.o0(_argIndex, start);
    _argIndex = 2;
    _computedCount.o0(_argIndex, end);
    // The Flowable watches the "snapshot" table and reruns the query whenever that table changes,
    // so each emission is a fresh array.
    return androidx.room.RxRoom.a(__db, false, new String[]{"snapshot"}, new Callable<SnapshotEntity[]>() {
      @Override
      public SnapshotEntity[] call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _computedCount, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfLvl1 = a_2.d(_cursor, "lvl1");
          final int _cursorIndexOfLvl2 = a_2.d(_cursor, "lvl2");
          final int _cursorIndexOfLvl3 = a_2.d(_cursor, "lvl3");
          final int _cursorIndexOfLvl4 = a_2.d(_cursor, "lvl4");
          final int _cursorIndexOfDay = a_2.d(_cursor, "day");
          final int _cursorIndexOfMonth = a_2.d(_cursor, "month");
          final int _cursorIndexOfYear = a_2.d(_cursor, "year");
          // The array is sized from getCount, so every slot is filled by the loop below.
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
        // The bound query is released only when the callable is garbage-collected, since each
        // table change reruns it.
        _computedCount.f();
      }
    });
  }
}
