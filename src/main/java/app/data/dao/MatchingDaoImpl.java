/*
 * Writes and reads rows of the matched table, each a string id paired with a matching string.
 * Inserts are synchronous and commit a whole list in one transaction. Lookups build an IN query
 * sized to the given ids at call time and return a Single that runs it on subscription.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import com.pelreria.data.entity.MatchingEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MatchingDaoImpl implements MatchingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MatchingEntity> __insertionAdapterOfMatchingEntity;

  public MatchingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatchingEntity = new EntityInsertionAdapter<MatchingEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes inserting an existing id overwrite its matching value instead of
        // failing.
        return "INSERT OR REPLACE INTO `matched` (`id`,`matching`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MatchingEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getMatching());
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<MatchingEntity> matchingEntities) {
    // assertNotSuspendingTransaction runs before the transaction opens; the whole list is written
    // in one transaction, so a failure partway leaves none of it committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMatchingEntity.insert(matchingEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<MatchingEntity>> findByIds(final List<String> matchingIds) {
    // The IN list gets one placeholder per id. For three ids the SQL ends with IN (?,?,?) ORDER BY
    // id, and arguments 1 to 3 are bound in list order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id, matching FROM matched WHERE id IN (");
    final int _inputSize = matchingIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come back sorted by id, not in the order of matchingIds, and an id listed twice still
    // matches its row only once.
    _stringBuilder.append(") ORDER BY id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _computedCount = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : matchingIds) {
      _computedCount.bindString(_argIndex, _item);
      _argIndex++;
    }
    return androidx.room.RxRoom.createSingle(new Callable<List<MatchingEntity>>() {
      @Override
      public List<MatchingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _computedCount, false, null);
        try {
          final List<MatchingEntity> _result = new ArrayList<MatchingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MatchingEntity _item_1;
            final String _tmpId;
            // Columns are read by position 0 and 1, which relies on the SELECT naming id and then
            // matching in that order.
            _tmpId = _cursor.getString(0);
            final String _tmpMatching;
            _tmpMatching = _cursor.getString(1);
            _item_1 = new MatchingEntity(_tmpId,_tmpMatching);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query and its bound ids are released only when the callable is garbage-collected, so
        // repeated subscriptions reuse them.
        _computedCount.release();
      }
    });
  }
}
