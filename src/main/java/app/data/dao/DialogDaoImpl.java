/*
 * Stores and reads dialog rows through Room, on top of a shared RoomDatabase. The constructor
 * prepares the insert, delete-by-entity and delete-by-id statements once. The public methods wrap
 * that work in RxJava types, so nothing touches the database until the returned Completable or
 * Single is subscribed. Writes run in a transaction that commits only when the statement returns
 * normally. Reads rebuild DialogEntity objects column by column and turn the stored highlights
 * text back into a list through Converters.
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

import com.pelreria.data.entity.DialogEntity;
import com.pelreria.util.Converters;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DialogDaoImpl implements DialogDao {
  // Database that every method here uses for its transactions and queries.
  private final RoomDatabase __db;

  // Insert-or-replace adapter for whole DialogEntity rows, used by insertDialog.
  private final EntityInsertionAdapter<DialogEntity> __insertionAdapterOfDialogEntity;

  // Deletes the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<DialogEntity> __deletionAdapterOfDialogEntity;

  // Reusable DELETE-by-id statement; acquire and release hand out one compiled statement, so
  // repeated deletes need not prepare the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DialogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDialogEntity = new EntityInsertionAdapter<DialogEntity>(__db) {
      @Override
      protected String createQuery() {
        // A zero id goes through nullif and is written as NULL rather than 0. OR REPLACE
        // overwrites any existing row that clashes on the same id or another unique key.
        return "INSERT OR REPLACE INTO `dialog` (`id`,`text`,`speaker1`,`speaker2`,`formality`,`tense`,`type`,`highlights`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DialogEntity value) {
        // Bind indexes follow the INSERT column list, id at 1 through highlights at 8. The
        // nullable text columns bind NULL explicitly because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getText());
        if (value.getSpeaker1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSpeaker1());
        }
        if (value.getSpeaker2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpeaker2());
        }
        if (value.getFormality() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFormality());
        }
        if (value.getTense() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTense());
        }
        stmt.bindLong(7, value.getType());
        final String _tmp;
        // Highlights are stored as one string from Converters and read back with fromStringToList
        // in getDialogs, so the two conversions must stay inverse.
        _tmp = Converters.fromListToString(value.getHighlights());
        stmt.bindString(8, _tmp);
      }
    };
    this.__deletionAdapterOfDialogEntity = new EntityDeletionOrUpdateAdapter<DialogEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `dialog` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DialogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS compares like = here, because the bound id is a Java int and can never be NULL.
        final String _query = "DELETE FROM dialog where id is ?";
        return _query;
      }
    };
  }

  // Empty list: this DAO declares no converters of its own and calls Converters directly.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertDialog(final DialogEntity model) {
    // fromCallable defers the insert until subscription, and each new subscription performs it
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs inside a transaction; setTransactionSuccessful marks it successful before
        // endTransaction ends it, so if insert throws, setTransactionSuccessful is skipped.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDialogEntity.insert(model);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteDialogById(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The prepared statement is acquired here and handed back through release in the outer finally,
        // even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Each subscription binds the captured id as argument 1 before opening the transaction.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<DialogEntity>> getDialogs() {
    // Only rows whose type is 0 are returned; DISTINCT drops rows that are identical in every
    // column.
    final String _sql = "SELECT DISTINCT * FROM dialog where type is 0";
    // The query is acquired once, when getDialogs is called rather than per subscription, so every
    // subscription to the returned Single reuses it.
    final RoomSQLiteQuery _computedCount = RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.RxRoom.createSingle(new Callable<List<DialogEntity>>() {
      @Override
      public List<DialogEntity> call() throws Exception {
        // Each run opens its own cursor, which is closed in the finally even when mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _computedCount, false, null);
        try {
          // Columns are found by name once per run, so the SELECT * column order does not matter,
          // and a missing column throws instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSpeaker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker1");
          final int _cursorIndexOfSpeaker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker2");
          final int _cursorIndexOfFormality = CursorUtil.getColumnIndexOrThrow(_cursor, "formality");
          final int _cursorIndexOfTense = CursorUtil.getColumnIndexOrThrow(_cursor, "tense");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
          // The list is presized to the row count; an empty result yields an empty list, not an
          // error.
          final List<DialogEntity> _result = new ArrayList<DialogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DialogEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpSpeaker1;
            if (_cursor.isNull(_cursorIndexOfSpeaker1)) {
              _tmpSpeaker1 = null;
            } else {
              _tmpSpeaker1 = _cursor.getString(_cursorIndexOfSpeaker1);
            }
            final String _tmpSpeaker2;
            if (_cursor.isNull(_cursorIndexOfSpeaker2)) {
              _tmpSpeaker2 = null;
            } else {
              _tmpSpeaker2 = _cursor.getString(_cursorIndexOfSpeaker2);
            }
            final String _tmpFormality;
            if (_cursor.isNull(_cursorIndexOfFormality)) {
              _tmpFormality = null;
            } else {
              _tmpFormality = _cursor.getString(_cursorIndexOfFormality);
            }
            final String _tmpTense;
            if (_cursor.isNull(_cursorIndexOfTense)) {
              _tmpTense = null;
            } else {
              _tmpTense = _cursor.getString(_cursorIndexOfTense);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final ArrayList<String> _tmpHighlights;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHighlights);
            // Highlights text becomes a list again; nullable text columns map SQL NULL to Java
            // null, while id and type read as int.
            _tmpHighlights = Converters.fromStringToList(_tmp);
            _item = new DialogEntity(_tmpId,_tmpText,_tmpSpeaker1,_tmpSpeaker2,_tmpFormality,_tmpTense,_tmpType,_tmpHighlights);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits for garbage collection of the callable, because the Single may run the
        // same bound query again on each subscription.
        _computedCount.release();
      }
    });
  }
}
