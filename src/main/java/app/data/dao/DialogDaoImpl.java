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
  private final r_2 __db;

  private final j_2<DialogEntity> __insertionAdapterOfDialogEntity;

  private final i_2<DialogEntity> __deletionAdapterOfDialogEntity;

  private final x_2 __preparedStmtOfDeleteById;

  public DialogDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDialogEntity = new j_2<DialogEntity>(__db) {
      @Override
      protected String e() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a generated key
        // instead of overwriting row 0; any other id replaces the existing row.
        return "INSERT OR REPLACE INTO `dialog` (`id`,`text`,`speaker1`,`speaker2`,`formality`,`tense`,`type`,`highlights`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, DialogEntity value) {
        // Bind indexes are 1-based and must follow the column order in the INSERT text above.
        stmt.D0(1, value.getId());
        stmt.o0(2, value.getText());
        // Speaker, formality and tense columns may hold NULL, so a null value is bound as NULL
        // rather than as a string.
        if (value.getSpeaker1() == null) {
          stmt.X0(3);
        } else {
          stmt.o0(3, value.getSpeaker1());
        }
        if (value.getSpeaker2() == null) {
          stmt.X0(4);
        } else {
          stmt.o0(4, value.getSpeaker2());
        }
        if (value.getFormality() == null) {
          stmt.X0(5);
        } else {
          stmt.o0(5, value.getFormality());
        }
        if (value.getTense() == null) {
          stmt.X0(6);
        } else {
          stmt.o0(6, value.getTense());
        }
        stmt.D0(7, value.getType());
        final String _tmp;
        // Highlights are stored as one string column; reads in getDialogs undo this with
        // Converters.fromStringToList.
        _tmp = Converters.fromListToString(value.getHighlights());
        stmt.o0(8, _tmp);
      }
    };
    this.__deletionAdapterOfDialogEntity = new i_2<DialogEntity>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `dialog` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 stmt, DialogEntity value) {
        stmt.D0(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new x_2(__db) {
      @Override
      public String e() {
        // "is" also matches a NULL id, unlike "=".
        final String _query = "DELETE FROM dialog where id is ?";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertDialog(final DialogEntity model) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs inside a transaction; D marks it successful before j ends it, so if k
        // throws, D is skipped.
        __db.e();
        try {
          __insertionAdapterOfDialogEntity.k(model);
          __db.D();
          return null;
        } finally {
          __db.j();
        }
      }
    });
  }

  @Override
  public Completable deleteDialogById(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The prepared statement is acquired here and handed back through h in the outer finally,
        // even if the delete fails.
        final k_2 _stmt = __preparedStmtOfDeleteById.b();
        int _argIndex = 1;
        _stmt.D0(_argIndex, id);
        try {
          __db.e();
          try {
            _stmt.x();
            __db.D();
            return null;
          } finally {
            __db.j();
          }
        } finally {
          __preparedStmtOfDeleteById.h(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<DialogEntity>> getDialogs() {
    // Only rows with type 0 are returned; DISTINCT drops rows that are identical in every column.
    final String _sql = "SELECT DISTINCT * FROM dialog where type is 0";
    final u_2 _computedCount = u_2.c(_sql, 0);
    return androidx.room.RxRoom.createSingle(new Callable<List<DialogEntity>>() {
      @Override
      public List<DialogEntity> call() throws Exception {
        // The cursor opens only when the Single is subscribed, not when getDialogs is called.
        final Cursor _cursor = b_2.b(__db, _computedCount, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfText = a_2.d(_cursor, "text");
          final int _cursorIndexOfSpeaker1 = a_2.d(_cursor, "speaker1");
          final int _cursorIndexOfSpeaker2 = a_2.d(_cursor, "speaker2");
          final int _cursorIndexOfFormality = a_2.d(_cursor, "formality");
          final int _cursorIndexOfTense = a_2.d(_cursor, "tense");
          final int _cursorIndexOfType = a_2.d(_cursor, "type");
          final int _cursorIndexOfHighlights = a_2.d(_cursor, "highlights");
          // getCount is used only to size the list up front.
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
            // The highlights string is read without a null check and passed to the converter as
            // read.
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
        // The query object is released when the callable is garbage-collected, since it may run on
        // each subscription.
        _computedCount.f();
      }
    });
  }
}
