/*
 * Reads and writes rows of the words table through a Room database, turning each result row into a
 * WordEntity, a WordTranslationEntity or a plain id string. Queries that take lists build their
 * SQL at call time. They append one placeholder per list element and bind the elements in the
 * order the placeholders appear, so every bind offset must track the SQL text exactly. Methods
 * returning Single wait for a subscription to query and keep their bound statement until the
 * callable is finalized, while the plain methods query at once on the calling thread. Writes go
 * through adapters and a shared delete statement created once in the constructor, and each write
 * runs in its own transaction.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.pelreria.data.entity.WordEntity;
import com.pelreria.data.entity.WordTranslationEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementation of {@link WordDao} backed by the {@code words} table.
 *
 * @see WordDao for documentation of each function.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordDaoImpl implements WordDao {
	// Database that every statement, cursor and transaction here runs against. The adapters below
	// are tied to it in the constructor, so one instance of this DAO always serves exactly one
	// database.
	private final RoomDatabase __db;

	// Prepared INSERT OR REPLACE for the full 21-column row, shared by insertWord and insertWords.
	// It is built on a shared statement, so the SQL is not rebuilt for each entity.
	private final EntityInsertionAdapter<WordEntity> __insertionAdapterOfWordEntity;

	private final EntityDeletionOrUpdateAdapter<WordEntity> __deletionAdapterOfWordEntity;

	// Prepared UPDATE OR ABORT used by updateWord. It rewrites every column of the row whose id
	// equals the entity's id.
	private final EntityDeletionOrUpdateAdapter<WordEntity> __updateAdapterOfWordEntity;

	// Shared DELETE by id used by deleteById. Callers acquire it, bind the id, run it and then
	// release it, so the statement can be reused by the next call.
	private final SharedSQLiteStatement __preparedStmtOfDeleteById;

	/**
	 * Creates the DAO together with the statements it shares for the given database.
	 *
	 * @param __db The database the statements run against.
	 */
	public WordDaoImpl(@NonNull final RoomDatabase __db) {
		// The constructor only wires objects together and runs no SQL itself. It stores the
		// database and attaches each adapter and the shared statement to it.
		this.__db = __db;
		// Insert adapter. Its SQL lists the 21 columns in the same order in which bindValues fills
		// placeholders 1 to 21, so adding or reordering a column means changing both the column
		// list and every index below.
		this.__insertionAdapterOfWordEntity = new EntityInsertionAdapter<WordEntity>(__db) {
			@NonNull
			@Override
			protected String createQuery() {
				// OR REPLACE means that when an inserted row clashes with an existing row on a
				// unique or primary key, the old row is deleted and the new one takes its place.
				// Re-inserting a word with a key already present therefore overwrites it instead
				// of failing the transaction.
				return "INSERT OR REPLACE INTO `words` (`id`,`frequency`,`word`,`wordTranslated`,`definition`,`definitionTranslated`,`grade`,`link`,`kind`,`type`,`example0`,`example1`,`example2`,`example3`,`example4`,`originWord`,`exampleTranslated0`,`exampleTranslated1`,`exampleTranslated2`,`exampleTranslated3`,`exampleTranslated4`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			// The adapter calls bind once for each entity it writes. bind forwards to bindValues,
			// so the mapping from fields to placeholder numbers lives in one method.
			@Override
			protected void bind(@NonNull final SupportSQLiteStatement statement, final WordEntity entity) {
				bindValues(statement, entity);
			}

			// Placeholders 1 to 10 take the id, frequency and eight text columns with no null
			// check, so those getters are expected to return non-null values. Placeholders 11 to
			// 21 are the optional columns and may be stored as SQL NULL.
			protected void bindValues(@NonNull final SupportSQLiteStatement statement,
					@NonNull final WordEntity entity) {
				statement.bindString(1, entity.getId());
				// frequency is an int on the entity but is bound with bindLong, the only integer
				// binder on the statement. The value widens without change, so a frequency of 3 is
				// stored as 3.
				statement.bindLong(2, entity.getFrequency());
				statement.bindString(3, entity.getWord());
				statement.bindString(4, entity.getWordTranslated());
				statement.bindString(5, entity.getDefinition());
				statement.bindString(6, entity.getDefinitionTranslated());
				statement.bindString(7, entity.getGrade());
				statement.bindString(8, entity.getLink());
				statement.bindString(9, entity.getKind());
				statement.bindString(10, entity.getType());
				// Each optional column is checked on its own. For example, an entity with example0
				// set and example1 null stores text at placeholder 11 and NULL at placeholder 12.
				if (entity.getExample0() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, entity.getExample0());
				}
				if (entity.getExample1() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getExample1());
				}
				if (entity.getExample2() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, entity.getExample2());
				}
				if (entity.getExample3() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, entity.getExample3());
				}
				if (entity.getExample4() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, entity.getExample4());
				}
				// originWord sits between the five examples and the five translated examples in
				// the column list. It therefore takes placeholder 16, and exampleTranslated0 to
				// exampleTranslated4 take 17 to 21.
				if (entity.getOriginWord() == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, entity.getOriginWord());
				}
				if (entity.getExampleTranslated0() == null) {
					statement.bindNull(17);
				} else {
					statement.bindString(17, entity.getExampleTranslated0());
				}
				if (entity.getExampleTranslated1() == null) {
					statement.bindNull(18);
				} else {
					statement.bindString(18, entity.getExampleTranslated1());
				}
				if (entity.getExampleTranslated2() == null) {
					statement.bindNull(19);
				} else {
					statement.bindString(19, entity.getExampleTranslated2());
				}
				if (entity.getExampleTranslated3() == null) {
					statement.bindNull(20);
				} else {
					statement.bindString(20, entity.getExampleTranslated3());
				}
				if (entity.getExampleTranslated4() == null) {
					statement.bindNull(21);
				} else {
					statement.bindString(21, entity.getExampleTranslated4());
				}
			}
		};
		this.__deletionAdapterOfWordEntity = new EntityDeletionOrUpdateAdapter<WordEntity>(__db) {
			@NonNull
			@Override
			protected String createQuery() {
				return "DELETE FROM `words` WHERE `id` = ?";
			}

			@Override
			protected void bind(@NonNull final SupportSQLiteStatement statement, final WordEntity entity) {
				bindValues(statement, entity);
			}

			protected void bindValues(@NonNull final SupportSQLiteStatement statement,
					@NonNull final WordEntity entity) {
				statement.bindString(1, entity.getId());
			}
		};
		// Update adapter. It finds the row by id and writes all 21 columns, including id itself,
		// in the same order the insert adapter uses.
		this.__updateAdapterOfWordEntity = new EntityDeletionOrUpdateAdapter<WordEntity>(__db) {
			@NonNull
			@Override
			protected String createQuery() {
				// OR ABORT stops this statement on a constraint violation and undoes the changes
				// it made, and the exception leaves updateWord before its transaction is marked
				// successful. If no row has the given id, the statement changes nothing and raises
				// no error.
				return "UPDATE OR ABORT `words` SET `id` = ?,`frequency` = ?,`word` = ?,`wordTranslated` = ?,`definition` = ?,`definitionTranslated` = ?,`grade` = ?,`link` = ?,`kind` = ?,`type` = ?,`example0` = ?,`example1` = ?,`example2` = ?,`example3` = ?,`example4` = ?,`originWord` = ?,`exampleTranslated0` = ?,`exampleTranslated1` = ?,`exampleTranslated2` = ?,`exampleTranslated3` = ?,`exampleTranslated4` = ? WHERE `id` = ?";
			}

			@Override
			protected void bind(@NonNull final SupportSQLiteStatement statement, final WordEntity entity) {
				bindValues(statement, entity);
			}

			protected void bindValues(@NonNull final SupportSQLiteStatement statement,
					@NonNull final WordEntity entity) {
				// Placeholders 1 to 21 repeat the insert adapter's binding one for one. The only
				// extra is placeholder 22 in the WHERE clause, so any column change must be made
				// in both adapters and in both WHERE-free lists.
				statement.bindString(1, entity.getId());
				statement.bindLong(2, entity.getFrequency());
				statement.bindString(3, entity.getWord());
				statement.bindString(4, entity.getWordTranslated());
				statement.bindString(5, entity.getDefinition());
				statement.bindString(6, entity.getDefinitionTranslated());
				statement.bindString(7, entity.getGrade());
				statement.bindString(8, entity.getLink());
				statement.bindString(9, entity.getKind());
				statement.bindString(10, entity.getType());
				if (entity.getExample0() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, entity.getExample0());
				}
				if (entity.getExample1() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getExample1());
				}
				if (entity.getExample2() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, entity.getExample2());
				}
				if (entity.getExample3() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, entity.getExample3());
				}
				if (entity.getExample4() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, entity.getExample4());
				}
				if (entity.getOriginWord() == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, entity.getOriginWord());
				}
				if (entity.getExampleTranslated0() == null) {
					statement.bindNull(17);
				} else {
					statement.bindString(17, entity.getExampleTranslated0());
				}
				if (entity.getExampleTranslated1() == null) {
					statement.bindNull(18);
				} else {
					statement.bindString(18, entity.getExampleTranslated1());
				}
				if (entity.getExampleTranslated2() == null) {
					statement.bindNull(19);
				} else {
					statement.bindString(19, entity.getExampleTranslated2());
				}
				if (entity.getExampleTranslated3() == null) {
					statement.bindNull(20);
				} else {
					statement.bindString(20, entity.getExampleTranslated3());
				}
				if (entity.getExampleTranslated4() == null) {
					statement.bindNull(21);
				} else {
					statement.bindString(21, entity.getExampleTranslated4());
				}
				// The id is bound a second time for the WHERE clause, so the row is found by the
				// entity's own id and column 1 rewrites it to that same value. An entity cannot be
				// moved to a different id through this update.
				statement.bindString(22, entity.getId());
			}
		};
		// Shared delete used by deleteById. Unlike the entity adapters it needs only an id string,
		// so callers can remove a word without building a WordEntity.
		this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
			@NonNull
			@Override
			public String createQuery() {
				// IS compares like = for the non-null id bound here. The row with that id is
				// removed, and an unknown id removes nothing without error.
				final String query = "DELETE FROM words where id is ?";
				return query;
			}
		};
	}

	/** This DAO needs no type converters. */
	@NonNull
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	// Builds a Single that, on subscription, returns every word whose grade is one of the given
	// grades. There is no limit and no ORDER BY, so the order is whatever SQLite yields.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByGrades(@NonNull final List<String> grades) {
		// The SQL is assembled per call because the number of placeholders depends on the list
		// size.
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT * FROM words WHERE grade IN (");
		final int _inputSize = grades.size();
		// Appends one comma-separated placeholder per grade. For grades g1, g2 and g3 the text
		// ends in IN (?,?,?), and for an empty list it ends in IN ().
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// The argument count equals the list size because the query has no other parameters. The
		// leading 0 stands for the count of fixed placeholders.
		final int _argCount = 0 + _inputSize;
		// Borrows a pooled query object sized for the argument count. It goes back to the pool
		// through release() in finalize below, not after the first run, because every subscription
		// runs call() again against this same bound statement.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Grades are bound from index 1 in list order, matching the placeholders left to right.
		// With an empty list SQLite accepts IN () as matching no row, so the Single emits an empty
		// list rather than failing.
		for (final String _item : grades) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// The callable runs once per subscription on the subscriber's thread. Anything it throws,
		// such as a missing column, reaches the subscriber as an error instead of a result.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Queries without copying the cursor and without a cancellation signal. The cursor
				// is closed in finally even if mapping a row throws.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					// Column indexes are looked up by name once, before the loop, so reading each
					// row is a direct index access. A column missing from the result throws here
					// rather than yielding a half-filled entity.
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// The list is pre-sized to the cursor's row count, so it does not grow while
					// rows are added.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					// The cursor starts before the first row, so an empty result skips the loop
					// and the method returns an empty list, never null.
					while (_cursor.moveToNext()) {
						final WordEntity _item;
						final String _tmpId;
						// The first ten columns are read without a null check because the write
						// paths always bind them with bindString.
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						// Optional columns are tested with isNull and mapped to Java null
						// explicitly, matching the bindNull calls in the write adapters for
						// placeholders 11 to 21.
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// The constructor arguments follow the table's column order. If WordEntity
						// gains or loses a field, this call, the index lookups above and both
						// write adapters must change together.
						_item = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item);
					}
					// The same list object goes to the subscriber; a new one is built on each
					// subscription.
					return _result;
				}
				finally {
					// Closing here frees the cursor on both normal return and exception. The
					// statement stays alive for later subscriptions.
					_cursor.close();
				}
			}

			// Runs when the callable is garbage-collected, which happens only after the Single and
			// its subscribers have dropped it.
			@Override
			protected void finalize() {
				// Returns the borrowed query object to the pool. After this it must not be run
				// again, which holds because nothing can call call() once the callable is
				// unreachable.
				_statement.release();
			}
		});
	}

	// Runs at once on the calling thread. Returns up to 200 words whose frequency is 3, whose
	// wordTranslated matches the LIKE pattern in prefix, and whose id is not in excludedIds.
	@NonNull
	@Override
	public List<WordEntity> searchByTranslationExcluding(@NonNull final String prefix,
			@NonNull final List<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// frequency IS 3 compares exactly against the literal and never matches NULL. The pattern
		// is bound as given with no % added, so a caller wanting prefix matching passes something
		// like "ab%". A pattern without wildcards matches only the whole value, ignoring ASCII
		// case as SQLite's LIKE does by default.
		stringBuilder.append("SELECT * FROM words WHERE frequency IS 3 AND wordTranslated LIKE ");
		stringBuilder.append("?");
		stringBuilder.append(" AND id NOT IN (");
		final int _inputSize = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// LIMIT 200 caps the result without an ORDER BY, so when more than 200 rows match, which
		// ones come back is up to SQLite.
		stringBuilder.append(") LIMIT 200");
		final String _sql = stringBuilder.toString();
		// One fixed placeholder for the pattern plus one per excluded id. With 3 excluded ids the
		// statement takes 4 arguments: the pattern at 1 and the ids at 2, 3 and 4.
		final int _argCount = 1 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		_statement.bindString(_argIndex, prefix);
		// Excluded ids start at index 2 because index 1 holds the pattern. An empty excludedIds
		// leaves NOT IN (), which SQLite treats as true for every row, so nothing is excluded.
		_argIndex = 2;
		for (final String _item : excludedIds) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Throws if this blocking call is made inside a suspending transaction. The check runs
		// before any cursor is opened, so a failing call leaks nothing but the borrowed statement.
		this.__db.assertNotSuspendingTransaction();
		// The cursor is filled on this thread, so the call blocks until SQLite has produced the
		// rows.
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
			final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
			final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
			final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
			final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
			final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
			final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
			final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
			final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
			final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
			final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
			final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
			final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
			final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
			final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
			final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
			final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
			final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
			final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
			// Sized to the row count, which is at most 200 here because of the LIMIT.
			final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final WordEntity _item_1;
				final String _tmpId;
				// Non-null columns are read straight into locals, and the optional ones below get
				// the isNull treatment.
				_tmpId = _cursor.getString(_cursorIndexOfId);
				final int _tmpFrequency;
				_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
				final String _tmpWord;
				_tmpWord = _cursor.getString(_cursorIndexOfWord);
				final String _tmpWordTranslated;
				_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
				final String _tmpDefinition;
				_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
				final String _tmpDefinitionTranslated;
				_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
				final String _tmpGrade;
				_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
				final String _tmpLink;
				_tmpLink = _cursor.getString(_cursorIndexOfLink);
				final String _tmpKind;
				_tmpKind = _cursor.getString(_cursorIndexOfKind);
				final String _tmpType;
				_tmpType = _cursor.getString(_cursorIndexOfType);
				final String _tmpExample0;
				if (_cursor.isNull(_cursorIndexOfExample0)) {
					_tmpExample0 = null;
				} else {
					_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
				}
				final String _tmpExample1;
				if (_cursor.isNull(_cursorIndexOfExample1)) {
					_tmpExample1 = null;
				} else {
					_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
				}
				final String _tmpExample2;
				if (_cursor.isNull(_cursorIndexOfExample2)) {
					_tmpExample2 = null;
				} else {
					_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
				}
				final String _tmpExample3;
				if (_cursor.isNull(_cursorIndexOfExample3)) {
					_tmpExample3 = null;
				} else {
					_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
				}
				final String _tmpExample4;
				if (_cursor.isNull(_cursorIndexOfExample4)) {
					_tmpExample4 = null;
				} else {
					_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
				}
				final String _tmpOriginWord;
				if (_cursor.isNull(_cursorIndexOfOriginWord)) {
					_tmpOriginWord = null;
				} else {
					_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
				}
				final String _tmpExampleTranslated0;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
					_tmpExampleTranslated0 = null;
				} else {
					_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
				}
				final String _tmpExampleTranslated1;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
					_tmpExampleTranslated1 = null;
				} else {
					_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
				}
				final String _tmpExampleTranslated2;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
					_tmpExampleTranslated2 = null;
				} else {
					_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
				}
				final String _tmpExampleTranslated3;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
					_tmpExampleTranslated3 = null;
				} else {
					_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
				}
				final String _tmpExampleTranslated4;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
					_tmpExampleTranslated4 = null;
				} else {
					_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
				}
				// Builds the entity with the 21 values in table column order, the same order the
				// index lookups were made in.
				_item_1 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
				_result.add(_item_1);
			}
			return _result;
		}
		finally {
			// The cursor is closed first and the statement released second, both on return and on
			// exception.
			_cursor.close();
			// Unlike the Single methods, this one uses the statement only for the call, so it
			// releases it at once rather than waiting for finalization.
			_statement.release();
		}
	}

	// Single of up to 200 words whose word column equals searchWord exactly, leaving out any whose
	// id is in excludedIds. There is no frequency filter.
	@NonNull
	@Override
	public Single<List<WordEntity>> findByWordExcluding(@NonNull final String searchWord,
			@NonNull final ArrayList<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// IS acts as = here because the bound value is a non-null string. Unlike LIKE it is not a
		// pattern, so % and _ in searchWord are matched literally.
		stringBuilder.append("SELECT * FROM words WHERE word IS ");
		stringBuilder.append("?");
		stringBuilder.append(" AND id NOT IN (");
		final int _inputSize = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// Same 200-row cap without ordering as the LIKE searches.
		stringBuilder.append(") LIMIT 200");
		final String _sql = stringBuilder.toString();
		// The argument count is the search word plus one per excluded id. For example, 0 excluded
		// ids give 1 argument and an empty NOT IN () that excludes nothing.
		final int _argCount = 1 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		_statement.bindString(_argIndex, searchWord);
		// Excluded ids follow the search word, from index 2.
		_argIndex = 2;
		for (final String _item : excludedIds) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Nothing is queried until subscription. Each subscriber gets a fresh list read from the
		// same bound statement.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Pre-sized to the matched row count, which the LIMIT keeps at or below 200.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						// A stored NULL example becomes a null field instead of text.
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Entity fields are filled in table column order, matching the lookups
						// above.
						_item = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item);
					}
					return _result;
				}
				finally {
					// Closes the cursor on every path, including a mapping failure.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// The borrowed query object is returned only when this callable becomes
				// unreachable.
				_statement.release();
			}
		});
	}

	// Delegates to the default body held in WordDao.DefaultImpls, passing this DAO. The result
	// therefore comes from whatever members of this DAO that body calls.
	@NonNull
	@Override
	public List<WordEntity> getAll() {
		// No SQL or transaction of its own runs here.
		return WordDao.DefaultImpls.getAll(this);
	}

	// Single version of a translation search without the frequency filter. It returns any word
	// whose wordTranslated matches the LIKE pattern and whose id is not in excludedIds, at most
	// 200 rows.
	@NonNull
	@Override
	public Single<List<WordEntity>> searchByTranslation(@NonNull final String partialTranslation,
			@NonNull final ArrayList<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// The pattern is bound unchanged, so the caller decides where wildcards go. "ab%" finds
		// translations starting with ab, and "%ab%" finds those containing it.
		stringBuilder.append("SELECT * FROM words WHERE wordTranslated LIKE ");
		stringBuilder.append("?");
		stringBuilder.append(" AND id NOT IN (");
		final int _inputSize = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(") LIMIT 200");
		final String _sql = stringBuilder.toString();
		// For 2 excluded ids the statement takes 3 arguments: the pattern at 1 and the ids at 2
		// and 3.
		final int _argCount = 1 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		_statement.bindString(_argIndex, partialTranslation);
		_argIndex = 2;
		// Excluded ids are bound in list order after the pattern. An empty list excludes nothing.
		for (final String _item : excludedIds) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// The query runs on each subscription, not when this method returns.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// At most 200 slots are needed here because of the LIMIT.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// All 21 values go into the entity in column order.
						_item = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item);
					}
					return _result;
				}
				finally {
					// The cursor is closed even if building an entity throws.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Releases the pooled query once the Single can no longer subscribe.
				_statement.release();
			}
		});
	}

	// Like getWordsByGrades, but drops every word whose id contains a hyphen.
	@NonNull
	@Override
	public Single<List<WordEntity>> getSingleWordsByGrades(
			@NonNull final List<String> includedGrades) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT * FROM words WHERE grade IN (");
		final int _inputSize = includedGrades.size();
		// One placeholder per included grade. An empty list matches no row and the Single emits an
		// empty list.
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// NOT LIKE '%-%' rejects any id with a '-' anywhere: an id of "x-1" is dropped and "x1" is
		// kept. ID and id name the same column because SQLite column names ignore case.
		stringBuilder.append(") AND ID NOT LIKE '%-%'");
		final String _sql = stringBuilder.toString();
		// Only the grades are parameters, since the hyphen rule is a literal in the SQL.
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Grades fill indexes 1 to n in list order.
		for (final String _item : includedGrades) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Deferred until subscription, like the other Single queries.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Pre-sized to the rows that passed both the grade and hyphen tests.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Every returned entity has an id free of '-' because of the SQL filter.
						_item = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Returns the pooled query object on finalization.
				_statement.release();
			}
		});
	}

	// Delegates to the default body in WordDao.DefaultImpls with this DAO and both lists, so its
	// filtering is done by whatever members of this DAO that body calls.
	@NonNull
	@Override
	public List<WordEntity> getWordsByIdsAndGradesDefault(@NonNull final List<String> ids,
			@NonNull final List<String> includedGrades) {
		return WordDao.DefaultImpls.getWordsByIdsAndGradesDefault(this, ids, includedGrades);
	}

	// Single of words that meet four tests at once: id in ids, id not in excludedIds, kind in
	// includedKinds and grade in includedGrades.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByFilters(@NonNull final List<String> ids,
			@NonNull final ArrayList<String> excludedIds, @NonNull final List<String> includedGrades,
			@NonNull final List<String> includedKinds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// Each list gets its own run of placeholders, in SQL order ids, excludedIds,
		// includedKinds, includedGrades. Kinds come before grades in the SQL even though grades
		// come before kinds in the parameter list.
		stringBuilder.append("SELECT * FROM words WHERE id IN (");
		final int _inputSize = ids.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// The excluded-id run follows the id run. An empty ids, kinds or grades list makes its IN
		// () match nothing and empties the whole result, while an empty excludedIds excludes
		// nothing.
		stringBuilder.append(") AND id not IN (");
		final int _inputSize_1 = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(") AND kind IN (");
		final int _inputSize_2 = includedKinds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_2);
		stringBuilder.append(") AND grade IN (");
		final int _inputSize_3 = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_3);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// The total argument count is the sum of the four sizes. For example, 2 ids, 1 excluded
		// id, 3 kinds and 2 grades give 8.
		final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// ids fill indexes 1 to 2 in that example.
		for (final String _item : ids) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Excluded ids start right after the id run: 1 + 2 = 3 in the example, filling index 3.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : excludedIds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Kinds start after ids and excluded ids: 1 + 2 + 1 = 4, filling 4 to 6. They are bound
		// from includedKinds to match the kind placeholders.
		_argIndex = 1 + _inputSize + _inputSize_1;
		for (final String _item_2 : includedKinds) {
			_statement.bindString(_argIndex, _item_2);
			_argIndex++;
		}
		// Grades start at 1 + 2 + 1 + 3 = 7 and fill 7 and 8, the last placeholders in the SQL.
		// Recomputing the start from the sizes keeps each run right even when an earlier list is
		// empty.
		_argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
		for (final String _item_3 : includedGrades) {
			_statement.bindString(_argIndex, _item_3);
			_argIndex++;
		}
		// The query runs per subscription against the statement bound above.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Sized to the rows that passed all four filters.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item_4;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Builds each entity in column order.
						_item_4 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item_4);
					}
					return _result;
				}
				finally {
					// The cursor is closed on every exit from call().
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Hands the pooled statement back once this callable is collected.
				_statement.release();
			}
		});
	}

	// Inserts or replaces all the given words inside one transaction. Either every row is written
	// or, if any insert throws, none are.
	@Override
	public void insertWords(@NonNull final List<WordEntity> words) {
		// Fails fast if called inside a suspending transaction, before this method opens its own.
		this.__db.assertNotSuspendingTransaction();
		// One transaction for the whole list also avoids a separate commit for each row.
		this.__db.beginTransaction();
		try {
			// The adapter binds and runs its shared INSERT OR REPLACE once per entity, in list
			// order. For an empty list nothing is inserted and the empty transaction commits.
			this.__insertionAdapterOfWordEntity.insert(words);
			// Reached only after every row has gone in. An exception skips this line, so
			// endTransaction rolls the batch back.
			this.__db.setTransactionSuccessful();
		}
		finally {
			// Always ends the transaction, committing or rolling back depending on whether it was
			// marked successful.
			this.__db.endTransaction();
		}
	}

	// Single that emits the word with exactly this id, or signals an EmptyResultSetException error
	// when no row has it.
	@NonNull
	@Override
	public Single<WordEntity> findWordById(@NonNull final String wordId) {
		// Fixed SQL with a single placeholder, so no builder is needed.
		final String _sql = "SELECT * FROM words WHERE id IS ?";
		// Borrows a one-argument query object from the pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// The id is bound once here and reused by every subscription.
		_statement.bindString(_argIndex, wordId);
		// Deferred until subscription. The nullable result of call() is turned into an error below
		// rather than emitted.
		return androidx.room.RxRoom.createSingle(new Callable<WordEntity>() {
			@Nullable
			@Override
			public WordEntity call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					final WordEntity _result;
					// Only the first row is read, and any further rows are ignored.
					if (_cursor.moveToFirst()) {
						final String _tmpId;
						// Fields are read from the first row with the same null rules as the list
						// queries.
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// One entity is built from the first row, in column order.
						_result = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
					} else {
						// No row sets the result to null, which is handled just below.
						_result = null;
					}
					// A missing row becomes an EmptyResultSetException carrying the SQL text,
					// because a Single cannot emit null. The exception reaches subscribers as an
					// error.
					if(_result == null) {
						throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
					}
					return _result;
				}
				finally {
					// The cursor is closed whether the word was found or the exception was thrown.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Returns the pooled query when the callable is collected.
				_statement.release();
			}
		});
	}

	// Runs at once and returns the ids of words whose grade is in includedGrades and whose id is
	// not in excludedIds, with no limit. Its SQL and binding are the same as
	// getIdsByGradeExcluding, so a change to one does not reach the other.
	@NonNull
	@Override
	public List<String> getIdsByGradeExcludingIds(@NonNull final List<String> includedGrades,
			@NonNull final ArrayList<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// Only the id column is selected, so each row is a single string.
		stringBuilder.append("SELECT id FROM words WHERE grade IN (");
		final int _inputSize = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// An empty includedGrades matches nothing, and an empty excludedIds excludes nothing.
		stringBuilder.append(") AND id NOT IN (");
		final int _inputSize_1 = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// With 2 grades and 3 excluded ids the statement takes 5 arguments: grades at 1 and 2, ids
		// at 3, 4 and 5.
		final int _argCount = 0 + _inputSize + _inputSize_1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : includedGrades) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Excluded ids start right after the grades.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : excludedIds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Blocking call, guarded against use inside a suspending transaction.
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _item_2;
				// The single selected column is read by position 0 rather than by name.
				_item_2 = _cursor.getString(0);
				_result.add(_item_2);
			}
			return _result;
		}
		finally {
			// Cursor closed before the statement is released, on all paths.
			_cursor.close();
			_statement.release();
		}
	}

	// Delegates to the default body in WordDao.DefaultImpls with this DAO, so the Single it
	// returns is built by whatever that body calls here.
	@NonNull
	@Override
	public Single<List<WordEntity>> findByIds(@NonNull final List<String> ids) {
		return WordDao.DefaultImpls.findByIds(this, ids);
	}

	// Runs at once and returns up to 200 words whose frequency is 3, whose word (not
	// wordTranslated) matches the LIKE pattern, and whose id is not in excludedIds.
	@NonNull
	@Override
	public List<WordEntity> searchByWord(@NonNull final String prefix,
			@NonNull final ArrayList<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// frequency IS 3 is a literal in the SQL, and only the pattern and excluded ids are
		// parameters. The pattern is used as passed, so the caller supplies any % wildcard.
		stringBuilder.append("SELECT * FROM words WHERE frequency IS 3 AND word LIKE ");
		stringBuilder.append("?");
		stringBuilder.append(" AND id NOT IN (");
		final int _inputSize = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// No ORDER BY, so the 200 rows kept when more match are not chosen by any rule here.
		stringBuilder.append(") LIMIT 200");
		final String _sql = stringBuilder.toString();
		// The pattern plus one argument per excluded id. With 4 excluded ids there are 5
		// arguments.
		final int _argCount = 1 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		_statement.bindString(_argIndex, prefix);
		// Excluded ids fill indexes 2 onward.
		_argIndex = 2;
		for (final String _item : excludedIds) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// The same blocking-call guard as the other synchronous methods.
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
			final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
			final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
			final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
			final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
			final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
			final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
			final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
			final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
			final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
			final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
			final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
			final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
			final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
			final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
			final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
			final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
			final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
			final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
			// At most 200 entries because of the LIMIT.
			final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final WordEntity _item_1;
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfId);
				final int _tmpFrequency;
				_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
				final String _tmpWord;
				_tmpWord = _cursor.getString(_cursorIndexOfWord);
				final String _tmpWordTranslated;
				_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
				final String _tmpDefinition;
				_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
				final String _tmpDefinitionTranslated;
				_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
				final String _tmpGrade;
				_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
				final String _tmpLink;
				_tmpLink = _cursor.getString(_cursorIndexOfLink);
				final String _tmpKind;
				_tmpKind = _cursor.getString(_cursorIndexOfKind);
				final String _tmpType;
				_tmpType = _cursor.getString(_cursorIndexOfType);
				final String _tmpExample0;
				if (_cursor.isNull(_cursorIndexOfExample0)) {
					_tmpExample0 = null;
				} else {
					_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
				}
				final String _tmpExample1;
				if (_cursor.isNull(_cursorIndexOfExample1)) {
					_tmpExample1 = null;
				} else {
					_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
				}
				final String _tmpExample2;
				if (_cursor.isNull(_cursorIndexOfExample2)) {
					_tmpExample2 = null;
				} else {
					_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
				}
				final String _tmpExample3;
				if (_cursor.isNull(_cursorIndexOfExample3)) {
					_tmpExample3 = null;
				} else {
					_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
				}
				final String _tmpExample4;
				if (_cursor.isNull(_cursorIndexOfExample4)) {
					_tmpExample4 = null;
				} else {
					_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
				}
				final String _tmpOriginWord;
				if (_cursor.isNull(_cursorIndexOfOriginWord)) {
					_tmpOriginWord = null;
				} else {
					_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
				}
				final String _tmpExampleTranslated0;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
					_tmpExampleTranslated0 = null;
				} else {
					_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
				}
				final String _tmpExampleTranslated1;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
					_tmpExampleTranslated1 = null;
				} else {
					_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
				}
				final String _tmpExampleTranslated2;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
					_tmpExampleTranslated2 = null;
				} else {
					_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
				}
				final String _tmpExampleTranslated3;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
					_tmpExampleTranslated3 = null;
				} else {
					_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
				}
				final String _tmpExampleTranslated4;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
					_tmpExampleTranslated4 = null;
				} else {
					_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
				}
				// Entity built in column order, as in every full-row query.
				_item_1 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
				_result.add(_item_1);
			}
			return _result;
		}
		finally {
			_cursor.close();
			// The statement is released immediately because nothing outlives this call.
			_statement.release();
		}
	}

	// Delegates to the default body in WordDao.DefaultImpls with this DAO and both lists, so the
	// combining logic lives there.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByListsDefault(@NonNull final List<String> firstList,
			@NonNull final List<String> secondList) {
		return WordDao.DefaultImpls.getWordsByListsDefault(this, firstList, secondList);
	}

	// Single of id and wordTranslated pairs for those ids in wordIds that exist. Ids with no row
	// are simply absent, and the order follows SQLite, not the input list.
	@NonNull
	@Override
	public Single<List<WordTranslationEntity>> getWordTranslations(
			@NonNull final List<String> wordIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// Only two columns are selected. The mapping below reads them by position, so the SELECT
		// order id then wordTranslated must stay as it is.
		stringBuilder.append("SELECT id, wordTranslated FROM words WHERE id IN (");
		final int _inputSize = wordIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// One argument per requested id. An empty wordIds gives IN () and an empty list.
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// IN tests membership, so repeating an id in wordIds does not repeat its row.
		for (final String _item : wordIds) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordTranslationEntity>>() {
			@NonNull
			@Override
			public List<WordTranslationEntity> call() {
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					// Sized to the number of ids that were found.
					final List<WordTranslationEntity> _result = new ArrayList<WordTranslationEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordTranslationEntity _item;
						final String _tmpId;
						// Position 0 is id, matching the SELECT list.
						_tmpId = _cursor.getString(0);
						final String _tmpWordTranslated;
						// Position 1 is wordTranslated. It is read without an isNull check, like
						// the other required text columns.
						_tmpWordTranslated = _cursor.getString(1);
						_item = new WordTranslationEntity(_tmpId,_tmpWordTranslated);
						_result.add(_item);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Pooled statement returned once this callable is collected.
				_statement.release();
			}
		});
	}

	// Runs at once and returns the number of rows with a non-null id.
	@Override
	public int getCount() {
		// COUNT(id) skips rows whose id is NULL and yields exactly one row even for an empty
		// table, so an empty table gives 0.
		final String _sql = "SELECT COUNT(id) FROM words;";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final int _result;
			// The fallback of 0 covers a cursor that has no row at all.
			if (_cursor.moveToFirst()) {
				_result = _cursor.getInt(0);
			} else {
				_result = 0;
			}
			return _result;
		}
		finally {
			_cursor.close();
			// No arguments were bound, so the statement only needs releasing.
			_statement.release();
		}
	}

	// Single-entity form of insertWords, with the same replace-on-conflict behavior, in its own
	// transaction.
	@Override
	public void insertWord(@NonNull final WordEntity word) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			// Runs the shared INSERT OR REPLACE once for this entity.
			this.__insertionAdapterOfWordEntity.insert(word);
			// Marked successful only if the insert returned normally.
			this.__db.setTransactionSuccessful();
		}
		finally {
			// Commits or rolls back depending on the line above.
			this.__db.endTransaction();
		}
	}

	// Deletes the row with this id, if any. A missing id is not an error.
	@Override
	public void deleteById(@NonNull final String wordId) {
		this.__db.assertNotSuspendingTransaction();
		// Acquires the shared delete statement and binds the id before the transaction starts.
		final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
		int _argIndex = 1;
		_stmt.bindString(_argIndex, wordId);
		try {
			this.__db.beginTransaction();
			try {
				// executeUpdateDelete returns the number of rows removed. That number is
				// discarded, so callers cannot tell whether a row existed.
				_stmt.executeUpdateDelete();
				// Marked successful only after the delete returns.
				this.__db.setTransactionSuccessful();
			}
			finally {
				this.__db.endTransaction();
			}
		}
		finally {
			// The outer finally hands the statement back even if beginning or ending the
			// transaction throws, so the next deleteById can reuse it.
			this.__preparedStmtOfDeleteById.release(_stmt);
		}
	}

	// Runs at once and returns the ids of every word whose kind is none of the seven literals in
	// the SQL. The list is fixed in the query text, not a parameter.
	@NonNull
	@Override
	public List<String> getIdsOfNonBasicKinds() {
		// NOT IN also drops rows whose kind is NULL, since NULL NOT IN (...) is never true. Such
		// rows appear in neither this result nor an IN query on the same kinds.
		final String _sql = "SELECT id FROM words WHERE kind not In ('a', 'adv', 'n', 'pn', 'v', 'sentence', 'grammar')";
		// No arguments, so the query object is borrowed with a count of 0.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _item;
				// The single id column is read by position.
				_item = _cursor.getString(0);
				_result.add(_item);
			}
			return _result;
		}
		finally {
			_cursor.close();
			// Statement released right after the cursor is closed.
			_statement.release();
		}
	}

	// Single of those given ids that exist in the table. The output can be shorter than the input
	// and comes in SQLite's order, so callers get a set of found ids, not a parallel list.
	@NonNull
	@Override
	public Single<List<String>> findExistingIds(@NonNull final List<String> ids) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT id FROM words WHERE id IN (");
		final int _inputSize = ids.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// One argument per id. An empty list gives IN () and an empty result.
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Ids are bound in list order, although the output order does not depend on it.
		for (final String _item : ids) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<String>>() {
			@NonNull
			@Override
			public List<String> call() {
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					// Pre-sized to the number of ids found.
					final List<String> _result = new ArrayList<String>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _item;
						// The one selected column is read by position 0.
						_item = _cursor.getString(0);
						_result.add(_item);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Returns the pooled query once the callable is collected.
				_statement.release();
			}
		});
	}

	/**
	 * Returns the ids of all words whose kind is none of a, adv, n, pn, v, sentence or grammar.
	 */
	@NonNull
	@Override
	public List<String> getNonBasicKindIds() {
		// The query text is the same as in getIdsOfNonBasicKinds, so both return the same ids. A
		// change to the kind list has to be made in both.
		final String _sql = "SELECT id FROM words WHERE kind not In ('a', 'adv', 'n', 'pn', 'v', 'sentence', 'grammar')";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			// Rows with a NULL kind are excluded by NOT IN, as noted above.
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _item;
				_item = _cursor.getString(0);
				_result.add(_item);
			}
			return _result;
		}
		finally {
			_cursor.close();
			// Released here because the statement is not reused.
			_statement.release();
		}
	}

	// The same four filters and binding layout as getWordsByFilters, plus the hyphen rule. An id
	// containing '-' never comes back, even when it is listed in ids.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByFiltersNoCompound(
			@NonNull final List<String> ids, @NonNull final ArrayList<String> excludedIds,
			@NonNull final List<String> includedGrades, @NonNull final List<String> includedKinds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// Runs are ordered ids, excludedIds, includedKinds, includedGrades, with kinds before
		// grades as in getWordsByFilters.
		stringBuilder.append("SELECT * FROM words WHERE id IN (");
		final int _inputSize = ids.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(") AND id not IN (");
		final int _inputSize_1 = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(") AND kind IN (");
		final int _inputSize_2 = includedKinds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_2);
		stringBuilder.append(") AND grade IN (");
		final int _inputSize_3 = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_3);
		// The hyphen test is a literal, so it adds no argument. An id like "a-b" fails it and "ab"
		// passes.
		stringBuilder.append(") AND ID NOT LIKE '%-%'");
		final String _sql = stringBuilder.toString();
		// For 1 id, 2 excluded ids, 1 kind and 4 grades the total is 8 arguments.
		final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : ids) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// With those sizes the excluded ids start at 1 + 1 = 2 and fill 2 and 3.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : excludedIds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Kinds start at 1 + 1 + 2 = 4.
		_argIndex = 1 + _inputSize + _inputSize_1;
		for (final String _item_2 : includedKinds) {
			_statement.bindString(_argIndex, _item_2);
			_argIndex++;
		}
		// Grades start at 1 + 1 + 2 + 1 = 5 and fill 5 to 8.
		_argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
		for (final String _item_3 : includedGrades) {
			_statement.bindString(_argIndex, _item_3);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Sized to the rows that passed all five conditions.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item_4;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Entity built in column order.
						_item_4 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item_4);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Pooled statement released on collection.
				_statement.release();
			}
		});
	}

	// Runs at once and returns the ids of words whose grade is in includedGrade and whose kind is
	// in includedKinds. Here, unlike getWordsByKindAndGrade, grades come first in both the SQL and
	// the binding.
	@NonNull
	@Override
	public List<String> getIdsByGradeAndKind(@NonNull final List<String> includedGrade,
			@NonNull final List<String> includedKinds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// In is the IN keyword, since SQL keywords ignore case.
		stringBuilder.append("SELECT id FROM words WHERE grade In (");
		final int _inputSize = includedGrade.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// An empty list on either side makes its IN () match nothing and empties the result.
		stringBuilder.append(") and kind In (");
		final int _inputSize_1 = includedKinds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// The argument count is grades plus kinds. For 2 grades and 2 kinds it is 4.
		final int _argCount = 0 + _inputSize + _inputSize_1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : includedGrade) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Kinds start after the grades. With 3 grades they start at index 4.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : includedKinds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Blocking call, guarded as in the other synchronous queries.
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _item_2;
				// Only id is selected, so it is read by position 0.
				_item_2 = _cursor.getString(0);
				_result.add(_item_2);
			}
			return _result;
		}
		finally {
			_cursor.close();
			// Statement released with the cursor already closed.
			_statement.release();
		}
	}

	// Runs at once and returns full rows for ids in ids that are not in excludedIds.
	@NonNull
	@Override
	public List<WordEntity> getWordsByIdsExcluding(@NonNull final List<String> ids,
			@NonNull final List<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT * FROM words WHERE id IN (");
		final int _inputSize = ids.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(") AND id not IN (");
		final int _inputSize_1 = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// For 3 ids and 1 excluded id the statement takes 4 arguments, and the excluded id goes at
		// index 4.
		final int _argCount = 0 + _inputSize + _inputSize_1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : ids) {
			// Elements of ids are checked for null here. A null binds SQL NULL, and since id IN
			// (NULL, ...) is never true for that element, a null in ids selects nothing.
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		// Excluded ids start after the id run.
		_argIndex = 1 + _inputSize;
		// excludedIds elements go straight to bindString without a null check.
		for (final String _item_1 : excludedIds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Guard against use inside a suspending transaction.
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
			final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
			final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
			final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
			final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
			final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
			final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
			final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
			final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
			final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
			final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
			final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
			final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
			final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
			final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
			final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
			final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
			final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
			final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
			// Sized to the matching rows, at most one per distinct listed id if ids are unique in
			// the table.
			final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final WordEntity _item_2;
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfId);
				final int _tmpFrequency;
				_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
				final String _tmpWord;
				_tmpWord = _cursor.getString(_cursorIndexOfWord);
				final String _tmpWordTranslated;
				_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
				final String _tmpDefinition;
				_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
				final String _tmpDefinitionTranslated;
				_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
				final String _tmpGrade;
				_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
				final String _tmpLink;
				_tmpLink = _cursor.getString(_cursorIndexOfLink);
				final String _tmpKind;
				_tmpKind = _cursor.getString(_cursorIndexOfKind);
				final String _tmpType;
				_tmpType = _cursor.getString(_cursorIndexOfType);
				final String _tmpExample0;
				if (_cursor.isNull(_cursorIndexOfExample0)) {
					_tmpExample0 = null;
				} else {
					_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
				}
				final String _tmpExample1;
				if (_cursor.isNull(_cursorIndexOfExample1)) {
					_tmpExample1 = null;
				} else {
					_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
				}
				final String _tmpExample2;
				if (_cursor.isNull(_cursorIndexOfExample2)) {
					_tmpExample2 = null;
				} else {
					_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
				}
				final String _tmpExample3;
				if (_cursor.isNull(_cursorIndexOfExample3)) {
					_tmpExample3 = null;
				} else {
					_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
				}
				final String _tmpExample4;
				if (_cursor.isNull(_cursorIndexOfExample4)) {
					_tmpExample4 = null;
				} else {
					_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
				}
				final String _tmpOriginWord;
				if (_cursor.isNull(_cursorIndexOfOriginWord)) {
					_tmpOriginWord = null;
				} else {
					_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
				}
				final String _tmpExampleTranslated0;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
					_tmpExampleTranslated0 = null;
				} else {
					_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
				}
				final String _tmpExampleTranslated1;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
					_tmpExampleTranslated1 = null;
				} else {
					_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
				}
				final String _tmpExampleTranslated2;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
					_tmpExampleTranslated2 = null;
				} else {
					_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
				}
				final String _tmpExampleTranslated3;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
					_tmpExampleTranslated3 = null;
				} else {
					_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
				}
				final String _tmpExampleTranslated4;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
					_tmpExampleTranslated4 = null;
				} else {
					_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
				}
				// Entity built in column order.
				_item_2 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
				_result.add(_item_2);
			}
			return _result;
		}
		finally {
			_cursor.close();
			// Released at once, since the statement is not shared.
			_statement.release();
		}
	}

	// Single of words in ids, not in excludedIds, with grade in includedGrades and no hyphen in
	// the id. There is no kind filter.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByIdsAndGradesNoCompound(
			@NonNull final List<String> ids, @NonNull final ArrayList<String> excludedIds,
			@NonNull final List<String> includedGrades) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT * FROM words WHERE id IN (");
		final int _inputSize = ids.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(") AND id not IN (");
		final int _inputSize_1 = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(") AND grade IN (");
		final int _inputSize_2 = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_2);
		// The hyphen rule is a literal and adds no argument.
		stringBuilder.append(") AND ID NOT LIKE '%-%'");
		final String _sql = stringBuilder.toString();
		// For 4 ids, 0 excluded ids and 2 grades there are 6 arguments. The empty excluded run
		// leaves NOT IN (), which excludes nothing.
		final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : ids) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// With an empty excludedIds this start index is still 1 + 4 = 5, and the loop below binds
		// nothing.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : excludedIds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Grades then also start at 1 + 4 + 0 = 5, which fills the slot the excluded run left
		// unused.
		_argIndex = 1 + _inputSize + _inputSize_1;
		for (final String _item_2 : includedGrades) {
			_statement.bindString(_argIndex, _item_2);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Sized to the rows that passed all four conditions.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item_3;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Entity built in column order.
						_item_3 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item_3);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Pooled statement released on collection.
				_statement.release();
			}
		});
	}

	// Single counterpart of searchByWord without the frequency filter. It matches the LIKE pattern
	// against word, leaves out excluded ids, and returns at most 200 rows.
	@NonNull
	@Override
	public Single<List<WordEntity>> searchByWordLike(@NonNull final String prefix,
			@NonNull final ArrayList<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// The pattern is bound as passed. Without % it acts as a case-insensitive (for ASCII)
		// whole-value match.
		stringBuilder.append("SELECT * FROM words WHERE word LIKE ");
		stringBuilder.append("?");
		stringBuilder.append(" AND id NOT IN (");
		final int _inputSize = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(") LIMIT 200");
		final String _sql = stringBuilder.toString();
		// The pattern plus one argument per excluded id.
		final int _argCount = 1 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		_statement.bindString(_argIndex, prefix);
		// Excluded ids start at 2, after the pattern.
		_argIndex = 2;
		for (final String _item : excludedIds) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// At most 200 entries because of the LIMIT.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Entity built in column order.
						_item = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Pooled statement released on collection.
				_statement.release();
			}
		});
	}

	// Rewrites the stored row that has the entity's id. If no row has it, nothing changes and no
	// error is raised.
	@Override
	public void updateWord(@NonNull final WordEntity word) {
		// Guard before opening the write transaction.
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			// handle runs the shared UPDATE for this entity and returns the number of rows
			// affected. That count is ignored here.
			this.__updateAdapterOfWordEntity.handle(word);
			// Reached only if the update did not abort.
			this.__db.setTransactionSuccessful();
		}
		finally {
			// Commits or rolls back the single update.
			this.__db.endTransaction();
		}
	}

	// Single of words in ids, not in excludedIds, with grade in includedGrades. It is the same as
	// getWordsByIdsAndGradesNoCompound but keeps ids that contain a hyphen.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByIdsAndGrades(@NonNull final List<String> ids,
			@NonNull final ArrayList<String> excludedIds,
			@NonNull final List<String> includedGrades) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT * FROM words WHERE id IN (");
		final int _inputSize = ids.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// Runs are ordered ids, excludedIds, includedGrades.
		stringBuilder.append(") AND id not IN (");
		final int _inputSize_1 = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(") AND grade IN (");
		final int _inputSize_2 = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_2);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// For 2 ids, 2 excluded ids and 1 grade there are 5 arguments: ids at 1 and 2, excluded
		// ids at 3 and 4, the grade at 5.
		final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : ids) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Excluded ids start at 1 + size of ids.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : excludedIds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Grades start after both id runs.
		_argIndex = 1 + _inputSize + _inputSize_1;
		for (final String _item_2 : includedGrades) {
			_statement.bindString(_argIndex, _item_2);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Sized to the matching rows.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item_3;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Entity built in column order.
						_item_3 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item_3);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Pooled statement released on collection.
				_statement.release();
			}
		});
	}

	// Delegates to the default body in WordDao.DefaultImpls with this DAO and the ids, so the
	// lookup it performs is defined there.
	@NonNull
	@Override
	public List<WordEntity> findWordsByIdsDefault(@NonNull final List<String> ids) {
		return WordDao.DefaultImpls.findWordsByIdsDefault(this, ids);
	}

	// Single of every word whose kind is in includedKinds and whose grade is in includedGrades.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByKindAndGrade(
			@NonNull final List<String> includedGrades, @NonNull final List<String> includedKinds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// The SQL tests kind first, so kinds are bound from index 1 and grades after them, the
		// reverse of the parameter order. Swapping the two loops would compare kinds against grade
		// values and grades against kind values.
		stringBuilder.append("SELECT * FROM words WHERE kind IN (");
		final int _inputSize = includedKinds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(") AND grade IN (");
		final int _inputSize_1 = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		// An empty list on either side matches nothing and the Single emits an empty list.
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// For 3 kinds and 2 grades there are 5 arguments.
		final int _argCount = 0 + _inputSize + _inputSize_1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : includedKinds) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Grades start after the kinds. With 2 kinds they start at index 3.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : includedGrades) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Sized to the matching rows, with no limit.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item_2;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Entity built in column order.
						_item_2 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item_2);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Pooled statement released on collection.
				_statement.release();
			}
		});
	}

	// Runs at once and returns the ids of words whose grade is in includedGrades and whose kind is
	// in includedKinds. The SQL and binding are the same as getIdsByGradeAndKind.
	@NonNull
	@Override
	public List<String> findIdsByGradeAndKind(@NonNull final List<String> includedGrades,
			@NonNull final List<String> includedKinds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT id FROM words WHERE grade In (");
		final int _inputSize = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// Grades come first in the SQL, so they are also bound first.
		stringBuilder.append(") and kind In (");
		final int _inputSize_1 = includedKinds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// The argument count is grades plus kinds.
		final int _argCount = 0 + _inputSize + _inputSize_1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : includedGrades) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Kinds start right after the grade run.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : includedKinds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Guard against use inside a suspending transaction.
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _item_2;
				// The single id column is read by position 0.
				_item_2 = _cursor.getString(0);
				_result.add(_item_2);
			}
			return _result;
		}
		finally {
			_cursor.close();
			// Statement released after the cursor is closed.
			_statement.release();
		}
	}

	// Runs at once and returns the ids of words whose grade is in includedGrades and whose id is
	// not in excludedIds. The SQL and binding are the same as getIdsByGradeExcludingIds.
	@NonNull
	@Override
	public List<String> getIdsByGradeExcluding(@NonNull final List<String> includedGrades,
			@NonNull final ArrayList<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT id FROM words WHERE grade IN (");
		final int _inputSize = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		// An empty excludedIds excludes nothing, and an empty includedGrades returns nothing.
		stringBuilder.append(") AND id NOT IN (");
		final int _inputSize_1 = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// For 1 grade and 4 excluded ids there are 5 arguments.
		final int _argCount = 0 + _inputSize + _inputSize_1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : includedGrades) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Excluded ids start at 1 + number of grades.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : excludedIds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// The same blocking-call guard as the other synchronous queries.
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _item_2;
				// Only id is selected, so it is read by position.
				_item_2 = _cursor.getString(0);
				_result.add(_item_2);
			}
			return _result;
		}
		finally {
			_cursor.close();
			// Released at once after use.
			_statement.release();
		}
	}

	// Single counterpart of getWordsByIdsExcluding. Here the elements of ids are bound without a
	// null check.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByIdsExcludingIds(
			@NonNull final List<String> ids, @NonNull final List<String> excludedIds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		stringBuilder.append("SELECT * FROM words WHERE id IN (");
		final int _inputSize = ids.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(") AND id not IN (");
		final int _inputSize_1 = excludedIds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		// No grade or kind filter, only membership in ids and absence from excludedIds.
		stringBuilder.append(")");
		final String _sql = stringBuilder.toString();
		// For 5 ids and 2 excluded ids there are 7 arguments, with the excluded ids at 6 and 7.
		final int _argCount = 0 + _inputSize + _inputSize_1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : ids) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Excluded ids start right after the id run.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : excludedIds) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Sized to the matching rows.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item_2;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Entity built in column order.
						_item_2 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item_2);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Pooled statement released on collection.
				_statement.release();
			}
		});
	}

	// Like getWordsByKindAndGrade, plus the hyphen rule. It returns words with kind in
	// includedKinds, grade in includedGrades, and no '-' in the id.
	@NonNull
	@Override
	public Single<List<WordEntity>> getWordsByKindAndGradeNoCompound(
			@NonNull final List<String> includedGrades, @NonNull final List<String> includedKinds) {
		final StringBuilder stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		// Kinds come first in the SQL, so they are bound first even though grades come first among
		// the parameters.
		stringBuilder.append("SELECT * FROM words WHERE kind IN (");
		final int _inputSize = includedKinds.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize);
		stringBuilder.append(") AND grade IN (");
		final int _inputSize_1 = includedGrades.size();
		androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, _inputSize_1);
		// The hyphen test is a literal. For example, "p-q" is dropped and "pq" is kept.
		stringBuilder.append(") AND ID NOT LIKE '%-%'");
		final String _sql = stringBuilder.toString();
		// The argument count is kinds plus grades. The hyphen test adds none.
		final int _argCount = 0 + _inputSize + _inputSize_1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (final String _item : includedKinds) {
			_statement.bindString(_argIndex, _item);
			_argIndex++;
		}
		// Grades start after the kinds. With 4 kinds they start at index 5.
		_argIndex = 1 + _inputSize;
		for (final String _item_1 : includedGrades) {
			_statement.bindString(_argIndex, _item_1);
			_argIndex++;
		}
		// Deferred until subscription.
		return androidx.room.RxRoom.createSingle(new Callable<List<WordEntity>>() {
			@NonNull
			@Override
			public List<WordEntity> call() {
				// Reads with the same cursor and column-mapping steps as getWordsByGrades.
				final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
					final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
					final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
					final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
					final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
					final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
					final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
					final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
					final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
					final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
					final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
					final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
					final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
					final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
					final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
					final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
					final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
					final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
					// Sized to the rows that passed all three conditions.
					final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final WordEntity _item_2;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final int _tmpFrequency;
						_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
						final String _tmpWord;
						_tmpWord = _cursor.getString(_cursorIndexOfWord);
						final String _tmpWordTranslated;
						_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
						final String _tmpDefinition;
						_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
						final String _tmpDefinitionTranslated;
						_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
						final String _tmpGrade;
						_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpKind;
						_tmpKind = _cursor.getString(_cursorIndexOfKind);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final String _tmpExample0;
						if (_cursor.isNull(_cursorIndexOfExample0)) {
							_tmpExample0 = null;
						} else {
							_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
						}
						final String _tmpExample1;
						if (_cursor.isNull(_cursorIndexOfExample1)) {
							_tmpExample1 = null;
						} else {
							_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
						}
						final String _tmpExample2;
						if (_cursor.isNull(_cursorIndexOfExample2)) {
							_tmpExample2 = null;
						} else {
							_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
						}
						final String _tmpExample3;
						if (_cursor.isNull(_cursorIndexOfExample3)) {
							_tmpExample3 = null;
						} else {
							_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
						}
						final String _tmpExample4;
						if (_cursor.isNull(_cursorIndexOfExample4)) {
							_tmpExample4 = null;
						} else {
							_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
						}
						final String _tmpOriginWord;
						if (_cursor.isNull(_cursorIndexOfOriginWord)) {
							_tmpOriginWord = null;
						} else {
							_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
						}
						final String _tmpExampleTranslated0;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
							_tmpExampleTranslated0 = null;
						} else {
							_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
						}
						final String _tmpExampleTranslated1;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
							_tmpExampleTranslated1 = null;
						} else {
							_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
						}
						final String _tmpExampleTranslated2;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
							_tmpExampleTranslated2 = null;
						} else {
							_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
						}
						final String _tmpExampleTranslated3;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
							_tmpExampleTranslated3 = null;
						} else {
							_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
						}
						final String _tmpExampleTranslated4;
						if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
							_tmpExampleTranslated4 = null;
						} else {
							_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
						}
						// Entity built in column order.
						_item_2 = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
						_result.add(_item_2);
					}
					return _result;
				}
				finally {
					// Cursor closed on every path.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Pooled statement released on collection.
				_statement.release();
			}
		});
	}

	// Runs at once and returns the word with this id, or null when none exists. This differs from
	// findWordById, whose Single signals an error instead.
	@Override
	@Nullable
	public WordEntity getWordById(@NonNull final String wordId) {
		// Fixed SQL with one placeholder. IS acts as = for the non-null id bound here.
		final String _sql = "SELECT * FROM words where id is ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindString(_argIndex, wordId);
		// Guard against use inside a suspending transaction, before the cursor opens.
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
			final int _cursorIndexOfWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
			final int _cursorIndexOfWordTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wordTranslated");
			final int _cursorIndexOfDefinition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
			final int _cursorIndexOfDefinitionTranslated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "definitionTranslated");
			final int _cursorIndexOfGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
			final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
			final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
			final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfExample0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example0");
			final int _cursorIndexOfExample1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
			final int _cursorIndexOfExample2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
			final int _cursorIndexOfExample3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example3");
			final int _cursorIndexOfExample4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "example4");
			final int _cursorIndexOfOriginWord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originWord");
			final int _cursorIndexOfExampleTranslated0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated0");
			final int _cursorIndexOfExampleTranslated1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated1");
			final int _cursorIndexOfExampleTranslated2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated2");
			final int _cursorIndexOfExampleTranslated3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated3");
			final int _cursorIndexOfExampleTranslated4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exampleTranslated4");
			final WordEntity _result;
			// Only the first row is read, and any further rows are ignored.
			if (_cursor.moveToFirst()) {
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfId);
				final int _tmpFrequency;
				_tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
				final String _tmpWord;
				_tmpWord = _cursor.getString(_cursorIndexOfWord);
				final String _tmpWordTranslated;
				_tmpWordTranslated = _cursor.getString(_cursorIndexOfWordTranslated);
				final String _tmpDefinition;
				_tmpDefinition = _cursor.getString(_cursorIndexOfDefinition);
				final String _tmpDefinitionTranslated;
				_tmpDefinitionTranslated = _cursor.getString(_cursorIndexOfDefinitionTranslated);
				final String _tmpGrade;
				_tmpGrade = _cursor.getString(_cursorIndexOfGrade);
				final String _tmpLink;
				_tmpLink = _cursor.getString(_cursorIndexOfLink);
				final String _tmpKind;
				_tmpKind = _cursor.getString(_cursorIndexOfKind);
				final String _tmpType;
				_tmpType = _cursor.getString(_cursorIndexOfType);
				final String _tmpExample0;
				if (_cursor.isNull(_cursorIndexOfExample0)) {
					_tmpExample0 = null;
				} else {
					_tmpExample0 = _cursor.getString(_cursorIndexOfExample0);
				}
				final String _tmpExample1;
				if (_cursor.isNull(_cursorIndexOfExample1)) {
					_tmpExample1 = null;
				} else {
					_tmpExample1 = _cursor.getString(_cursorIndexOfExample1);
				}
				final String _tmpExample2;
				if (_cursor.isNull(_cursorIndexOfExample2)) {
					_tmpExample2 = null;
				} else {
					_tmpExample2 = _cursor.getString(_cursorIndexOfExample2);
				}
				final String _tmpExample3;
				if (_cursor.isNull(_cursorIndexOfExample3)) {
					_tmpExample3 = null;
				} else {
					_tmpExample3 = _cursor.getString(_cursorIndexOfExample3);
				}
				final String _tmpExample4;
				if (_cursor.isNull(_cursorIndexOfExample4)) {
					_tmpExample4 = null;
				} else {
					_tmpExample4 = _cursor.getString(_cursorIndexOfExample4);
				}
				final String _tmpOriginWord;
				if (_cursor.isNull(_cursorIndexOfOriginWord)) {
					_tmpOriginWord = null;
				} else {
					_tmpOriginWord = _cursor.getString(_cursorIndexOfOriginWord);
				}
				final String _tmpExampleTranslated0;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated0)) {
					_tmpExampleTranslated0 = null;
				} else {
					_tmpExampleTranslated0 = _cursor.getString(_cursorIndexOfExampleTranslated0);
				}
				final String _tmpExampleTranslated1;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated1)) {
					_tmpExampleTranslated1 = null;
				} else {
					_tmpExampleTranslated1 = _cursor.getString(_cursorIndexOfExampleTranslated1);
				}
				final String _tmpExampleTranslated2;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated2)) {
					_tmpExampleTranslated2 = null;
				} else {
					_tmpExampleTranslated2 = _cursor.getString(_cursorIndexOfExampleTranslated2);
				}
				final String _tmpExampleTranslated3;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated3)) {
					_tmpExampleTranslated3 = null;
				} else {
					_tmpExampleTranslated3 = _cursor.getString(_cursorIndexOfExampleTranslated3);
				}
				final String _tmpExampleTranslated4;
				if (_cursor.isNull(_cursorIndexOfExampleTranslated4)) {
					_tmpExampleTranslated4 = null;
				} else {
					_tmpExampleTranslated4 = _cursor.getString(_cursorIndexOfExampleTranslated4);
				}
				// One entity is built from that row, in column order.
				_result = new WordEntity(_tmpId,_tmpFrequency,_tmpWord,_tmpWordTranslated,_tmpDefinition,_tmpDefinitionTranslated,_tmpGrade,_tmpLink,_tmpKind,_tmpType,_tmpExample0,_tmpExample1,_tmpExample2,_tmpExample3,_tmpExample4,_tmpOriginWord,_tmpExampleTranslated0,_tmpExampleTranslated1,_tmpExampleTranslated2,_tmpExampleTranslated3,_tmpExampleTranslated4);
			} else {
				// No row is reported as null rather than as an exception, so callers must check
				// the result.
				_result = null;
			}
			return _result;
		}
		finally {
			_cursor.close();
			// The cursor is closed and the statement released on both the found and not-found
			// paths.
			_statement.release();
		}
	}
}
