/*
 * Persists and reads rows of access_table for AccessDao callers. Each row has an integer id and
 * nullable type, time and message texts. Inserts and deletes go through Room's
 * DBUtil.performSuspending, so Kotlin callers suspend while the statement runs inside a write
 * transaction. getAccess and getAccessById return Flows that Room re-runs whenever access_table
 * changes, while getAccessIdsByFields runs synchronously on the caller's thread. Every method
 * borrows a connection from the shared RoomDatabase, prepares its own statement and closes it in a
 * finally block, so no statement outlives its call.
 */
package com.prinonex.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinonex.core.data.local.entity.AccessEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AccessDao_Impl implements AccessDao {
  // Every query and write here runs against this database; all methods share it and keep no other
  // state.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<AccessEntity> __insertAdapterOfAccessEntity;

  public AccessDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter is created once and reused by every insertAccess call. It only supplies
    // the SQL and the per-row binding, while Room prepares and steps the statement.
    this.__insertAdapterOfAccessEntity = new EntityInsertAdapter<AccessEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, an insert that collides with a stored row on a primary or unique key
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `access_table` (`id`,`type`,`time`,`message`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccessEntity entity) {
        // Placeholder positions follow the column list in the query: 1 id, 2 type, 3 time, 4
        // message. A null string is bound as SQL NULL rather than passed to bindText.
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getType());
        }
        if (entity.getTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTime());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMessage());
        }
      }
    };
  }

  @Override
  public Object insertAccess(final AccessEntity accessEntity,
      final Continuation<? super Unit> $completion) {
    // The false and true arguments ask for a writable connection inside a transaction. The block
    // returns Unit.INSTANCE because the Kotlin suspend signature it implements returns Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfAccessEntity.insert(_connection, accessEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<AccessEntity>> getAccess() {
    final String _sql = "SELECT * FROM access_table ORDER BY id ASC";
    // The Flow observes access_table only, so an insert or delete on that table makes Room run the
    // block again and emit a fresh list.
    return FlowUtil.createFlow(__db, false, new String[] {"access_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name, so the column order produced by SELECT * does not matter; a
        // missing column throws instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final List<AccessEntity> _result = new ArrayList<AccessEntity>();
        while (_stmt.step()) {
          final AccessEntity _item;
          final int _tmpId;
          // The stored integer is read as a long and narrowed to int, keeping only its low 32
          // bits.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpMessage;
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
          }
          _item = new AccessEntity(_tmpId,_tmpType,_tmpTime,_tmpMessage);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<AccessEntity> getAccessById(final int code) {
    final String _sql = "SELECT * FROM access_table WHERE id = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"access_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, code);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final AccessEntity _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpMessage;
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
          }
          _result = new AccessEntity(_tmpId,_tmpType,_tmpTime,_tmpMessage);
        } else {
          // When no row has that id the Flow emits null, so collectors must handle a null entity.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Integer> getAccessIdsByFields(final String type, final String time,
      final String message) {
    // LIMIT 1 caps the result list at one id; no match gives an empty list.
    final String _sql = "SELECT id FROM access_table WHERE type = ? AND time = ? AND message = ? LIMIT 1";
    // The read is read-only and outside a transaction, and unlike the other methods it blocks the
    // calling thread until the list is built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument is bound as NULL, and since a comparison with NULL is never true in SQL,
        // any null argument makes the query return no rows.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 2;
        if (time == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, time);
        }
        _argIndex = 3;
        if (message == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, message);
        }
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // Column 0 is the only selected column, id; a NULL there is kept as a null element
          // rather than skipped.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = (int) (_stmt.getLong(0));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteAccessByCode(final int code, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM access_table WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, code);
        // A single step runs the delete; an id with no stored row deletes nothing and raises no
        // error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAccess(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM access_table";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // This removes every row, after which collectors of getAccess receive an empty list.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a long or a String, so no type converters are needed.
    return Collections.emptyList();
  }
}
