/*
 * Reads and writes rows of the parent_key table through one RoomDatabase. A single insert adapter
 * turns each ParentKeyEntity into the eight bound parameters of an insert-or-replace statement.
 * Every read method repeats the same row-to-entity mapping: it looks up each column index by name,
 * reads SQL NULL text as a null string, narrows id to int and turns is_awa_key into a boolean.
 * Suspending methods take a Continuation and run through DBUtil.performSuspending, and blocking
 * ones run through DBUtil.performBlocking. getParentKeys instead returns a Flow that runs its
 * query again whenever parent_key changes.
 */
package com.prinonex.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinonex.core.data.local.entity.ParentKeyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ParentKeyDao_Impl implements ParentKeyDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used only by insertParentKeys. Its bind and createQuery must
   * agree on the order of the eight placeholders, or values land in the wrong columns.
   */
  private final EntityInsertAdapter<ParentKeyEntity> __insertAdapterOfParentKeyEntity;

  /**
   * The adapter is created here rather than on each call, so every insert reuses the same bind
   * logic and SQL text.
   */
  public ParentKeyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfParentKeyEntity = new EntityInsertAdapter<ParentKeyEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ParentKeyEntity entity) {
        // Placeholder 1 is the id. If id is a primary or unique key, inserting an id that already
        // exists replaces that row instead of adding a second one.
        statement.bindLong(1, entity.getId());
        // Each nullable text field is bound as SQL NULL rather than skipped, so placeholders 2 to
        // 7 always get a value and the column order stays fixed.
        if (entity.getKeyCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getKeyCode());
        }
        if (entity.getExpirationDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getExpirationDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getIdContact() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getIdContact());
        }
        // The phone number goes to placeholder 6, which is the number_phone column in the insert
        // statement.
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPhoneNumber());
        }
        if (entity.getOptions() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getOptions());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        final int _tmp = entity.isAwaKey() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a primary or unique key
        // deletes the old row and writes the new one, instead of failing the insert. The column
        // list order must match the bind indexes above.
        return "INSERT OR REPLACE INTO `parent_key` (`id`,`key_code`,`expiration_date`,`name`,`id_contact`,`number_phone`,`options`,`is_awa_key`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Writes the whole list inside one write transaction (read-only false, transaction true), so a
   * failure part way through leaves none of the list in place. An empty list writes no rows.
   */
  @Override
  public Object insertParentKeys(final List<ParentKeyEntity> parentKeyEntity,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfParentKeyEntity.insert(_connection, parentKeyEntity);
      // The Kotlin interface method returns Unit, so Unit.INSTANCE is the value passed back to the
      // suspended caller.
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Nothing runs until the Flow is collected. FlowUtil.createFlow then runs the query and runs it
   * again each time parent_key is reported as changed, emitting a fresh list each time.
   */
  @Override
  public Flow<List<ParentKeyEntity>> getParentKeys() {
    final String _sql = "SELECT * FROM parent_key ORDER BY id ASC";
    // The table-name array tells Room which table's changes trigger a new query. The false
    // argument means the read runs without a surrounding transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"parent_key"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name once per query rather than assumed from the SELECT *
        // order. A missing column throws instead of silently reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfKeyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_code");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIdContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_contact");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_phone");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        // The list starts empty, so an empty table emits an empty list and never null.
        final List<ParentKeyEntity> _result = new ArrayList<ParentKeyEntity>();
        // step advances one row per loop and returns false after the last row, so each matching
        // row adds exactly one entity.
        while (_stmt.step()) {
          final ParentKeyEntity _item;
          final int _tmpId;
          // The id is read as a long and narrowed to int by a cast, which keeps only the low 32
          // bits.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpKeyCode;
          // isNull is checked first so that a NULL column yields a null field, rather than relying
          // on what getText returns for NULL.
          if (_stmt.isNull(_columnIndexOfKeyCode)) {
            _tmpKeyCode = null;
          } else {
            _tmpKeyCode = _stmt.getText(_columnIndexOfKeyCode);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpIdContact;
          if (_stmt.isNull(_columnIndexOfIdContact)) {
            _tmpIdContact = null;
          } else {
            _tmpIdContact = _stmt.getText(_columnIndexOfIdContact);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          // Any nonzero stored value maps to true. For example, 1 or 5 give true and 0 gives
          // false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          // Arguments follow the constructor's order, with the number_phone column feeding the
          // phone number position.
          _item = new ParentKeyEntity(_tmpId,_tmpKeyCode,_tmpExpirationDate,_tmpName,_tmpIdContact,_tmpPhoneNumber,_tmpOptions,_tmpIsAwaKey);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the statement even when a column lookup or a read throws, so it
        // is never left open on the connection.
        _stmt.close();
      }
    });
  }

  /**
   * Runs the same query and mapping as getParentKeys, but returns a single snapshot directly.
   * performBlocking waits on the calling thread, read-only and without a transaction.
   */
  @Override
  public List<ParentKeyEntity> getLocalParentKeys() {
    final String _sql = "SELECT * FROM parent_key ORDER BY id ASC";
    // The true argument marks the block read-only. No observer is attached, so later table changes
    // do not reach the returned list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfKeyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_code");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIdContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_contact");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_phone");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final List<ParentKeyEntity> _result = new ArrayList<ParentKeyEntity>();
        while (_stmt.step()) {
          final ParentKeyEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpKeyCode;
          if (_stmt.isNull(_columnIndexOfKeyCode)) {
            _tmpKeyCode = null;
          } else {
            _tmpKeyCode = _stmt.getText(_columnIndexOfKeyCode);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpIdContact;
          if (_stmt.isNull(_columnIndexOfIdContact)) {
            _tmpIdContact = null;
          } else {
            _tmpIdContact = _stmt.getText(_columnIndexOfIdContact);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          _item = new ParentKeyEntity(_tmpId,_tmpKeyCode,_tmpExpirationDate,_tmpName,_tmpIdContact,_tmpPhoneNumber,_tmpOptions,_tmpIsAwaKey);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Filters on key_code, not on id, and returns a list because nothing here limits the matches to
   * one. Rows sharing a key_code all appear, in no fixed order since the query has no ORDER BY.
   */
  @Override
  public List<ParentKeyEntity> getParentKeysById(final String code) {
    final String _sql = "SELECT * FROM parent_key WHERE key_code = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null code is bound as NULL, and key_code = NULL is never true in SQL. A null argument
        // therefore gives an empty list, not the rows whose key_code is NULL.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfKeyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_code");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIdContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_contact");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_phone");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final List<ParentKeyEntity> _result = new ArrayList<ParentKeyEntity>();
        while (_stmt.step()) {
          final ParentKeyEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpKeyCode;
          if (_stmt.isNull(_columnIndexOfKeyCode)) {
            _tmpKeyCode = null;
          } else {
            _tmpKeyCode = _stmt.getText(_columnIndexOfKeyCode);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpIdContact;
          if (_stmt.isNull(_columnIndexOfIdContact)) {
            _tmpIdContact = null;
          } else {
            _tmpIdContact = _stmt.getText(_columnIndexOfIdContact);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          _item = new ParentKeyEntity(_tmpId,_tmpKeyCode,_tmpExpirationDate,_tmpName,_tmpIdContact,_tmpPhoneNumber,_tmpOptions,_tmpIsAwaKey);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * A suspending single-row form of the key_code query: read-only, no transaction, with the entity
   * or null handed to the continuation.
   */
  @Override
  public Object getParentKeyByCode(final String code,
      final Continuation<? super ParentKeyEntity> $completion) {
    final String _sql = "SELECT * FROM parent_key WHERE key_code = ?";
    // performSuspending suspends the caller rather than blocking it, and resumes $completion with
    // the mapped entity or null.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfKeyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_code");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIdContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_contact");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_phone");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final ParentKeyEntity _result;
        // Only the first row is read. If several rows share the key_code, which one comes first is
        // not fixed, because the query has no ORDER BY. When no row matches, the result is null.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpKeyCode;
          if (_stmt.isNull(_columnIndexOfKeyCode)) {
            _tmpKeyCode = null;
          } else {
            _tmpKeyCode = _stmt.getText(_columnIndexOfKeyCode);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpIdContact;
          if (_stmt.isNull(_columnIndexOfIdContact)) {
            _tmpIdContact = null;
          } else {
            _tmpIdContact = _stmt.getText(_columnIndexOfIdContact);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          _result = new ParentKeyEntity(_tmpId,_tmpKeyCode,_tmpExpirationDate,_tmpName,_tmpIdContact,_tmpPhoneNumber,_tmpOptions,_tmpIsAwaKey);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Blocks the calling thread and matches on the number_phone column. An unknown number returns
   * null, and so does a null childNumber, because NULL never compares equal.
   */
  @Override
  public ParentKeyEntity getParentKeyByNumberPhone(final String childNumber) {
    final String _sql = "SELECT * FROM parent_key WHERE number_phone = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (childNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, childNumber);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfKeyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_code");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIdContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_contact");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_phone");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final ParentKeyEntity _result;
        // As above, only the first matching row is mapped, and any further rows with the same
        // number are ignored.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpKeyCode;
          if (_stmt.isNull(_columnIndexOfKeyCode)) {
            _tmpKeyCode = null;
          } else {
            _tmpKeyCode = _stmt.getText(_columnIndexOfKeyCode);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpIdContact;
          if (_stmt.isNull(_columnIndexOfIdContact)) {
            _tmpIdContact = null;
          } else {
            _tmpIdContact = _stmt.getText(_columnIndexOfIdContact);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          _result = new ParentKeyEntity(_tmpId,_tmpKeyCode,_tmpExpirationDate,_tmpName,_tmpIdContact,_tmpPhoneNumber,_tmpOptions,_tmpIsAwaKey);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * A blocking write run in a transaction (read-only false, transaction true) that removes every
   * row. A collected getParentKeys Flow then queries again and emits an empty list.
   */
  @Override
  public void deleteAllParentKeys() {
    final String _sql = "DELETE FROM parent_key";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE. It produces no rows, so the boolean that step returns is not
        // used.
        _stmt.step();
        // The block must return something, and the void method discards it, so null is returned.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * No column needs a type converter, since every field is an int, a String or a boolean stored as
   * an integer, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
