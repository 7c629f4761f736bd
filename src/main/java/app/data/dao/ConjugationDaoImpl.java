/*
 * Implements ConjugationDao on a RoomDatabase for the conjugation table, whose rows hold nine
 * string columns. insertConjugations returns a Completable that writes the whole list in one
 * transaction, through an insertion adapter built in the constructor, only once it is subscribed.
 * getConjugations runs straight away on the calling thread: it borrows a pooled query, reads each
 * matching row into a ConjugationEntity and returns the list. A deletion adapter and two shared
 * delete statements are also set up in the constructor.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.pelreria.data.entity.ConjugationEntity;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ConjugationDaoImpl implements ConjugationDao {
    /**
     * Database that the adapters and queries are bound to, and on which the insert transaction
     * runs.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ConjugationEntity> __insertionAdapterOfConjugationEntity;

    private final EntityDeletionOrUpdateAdapter<ConjugationEntity> __deletionAdapterOfConjugationEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByInfinitiveAndName;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByInfinitive;

    public ConjugationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Built once here, so its compiled INSERT is reused for every element of a batch.
        this.__insertionAdapterOfConjugationEntity = new EntityInsertionAdapter<ConjugationEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE lets a row with a clashing key overwrite the stored one, so inserting
                // the same conjugations again updates them instead of failing.
                return "INSERT OR REPLACE INTO `conjugation` (`type`,`infinitive`,`name`,`conjugated`,`politeness`,`formality`,`label`,`pronunciation`,`reasons`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ConjugationEntity value) {
                bindEntity(statement, value);
            }

            protected void bindEntity(final SupportSQLiteStatement statement,
                    final ConjugationEntity entity) {
                // Bind positions 1 to 9 follow the column order in createQuery; changing only one
                // side shifts values into the wrong columns.
                statement.bindString(1, entity.getType());
                statement.bindString(2, entity.getInfinitive());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getConjugated());
                statement.bindString(5, entity.getPoliteness());
                statement.bindString(6, entity.getFormality());
                statement.bindString(7, entity.getLabel());
                statement.bindString(8, entity.getPronunciation());
                statement.bindString(9, entity.getReasons());
            }
        };
        this.__deletionAdapterOfConjugationEntity = new EntityDeletionOrUpdateAdapter<ConjugationEntity>(__db) {
            @Override
            protected String createQuery() {
                // Matches on infinitive and name together; the other seven fields of the entity
                // are not bound.
                return "DELETE FROM `conjugation` WHERE `infinitive` = ? AND `name` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ConjugationEntity value) {
                bindEntity(statement, value);
            }

            protected void bindEntity(final SupportSQLiteStatement statement,
                    final ConjugationEntity entity) {
                statement.bindString(1, entity.getInfinitive());
                statement.bindString(2, entity.getName());
            }
        };
        this.__preparedStmtOfDeleteByInfinitiveAndName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM conjugation where infinitive is ? and name is ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteByInfinitive = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM conjugation where infinitive is ?";
                return query;
            }
        };
    }

    @Override
    public Completable insertConjugations(final List<ConjugationEntity> conjugations) {
        // fromCallable defers the work: nothing is written until a subscriber arrives, and the
        // write runs on that subscriber's thread, so the caller chooses the scheduler.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // All elements are inserted under one transaction: if any insert throws,
                // endTransaction rolls the whole batch back and the Completable signals the error.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfConjugationEntity.insert(conjugations);
                    __db.setTransactionSuccessful();
                    // For a Void callable, returning null only signals completion.
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public List<ConjugationEntity> getConjugations(final String infinitive) {
        // IS lets a null infinitive match rows whose infinitive is NULL; with = such a query would
        // match nothing.
        final String _sql = "SELECT DISTINCT * FROM conjugation where infinitive is ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL rather than passed to bindString; for example,
        // getConjugations(null) returns the rows that have no infinitive.
        if (infinitive == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, infinitive);
        }
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks until the cursor is ready; false skips copying the
        // cursor and null gives no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All nine column indexes are resolved by name once; a missing column throws before
            // any row is read.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfInfinitive = CursorUtil.getColumnIndexOrThrow(_cursor, "infinitive");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfConjugated = CursorUtil.getColumnIndexOrThrow(_cursor, "conjugated");
            final int _cursorIndexOfPoliteness = CursorUtil.getColumnIndexOrThrow(_cursor, "politeness");
            final int _cursorIndexOfFormality = CursorUtil.getColumnIndexOrThrow(_cursor, "formality");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfPronunciation = CursorUtil.getColumnIndexOrThrow(_cursor, "pronunciation");
            final int _cursorIndexOfReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "reasons");
            // The list is sized to the row count, so no match yields an empty list.
            final List<ConjugationEntity> _result = new ArrayList<ConjugationEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConjugationEntity _item;
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpInfinitive;
                _tmpInfinitive = _cursor.getString(_cursorIndexOfInfinitive);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpConjugated;
                _tmpConjugated = _cursor.getString(_cursorIndexOfConjugated);
                final String _tmpPoliteness;
                _tmpPoliteness = _cursor.getString(_cursorIndexOfPoliteness);
                final String _tmpFormality;
                _tmpFormality = _cursor.getString(_cursorIndexOfFormality);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpPronunciation;
                _tmpPronunciation = _cursor.getString(_cursorIndexOfPronunciation);
                final String _tmpReasons;
                _tmpReasons = _cursor.getString(_cursorIndexOfReasons);
                // The constructor arguments must stay in this order, which follows the column
                // order used by the insert.
                _item = new ConjugationEntity(_tmpType,_tmpInfinitive,_tmpName,_tmpConjugated,_tmpPoliteness,_tmpFormality,_tmpLabel,_tmpPronunciation,_tmpReasons);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, because every column is a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
