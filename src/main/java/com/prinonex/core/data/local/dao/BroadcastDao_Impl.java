/*
 * Reads and writes rows of broadcast_table, turning each row into a BroadcastEntity and back. The
 * constructor builds two adapters, one holding the insert statement and one the update statement,
 * each with its binding. The suspending methods run an adapter or a single statement through
 * DBUtil.performSuspending, while the plain read methods and updateBroadcastOrder block their
 * caller through DBUtil.performBlocking. getBroadcasts instead returns a Flow that re-runs its
 * query whenever the table changes. Every statement this class prepares itself is closed in a
 * finally block, so an error while reading does not leave it open.
 */
package com.prinonex.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinonex.core.data.local.entity.BroadcastEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of BroadcastDao over broadcast_table. Reads find columns by name, so
 * the physical column order does not matter. The property codeMp is stored in the column code_Mp,
 * whose mixed case is kept in every statement below.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class BroadcastDao_Impl implements BroadcastDao {
  // The database every method runs against. DBUtil and FlowUtil take their connections from it, so
  // this class never holds a connection between calls.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and its binding in one place; insertBroadcasts hands it the
  // whole list at once.
  private final EntityInsertAdapter<BroadcastEntity> __insertAdapterOfBroadcastEntity;

  // Holds the UPDATE keyed by code and its binding; updateBroadcast uses it for one entity per
  // call.
  private final EntityDeleteOrUpdateAdapter<BroadcastEntity> __updateAdapterOfBroadcastEntity;

  // Both adapters are set here once and kept for the life of the object, so every insert and every
  // update uses the same statement text and the same bind order.
  public BroadcastDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the indices in bind belong together: adding, removing or
    // moving a column means changing both, or values land in the wrong column without any error.
    this.__insertAdapterOfBroadcastEntity = new EntityInsertAdapter<BroadcastEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes a stored row with the same code before writing the new one. The
        // fourteen placeholders are filled by bind in this column order.
        return "INSERT OR REPLACE INTO `broadcast_table` (`code`,`address`,`color`,`icon`,`nickname`,`uid`,`index_number`,`code_Mp`,`online`,`record`,`srv`,`protocol`,`expiration_date`,`record_storage_period`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BroadcastEntity entity) {
        // Indices 1 to 14 follow the column list above. A null string is bound as SQL NULL; the
        // four Int fields are always bound as numbers.
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
        // A null string is stored as NULL, not as an empty string, so the readers below hand it
        // back as null and null stays distinct from "".
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAddress());
        }
        if (entity.getColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getColor());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIcon());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getNickname());
        }
        if (entity.getUid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUid());
        }
        // These four Int values are widened to 64 bits for binding. Any Int fits, so the int casts
        // in the readers below return the same number, for example 3 is stored and read back as 3.
        statement.bindLong(7, entity.getIndexNumber());
        // getBroadcastFullByCodeMp and getBroadcastByCodeMp match against the number written into
        // code_Mp here.
        statement.bindLong(8, entity.getCodeMp());
        statement.bindLong(9, entity.getOnline());
        statement.bindLong(10, entity.getRecord());
        // The last four string columns follow the same null rule. Their indices, 11 to 14, must
        // stay in step with the column list above.
        if (entity.getSrv() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSrv());
        }
        if (entity.getProtocol() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getProtocol());
        }
        if (entity.getExpirationDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getExpirationDate());
        }
        if (entity.getRecordStoragePeriod() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getRecordStoragePeriod());
        }
      }
    };
    // Used by updateBroadcast. OR ABORT makes a constraint failure end the statement with an error
    // and undo its changes.
    this.__updateAdapterOfBroadcastEntity = new EntityDeleteOrUpdateAdapter<BroadcastEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten from the entity, and the row is found by its primary key,
        // code, bound last at index 15.
        return "UPDATE OR ABORT `broadcast_table` SET `code` = ?,`address` = ?,`color` = ?,`icon` = ?,`nickname` = ?,`uid` = ?,`index_number` = ?,`code_Mp` = ?,`online` = ?,`record` = ?,`srv` = ?,`protocol` = ?,`expiration_date` = ?,`record_storage_period` = ? WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BroadcastEntity entity) {
        // Indices 1 to 14 are bound exactly as in the insert adapter; the only difference is the
        // extra WHERE parameter at the end.
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAddress());
        }
        if (entity.getColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getColor());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIcon());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getNickname());
        }
        if (entity.getUid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUid());
        }
        statement.bindLong(7, entity.getIndexNumber());
        statement.bindLong(8, entity.getCodeMp());
        statement.bindLong(9, entity.getOnline());
        // online and record are written as given, with no range check; whatever numbers the entity
        // holds are stored.
        statement.bindLong(10, entity.getRecord());
        if (entity.getSrv() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSrv());
        }
        if (entity.getProtocol() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getProtocol());
        }
        if (entity.getExpirationDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getExpirationDate());
        }
        if (entity.getRecordStoragePeriod() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getRecordStoragePeriod());
        }
        // Index 15 repeats getCode, so SET code = ? writes back the same value it matched on and
        // the stored code never changes through this statement. A null code binds NULL, and NULL =
        // NULL is not true in SQL, so no row is updated.
        if (entity.getCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCode());
        }
      }
    };
  }

  // Suspends until the transaction commits. A row whose code is already stored is replaced rather
  // than rejected, while rows with other codes stay in place. If the list holds two entities with
  // the same code, the later one is the one left, since its insert replaces the row written by the
  // earlier one.
  @Override
  public Object insertBroadcasts(final List<BroadcastEntity> keys,
      final Continuation<? super Unit> $completion) {
    // The whole list is written in one transaction, so a failure part way through keeps none of
    // it. An empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBroadcastEntity.insert(_connection, keys);
      // The suspending DAO method has no result, so the block returns Unit.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateBroadcast(final BroadcastEntity key,
      final Continuation<? super Unit> $completion) {
    // handle returns the number of rows changed, which is 0 when no row has this code; that count
    // is not passed on to the caller.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Unlike insertBroadcasts, this never adds a row: an entity whose code is not stored changes
      // nothing.
      __updateAdapterOfBroadcastEntity.handle(_connection, key);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns every row as a new list that belongs to the caller. Later writes to the table do not
  // change it, unlike the lists that getBroadcasts emits.
  @Override
  public List<BroadcastEntity> getBroadcastsFromBd() {
    final String _sql = "select * from broadcast_table";
    // Read-only, outside a transaction, and blocking the calling thread until every row is read.
    // There is no ORDER BY, so the row order is whatever SQLite returns.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are found once per query by name. A missing column throws here, before
        // any row is read, so a renamed column fails at once rather than filling entities with
        // wrong values.
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_Mp");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record");
        final int _columnIndexOfSrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "srv");
        final int _columnIndexOfProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protocol");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfRecordStoragePeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_storage_period");
        // With an empty table the loop below never runs, so the caller gets an empty list, never
        // null.
        final List<BroadcastEntity> _result = new ArrayList<BroadcastEntity>();
        // step moves to the next row and returns false once the last row has been read.
        while (_stmt.step()) {
          final BroadcastEntity _item;
          final String _tmpCode;
          // Each text column is tested with isNull first, so a NULL reaches the entity as null.
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          final int _tmpIndexNumber;
          // The four integer columns are read without an isNull check, so a NULL there becomes 0.
          // The cast keeps the low 32 bits: a value bound from an Int comes back unchanged, while
          // a stored 4294967297 would read as 1.
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final int _tmpCodeMp;
          _tmpCodeMp = (int) (_stmt.getLong(_columnIndexOfCodeMp));
          final int _tmpOnline;
          _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          final int _tmpRecord;
          _tmpRecord = (int) (_stmt.getLong(_columnIndexOfRecord));
          final String _tmpSrv;
          if (_stmt.isNull(_columnIndexOfSrv)) {
            _tmpSrv = null;
          } else {
            _tmpSrv = _stmt.getText(_columnIndexOfSrv);
          }
          final String _tmpProtocol;
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null;
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpRecordStoragePeriod;
          if (_stmt.isNull(_columnIndexOfRecordStoragePeriod)) {
            _tmpRecordStoragePeriod = null;
          } else {
            _tmpRecordStoragePeriod = _stmt.getText(_columnIndexOfRecordStoragePeriod);
          }
          // Arguments are passed by position, so their order has to match the BroadcastEntity
          // constructor; two swapped String arguments would still compile and quietly mix fields.
          _item = new BroadcastEntity(_tmpCode,_tmpAddress,_tmpColor,_tmpIcon,_tmpNickname,_tmpUid,_tmpIndexNumber,_tmpCodeMp,_tmpOnline,_tmpRecord,_tmpSrv,_tmpProtocol,_tmpExpirationDate,_tmpRecordStoragePeriod);
          _result.add(_item);
        }
        // The return happens inside the try, so the finally closes the statement only after every
        // row has been copied into the list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks the calling thread like getBroadcastsFromBd; with no write in between, the two give
  // back the same rows.
  @Override
  public List<BroadcastEntity> getLocalBroadcasts() {
    final String _sql = "select * from broadcast_table";
    // Same query and mapping as getBroadcastsFromBd.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each reader repeats these lookups because the statement, and so its column indices, live
        // only inside one call.
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_Mp");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record");
        final int _columnIndexOfSrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "srv");
        final int _columnIndexOfProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protocol");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfRecordStoragePeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_storage_period");
        final List<BroadcastEntity> _result = new ArrayList<BroadcastEntity>();
        // One entity is built per row, so the list length equals what getBroadcastsCount would
        // return at the same moment.
        while (_stmt.step()) {
          final BroadcastEntity _item;
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final int _tmpCodeMp;
          _tmpCodeMp = (int) (_stmt.getLong(_columnIndexOfCodeMp));
          final int _tmpOnline;
          _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          final int _tmpRecord;
          _tmpRecord = (int) (_stmt.getLong(_columnIndexOfRecord));
          final String _tmpSrv;
          if (_stmt.isNull(_columnIndexOfSrv)) {
            _tmpSrv = null;
          } else {
            _tmpSrv = _stmt.getText(_columnIndexOfSrv);
          }
          final String _tmpProtocol;
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null;
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpRecordStoragePeriod;
          if (_stmt.isNull(_columnIndexOfRecordStoragePeriod)) {
            _tmpRecordStoragePeriod = null;
          } else {
            _tmpRecordStoragePeriod = _stmt.getText(_columnIndexOfRecordStoragePeriod);
          }
          _item = new BroadcastEntity(_tmpCode,_tmpAddress,_tmpColor,_tmpIcon,_tmpNickname,_tmpUid,_tmpIndexNumber,_tmpCodeMp,_tmpOnline,_tmpRecord,_tmpSrv,_tmpProtocol,_tmpExpirationDate,_tmpRecordStoragePeriod);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing here, inside the DBUtil block, frees the statement before the block ends and its
        // connection is released.
        _stmt.close();
      }
    });
  }

  // Nothing runs until the flow is collected. A collector first gets the current rows, then a
  // fresh list after each change to the table.
  @Override
  public Flow<List<BroadcastEntity>> getBroadcasts() {
    final String _sql = "select * from broadcast_table";
    // The flow watches broadcast_table. Any write to it re-runs the query and emits the whole
    // list again; an empty table emits an empty list.
    return FlowUtil.createFlow(__db, false, new String[] {"broadcast_table"}, (_connection) -> {
      // This block runs again for every emission, so a statement is prepared and closed once per
      // re-query, not once per flow.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_Mp");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record");
        final int _columnIndexOfSrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "srv");
        final int _columnIndexOfProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protocol");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfRecordStoragePeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_storage_period");
        // A new list is made for every emission, so a collector can keep an earlier list without
        // it changing later.
        final List<BroadcastEntity> _result = new ArrayList<BroadcastEntity>();
        while (_stmt.step()) {
          final BroadcastEntity _item;
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          final int _tmpIndexNumber;
          // An index_number changed by updateBroadcastOrder shows up here in the next emission.
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final int _tmpCodeMp;
          _tmpCodeMp = (int) (_stmt.getLong(_columnIndexOfCodeMp));
          final int _tmpOnline;
          _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          final int _tmpRecord;
          _tmpRecord = (int) (_stmt.getLong(_columnIndexOfRecord));
          final String _tmpSrv;
          if (_stmt.isNull(_columnIndexOfSrv)) {
            _tmpSrv = null;
          } else {
            _tmpSrv = _stmt.getText(_columnIndexOfSrv);
          }
          final String _tmpProtocol;
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null;
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpRecordStoragePeriod;
          if (_stmt.isNull(_columnIndexOfRecordStoragePeriod)) {
            _tmpRecordStoragePeriod = null;
          } else {
            _tmpRecordStoragePeriod = _stmt.getText(_columnIndexOfRecordStoragePeriod);
          }
          _item = new BroadcastEntity(_tmpCode,_tmpAddress,_tmpColor,_tmpIcon,_tmpNickname,_tmpUid,_tmpIndexNumber,_tmpCodeMp,_tmpOnline,_tmpRecord,_tmpSrv,_tmpProtocol,_tmpExpirationDate,_tmpRecordStoragePeriod);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed after each re-query, so none stays open while the flow waits for
        // the next change.
        _stmt.close();
      }
    });
  }

  // Looks up one full row by its code and blocks the caller until it has been read.
  @Override
  public BroadcastEntity getBroadcast(final String code) {
    final String _sql = "select * from broadcast_table where code = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite numbers parameters from 1, so the single placeholder is index 1.
        int _argIndex = 1;
        // A null code is bound as NULL; code = NULL matches nothing in SQL, so the result is then
        // null.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_Mp");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record");
        final int _columnIndexOfSrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "srv");
        final int _columnIndexOfProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protocol");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfRecordStoragePeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_storage_period");
        final BroadcastEntity _result;
        // code is the primary key, so at most one row matches. With no match the result is null,
        // even though the Kotlin declaration is non-null.
        if (_stmt.step()) {
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final int _tmpCodeMp;
          _tmpCodeMp = (int) (_stmt.getLong(_columnIndexOfCodeMp));
          final int _tmpOnline;
          _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          final int _tmpRecord;
          _tmpRecord = (int) (_stmt.getLong(_columnIndexOfRecord));
          final String _tmpSrv;
          if (_stmt.isNull(_columnIndexOfSrv)) {
            _tmpSrv = null;
          } else {
            _tmpSrv = _stmt.getText(_columnIndexOfSrv);
          }
          final String _tmpProtocol;
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null;
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpRecordStoragePeriod;
          if (_stmt.isNull(_columnIndexOfRecordStoragePeriod)) {
            _tmpRecordStoragePeriod = null;
          } else {
            _tmpRecordStoragePeriod = _stmt.getText(_columnIndexOfRecordStoragePeriod);
          }
          _result = new BroadcastEntity(_tmpCode,_tmpAddress,_tmpColor,_tmpIcon,_tmpNickname,_tmpUid,_tmpIndexNumber,_tmpCodeMp,_tmpOnline,_tmpRecord,_tmpSrv,_tmpProtocol,_tmpExpirationDate,_tmpRecordStoragePeriod);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds a full row by its code_Mp number instead of by its code. The parameter is a plain int,
  // so there is no null case to bind.
  @Override
  public BroadcastEntity getBroadcastFullByCodeMp(final int code) {
    final String _sql = "select * from broadcast_table where code_Mp= ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // bindLong widens the Int, and the comparison is numeric, so 5 matches a row holding 5.
        _stmt.bindLong(_argIndex, code);
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_Mp");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record");
        final int _columnIndexOfSrv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "srv");
        final int _columnIndexOfProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protocol");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfRecordStoragePeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_storage_period");
        final BroadcastEntity _result;
        // code_Mp is not unique, so only the first matching row is read, in no fixed order. With
        // no match the result is null, even though the Kotlin declaration is non-null.
        if (_stmt.step()) {
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final int _tmpCodeMp;
          _tmpCodeMp = (int) (_stmt.getLong(_columnIndexOfCodeMp));
          final int _tmpOnline;
          _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          final int _tmpRecord;
          _tmpRecord = (int) (_stmt.getLong(_columnIndexOfRecord));
          final String _tmpSrv;
          if (_stmt.isNull(_columnIndexOfSrv)) {
            _tmpSrv = null;
          } else {
            _tmpSrv = _stmt.getText(_columnIndexOfSrv);
          }
          final String _tmpProtocol;
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null;
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol);
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final String _tmpRecordStoragePeriod;
          if (_stmt.isNull(_columnIndexOfRecordStoragePeriod)) {
            _tmpRecordStoragePeriod = null;
          } else {
            _tmpRecordStoragePeriod = _stmt.getText(_columnIndexOfRecordStoragePeriod);
          }
          _result = new BroadcastEntity(_tmpCode,_tmpAddress,_tmpColor,_tmpIcon,_tmpNickname,_tmpUid,_tmpIndexNumber,_tmpCodeMp,_tmpOnline,_tmpRecord,_tmpSrv,_tmpProtocol,_tmpExpirationDate,_tmpRecordStoragePeriod);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Answers whether a code is stored by returning that code or null. Only one column is read, so
  // no entity is built.
  @Override
  public String getBroadcastByCode(final String code) {
    final String _sql = "select code from broadcast_table where code = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in getBroadcast, a null code matches no row and the result is null.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        final String _result;
        // The query selects only code, so it is column 0. No match gives null.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Answers whether any row holds this code_Mp. With several matching rows only the first is read,
  // and they all hold the same number, so the answer does not depend on which one comes first.
  @Override
  public String getBroadcastByCodeMp(final int code) {
    final String _sql = "select code_Mp from broadcast_table where code_Mp = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The Int is bound as a number, so 7 matches a stored 7 and the text returned is "7".
        _stmt.bindLong(_argIndex, code);
        final String _result;
        // code_Mp is an INTEGER column read as text, so SQLite hands back its decimal digits. No
        // match gives null.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks for one aggregate read. count(*) counts rows, including rows whose columns hold NULL.
  @Override
  public int getBroadcastsCount() {
    final String _sql = "select count(*) from broadcast_table";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // An aggregate without GROUP BY always returns one row, so the 0 branch is only a
        // fallback.
        if (_stmt.step()) {
          final int _tmp;
          // The count arrives as a 64-bit value and is narrowed to int.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Moves one row to a new position by writing its index_number; other rows keep theirs. Nothing
  // here stops two rows from holding the same index_number, so keeping the order consistent is up
  // to the caller.
  @Override
  public void updateBroadcastOrder(final int newIndex, final String code) {
    final String _sql = "update broadcast_table set index_number = ? where code = ?";
    // A write inside a transaction that blocks the calling thread until it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Prepared inside the transaction, so the update and its commit use the same connection.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameter indexes follow the placeholders: 1 is the new index, 2 is the code.
        _stmt.bindLong(_argIndex, newIndex);
        _argIndex = 2;
        // A null code binds NULL; code = NULL is never true, so no row changes.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        // step runs the UPDATE once. A code that matches no row changes nothing and raises no
        // error, and the number of changed rows is not read.
        _stmt.step();
        // The method is void, so the block has nothing to return and gives null.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empties the table in one write transaction and suspends until it commits; a collector of
  // getBroadcasts then receives an empty list.
  @Override
  public Object deleteAllBroadcasts(final Continuation<? super Unit> $completion) {
    final String _sql = "delete from broadcast_table";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Without a WHERE clause this single step removes every row; the DELETE returns no rows to
        // read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes the row with this code, if there is one. A null code binds NULL and so removes
  // nothing.
  @Override
  public Object deleteBroadcastWithCode(final String code,
      final Continuation<? super Unit> $completion) {
    final String _sql = "delete from broadcast_table where code = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        // The number of deleted rows is not read, so the caller cannot tell a removal from a miss.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Suspends until the delete commits, so a read that starts after this returns no longer sees the
  // row.
  @Override
  public Object deleteBroadcastByCode(final String code,
      final Continuation<? super Unit> $completion) {
    final String _sql = "delete from broadcast_table where code = ?";
    // Same statement as deleteBroadcastWithCode. A code that matches no row changes nothing and
    // raises no error.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to int or String.
    return Collections.emptyList();
  }
}
