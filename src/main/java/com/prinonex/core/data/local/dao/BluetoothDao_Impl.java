/*
 * Stores rows of bluetooth_table and exposes them to BluetoothDao callers. Each row is an integer
 * id plus seven nullable texts holding UUIDs, command strings and a device name. Inserts and both
 * deletes run through DBUtil.performSuspending as suspending writes inside a transaction. The full
 * list and the single-row lookup are Flows that Room re-queries whenever bluetooth_table is
 * written. Calls share only the RoomDatabase, each preparing, using and closing its own statement.
 */
package com.prinonex.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinonex.core.data.local.entity.BluetoothEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class BluetoothDao_Impl implements BluetoothDao {
  // This database handle is shared by all methods, which keep no other state between calls.
  private final RoomDatabase __db;

  // The adapter is built once in the constructor and reused for every insertKeysBluetooth call.
  private final EntityInsertAdapter<BluetoothEntity> __insertAdapterOfBluetoothEntity;

  public BluetoothDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBluetoothEntity = new EntityInsertAdapter<BluetoothEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The query has eight columns and eight placeholders. OR REPLACE overwrites a stored row
        // that collides on a primary or unique key rather than failing the insert.
        return "INSERT OR REPLACE INTO `bluetooth_table` (`id`,`uuid_open_key`,`uuid_status_info`,`command_connection_key`,`command_open_key`,`name_device`,`uuid_connection_key`,`uuid_service`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BluetoothEntity entity) {
        // Bind positions track the column list in the query; for example, command_open_key is
        // placeholder 5 and name_device is 6. Because all seven are text, swapping two positions
        // would store values in the wrong columns without any error. A null getter binds SQL NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getUuidOpenKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUuidOpenKey());
        }
        if (entity.getUuidStatusInfo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUuidStatusInfo());
        }
        if (entity.getCommandConnectionKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCommandConnectionKey());
        }
        if (entity.getCommandOpenKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCommandOpenKey());
        }
        if (entity.getNameDevice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNameDevice());
        }
        if (entity.getUuidConnectionKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUuidConnectionKey());
        }
        if (entity.getUuidService() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUuidService());
        }
      }
    };
  }

  @Override
  public Object insertKeysBluetooth(final BluetoothEntity bluetoothEntity,
      final Continuation<? super Unit> $completion) {
    // The false argument requests a writable connection and the true argument a transaction. The
    // caller suspends until the insert finishes and then receives Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBluetoothEntity.insert(_connection, bluetoothEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<BluetoothEntity>> getKeysBluetooth() {
    final String _sql = "SELECT * FROM bluetooth_table ORDER BY id ASC";
    // Room re-runs this block after any write to bluetooth_table, so collectors see the table as
    // it stands after each insert or delete.
    return FlowUtil.createFlow(__db, false, new String[] {"bluetooth_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looking columns up by name keeps reads correct whatever order SELECT * returns; an
        // absent column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUuidOpenKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid_open_key");
        final int _columnIndexOfUuidStatusInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid_status_info");
        final int _columnIndexOfCommandConnectionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "command_connection_key");
        final int _columnIndexOfCommandOpenKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "command_open_key");
        final int _columnIndexOfNameDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_device");
        final int _columnIndexOfUuidConnectionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid_connection_key");
        final int _columnIndexOfUuidService = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid_service");
        final List<BluetoothEntity> _result = new ArrayList<BluetoothEntity>();
        while (_stmt.step()) {
          final BluetoothEntity _item;
          final int _tmpId;
          // The id comes back as a long and is narrowed to int, so only its low 32 bits survive.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpUuidOpenKey;
          if (_stmt.isNull(_columnIndexOfUuidOpenKey)) {
            _tmpUuidOpenKey = null;
          } else {
            _tmpUuidOpenKey = _stmt.getText(_columnIndexOfUuidOpenKey);
          }
          final String _tmpUuidStatusInfo;
          if (_stmt.isNull(_columnIndexOfUuidStatusInfo)) {
            _tmpUuidStatusInfo = null;
          } else {
            _tmpUuidStatusInfo = _stmt.getText(_columnIndexOfUuidStatusInfo);
          }
          final String _tmpCommandConnectionKey;
          if (_stmt.isNull(_columnIndexOfCommandConnectionKey)) {
            _tmpCommandConnectionKey = null;
          } else {
            _tmpCommandConnectionKey = _stmt.getText(_columnIndexOfCommandConnectionKey);
          }
          final String _tmpCommandOpenKey;
          if (_stmt.isNull(_columnIndexOfCommandOpenKey)) {
            _tmpCommandOpenKey = null;
          } else {
            _tmpCommandOpenKey = _stmt.getText(_columnIndexOfCommandOpenKey);
          }
          final String _tmpNameDevice;
          if (_stmt.isNull(_columnIndexOfNameDevice)) {
            _tmpNameDevice = null;
          } else {
            _tmpNameDevice = _stmt.getText(_columnIndexOfNameDevice);
          }
          final String _tmpUuidConnectionKey;
          if (_stmt.isNull(_columnIndexOfUuidConnectionKey)) {
            _tmpUuidConnectionKey = null;
          } else {
            _tmpUuidConnectionKey = _stmt.getText(_columnIndexOfUuidConnectionKey);
          }
          final String _tmpUuidService;
          if (_stmt.isNull(_columnIndexOfUuidService)) {
            _tmpUuidService = null;
          } else {
            _tmpUuidService = _stmt.getText(_columnIndexOfUuidService);
          }
          // Constructor arguments are the id followed by the seven texts, in the same order as the
          // insert columns.
          _item = new BluetoothEntity(_tmpId,_tmpUuidOpenKey,_tmpUuidStatusInfo,_tmpCommandConnectionKey,_tmpCommandOpenKey,_tmpNameDevice,_tmpUuidConnectionKey,_tmpUuidService);
          _result.add(_item);
        }
        // Rows arrive ordered by ascending id, and an empty table gives an empty list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<BluetoothEntity> getKeyBluetoothByID(final int code) {
    final String _sql = "SELECT * FROM bluetooth_table WHERE id = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"bluetooth_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The code argument is the id searched for, bound at the single placeholder.
        _stmt.bindLong(_argIndex, code);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUuidOpenKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid_open_key");
        final int _columnIndexOfUuidStatusInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid_status_info");
        final int _columnIndexOfCommandConnectionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "command_connection_key");
        final int _columnIndexOfCommandOpenKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "command_open_key");
        final int _columnIndexOfNameDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_device");
        final int _columnIndexOfUuidConnectionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid_connection_key");
        final int _columnIndexOfUuidService = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid_service");
        final BluetoothEntity _result;
        // The statement is stepped once, so at most one row is read even if several match.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpUuidOpenKey;
          if (_stmt.isNull(_columnIndexOfUuidOpenKey)) {
            _tmpUuidOpenKey = null;
          } else {
            _tmpUuidOpenKey = _stmt.getText(_columnIndexOfUuidOpenKey);
          }
          final String _tmpUuidStatusInfo;
          if (_stmt.isNull(_columnIndexOfUuidStatusInfo)) {
            _tmpUuidStatusInfo = null;
          } else {
            _tmpUuidStatusInfo = _stmt.getText(_columnIndexOfUuidStatusInfo);
          }
          final String _tmpCommandConnectionKey;
          if (_stmt.isNull(_columnIndexOfCommandConnectionKey)) {
            _tmpCommandConnectionKey = null;
          } else {
            _tmpCommandConnectionKey = _stmt.getText(_columnIndexOfCommandConnectionKey);
          }
          final String _tmpCommandOpenKey;
          if (_stmt.isNull(_columnIndexOfCommandOpenKey)) {
            _tmpCommandOpenKey = null;
          } else {
            _tmpCommandOpenKey = _stmt.getText(_columnIndexOfCommandOpenKey);
          }
          final String _tmpNameDevice;
          if (_stmt.isNull(_columnIndexOfNameDevice)) {
            _tmpNameDevice = null;
          } else {
            _tmpNameDevice = _stmt.getText(_columnIndexOfNameDevice);
          }
          final String _tmpUuidConnectionKey;
          if (_stmt.isNull(_columnIndexOfUuidConnectionKey)) {
            _tmpUuidConnectionKey = null;
          } else {
            _tmpUuidConnectionKey = _stmt.getText(_columnIndexOfUuidConnectionKey);
          }
          final String _tmpUuidService;
          if (_stmt.isNull(_columnIndexOfUuidService)) {
            _tmpUuidService = null;
          } else {
            _tmpUuidService = _stmt.getText(_columnIndexOfUuidService);
          }
          _result = new BluetoothEntity(_tmpId,_tmpUuidOpenKey,_tmpUuidStatusInfo,_tmpCommandConnectionKey,_tmpCommandOpenKey,_tmpNameDevice,_tmpUuidConnectionKey,_tmpUuidService);
        } else {
          // When no row has that id the Flow emits null, and it emits again if such a row is later
          // inserted.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteAllKeysBluetooth(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM bluetooth_table";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step deletes every row, after which the observing Flows emit an empty list and
        // null.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteBluetoothKeyByCode(final int code, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM bluetooth_table WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, code);
        // An id with no stored row deletes nothing and does not throw.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // All columns are integers or text, so no type converters are registered.
    return Collections.emptyList();
  }
}
