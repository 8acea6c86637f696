/*
 * Writes and reads rows of log_table for LogDao callers, each row holding a long date plus
 * nullable event, answer, topic and timeSendReq texts. insert and deleteLogs are suspending writes
 * run inside a transaction through DBUtil.performSuspending. getLogs is a Flow that Room
 * re-queries whenever log_table is written. The entity value read by getDateStart is stored in,
 * and read back from, the column named timeSendReq.
 */
package com.prinonex.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinonex.core.data.local.entity.LogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<LogEntity> __insertAdapterOfLogEntity;

  public LogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLogEntity = new EntityInsertAdapter<LogEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns a key collision into an overwrite of the stored row instead of an
        // error.
        return "INSERT OR REPLACE INTO `log_table` (`date`,`event`,`answer`,`topic`,`timeSendReq`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LogEntity entity) {
        // The date is bound as a full long with no narrowing. Placeholder 5 takes getDateStart,
        // matching the timeSendReq column in the query.
        statement.bindLong(1, entity.getDate());
        if (entity.getEvent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getEvent());
        }
        if (entity.getAnswer() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAnswer());
        }
        if (entity.getTopic() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTopic());
        }
        if (entity.getDateStart() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDateStart());
        }
      }
    };
  }

  @Override
  public Object insert(final LogEntity logEntity, final Continuation<? super Unit> $completion) {
    // The insert uses a writable connection inside a transaction, and callers suspend until the
    // row is written.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfLogEntity.insert(_connection, logEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<LogEntity>> getLogs() {
    // The query has no ORDER BY, so SQLite guarantees no row order and callers needing one must
    // sort.
    final String _sql = "SELECT * FROM log_table";
    return FlowUtil.createFlow(__db, false, new String[] {"log_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event");
        final int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer");
        final int _columnIndexOfTopic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topic");
        // The timeSendReq column supplies the value that the entity holds as its start date.
        final int _columnIndexOfDateStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeSendReq");
        final List<LogEntity> _result = new ArrayList<LogEntity>();
        while (_stmt.step()) {
          final LogEntity _item;
          final long _tmpDate;
          // The date is read as a long without any int cast, so the full stored value survives.
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final String _tmpEvent;
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = _stmt.getText(_columnIndexOfEvent);
          }
          final String _tmpAnswer;
          if (_stmt.isNull(_columnIndexOfAnswer)) {
            _tmpAnswer = null;
          } else {
            _tmpAnswer = _stmt.getText(_columnIndexOfAnswer);
          }
          final String _tmpTopic;
          if (_stmt.isNull(_columnIndexOfTopic)) {
            _tmpTopic = null;
          } else {
            _tmpTopic = _stmt.getText(_columnIndexOfTopic);
          }
          final String _tmpDateStart;
          if (_stmt.isNull(_columnIndexOfDateStart)) {
            _tmpDateStart = null;
          } else {
            _tmpDateStart = _stmt.getText(_columnIndexOfDateStart);
          }
          _item = new LogEntity(_tmpDate,_tmpEvent,_tmpAnswer,_tmpTopic,_tmpDateStart);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteLogs(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM log_table";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // This removes every row, after which getLogs collectors receive an empty list.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Only long and String columns are used, so no type converters are needed.
    return Collections.emptyList();
  }
}
