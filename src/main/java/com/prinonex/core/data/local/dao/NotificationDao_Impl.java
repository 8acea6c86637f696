/*
 * Stores and reads notifications in a single SQLite table through Room, turning each row into a
 * NotificationEntity and back. Each query prepares its own statement on a connection Room lends
 * for that call and closes it in a finally block, so no statement outlives its method. The only
 * state the methods share is the database and the insert adapter, which is built once in the
 * constructor. Some methods suspend until Room finishes and others hold the calling thread.
 * Booleans cross the SQLite boundary as integers in both directions, so reads mirror the writes.
 */
package com.prinonex.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinonex.core.data.local.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of NotificationDao over notification_table. viewed is stored as the
 * integer 1 or 0, and downloaded as 1, 0 or NULL, so a null download flag reads back as null.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NotificationDao_Impl implements NotificationDao {
  // Every method runs against this database; a connection is lent only for the length of one call.
  private final RoomDatabase __db;

  // Built once and reused by every insert; it holds both the SQL text and the binding order.
  private final EntityInsertAdapter<NotificationEntity> __insertAdapterOfNotificationEntity;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotificationEntity = new EntityInsertAdapter<NotificationEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes a stored row with the same id before writing the new one. The seven
        // placeholders are filled by bind in this column order.
        return "INSERT OR REPLACE INTO `notification_table` (`id`,`notification_type`,`body`,`time_notification`,`date_notification`,`viewed`,`downloaded`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotificationEntity entity) {
        // Indices 1 to 7 follow the column list above. SQLite has no boolean type: viewed becomes
        // 1 or 0, and a null download is bound as SQL NULL rather than 0.
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getType());
        }
        if (entity.getBody() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBody());
        }
        if (entity.getTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTime());
        }
        if (entity.getDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDate());
        }
        // viewed is a non-null boolean, so it is always stored as 1 or 0; for example, true is
        // stored as 1.
        final int _tmp = entity.getViewed() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // download has three states that must all survive a round trip: null is stored as NULL,
        // true as 1 and false as 0. This lets a reader tell an unknown state apart from not
        // downloaded.
        final Integer _tmp_1 = entity.getDownload() == null ? null : (entity.getDownload() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object insertNotification(final NotificationEntity notification,
      final Continuation<? super Unit> $completion) {
    // Uses a writable connection inside a transaction and suspends the caller until the write
    // commits. Because of OR REPLACE, inserting an id that already exists overwrites that row
    // instead of failing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfNotificationEntity.insert(_connection, notification);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public List<NotificationEntity> getNotificationById() {
    // date_notification is TEXT, so "desc" orders by text, not by calendar date.
    final String _sql = "select * from notification_table order by date_notification desc";
    // Uses a read-only connection with no transaction and holds the calling thread until every row
    // has been read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if a column is missing, so a schema mismatch fails here instead of reading the
        // wrong column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_type");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_notification");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_notification");
        final int _columnIndexOfViewed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewed");
        final int _columnIndexOfDownload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded");
        final List<NotificationEntity> _result = new ArrayList<NotificationEntity>();
        while (_stmt.step()) {
          final NotificationEntity _item;
          final int _tmpId;
          // The id is stored as a 64-bit INTEGER and narrowed to int to match the entity's id
          // type.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final boolean _tmpViewed;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfViewed));
          // Any non-zero value reads as true, so the 1 and 0 written by bind come back as true and
          // false.
          _tmpViewed = _tmp != 0;
          final Boolean _tmpDownload;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDownload)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDownload));
          }
          // Reverses the three-state mapping from bind: NULL becomes null, 0 becomes false, and
          // any other value becomes true.
          _tmpDownload = _tmp_1 == null ? null : _tmp_1 != 0;
          _item = new NotificationEntity(_tmpId,_tmpType,_tmpBody,_tmpTime,_tmpDate,_tmpViewed,_tmpDownload);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Integer> getNotificationIdsByFields(final String notificationType) {
    // Matches notification_type exactly and returns only ids, one per matching row, in no stated
    // order.
    final String _sql = "select id from notification_table where notification_type = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null type binds NULL, which never compares equal, so it yields an empty list.
        if (notificationType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, notificationType);
        }
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // The result list takes nullable Integers, so a NULL in the id column is kept as null
          // rather than being skipped.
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
  public int getNotificationsSize() {
    final String _sql = "SELECT COUNT(*) FROM notification_table";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // An aggregate without GROUP BY always returns one row, so the 0 branch is only a
        // fallback.
        if (_stmt.step()) {
          final int _tmp;
          // The count is read as a long and narrowed to int, the method's return type.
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

  @Override
  public Object getNotificationIds(final Continuation<? super List<Integer>> $completion) {
    final String _sql = "select id from notification_table";
    // Runs the same id query as getNotificationIdsByFields, but with no filter and as a suspending
    // call, so the caller waits without holding its thread.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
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
    }, $completion);
  }

  @Override
  public int getNonViewedNotifications(final boolean nonViewed) {
    // The parameter is matched directly against viewed: passing true counts rows whose viewed is
    // 1, and passing false counts rows whose viewed is 0.
    final String _sql = "SELECT COUNT(*) FROM notification_table WHERE viewed = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The flag is bound as 1 or 0, the same values the insert adapter writes for viewed.
        final int _tmp = nonViewed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _result;
        if (_stmt.step()) {
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(0));
          _result = _tmp_1;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateNotificationBodyById(final int id, final String body) {
    final String _sql = "UPDATE notification_table set body = ? where id = ?";
    // A write inside a transaction that blocks the calling thread until it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameter indexes follow the placeholders, not the method's parameter order: 1 is the
        // body, 2 is the id.
        if (body == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, body);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // A single step runs the update. If no row has this id, nothing changes and no error is
        // raised.
        _stmt.step();
        // The block must return a value, but the method is void, so null is returned and then
        // discarded.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteNotificationById(final int id) {
    final String _sql = "delete from notification_table where id = ?";
    // Uses a writable connection inside a transaction, like the other blocking writes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // Deleting an id that is not stored affects no rows and raises no error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateDownloadedArchive(final int notificationId, final boolean download) {
    // The flag is always written as 1 or 0 here, so this method cannot set downloaded back to the
    // NULL that an insert may store.
    final String _sql = "UPDATE notification_table set downloaded = ? where id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // 1 is the flag, stored as 1 or 0; 2 is the id.
        final int _tmp = download ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, notificationId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteAllNotifications(final Continuation<? super Unit> $completion) {
    final String _sql = "delete from notification_table";
    // One statement with no WHERE clause removes every row, inside a transaction that the caller
    // waits on.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateNotificationCheck(final int notificationId, final boolean viewed,
      final Continuation<? super Unit> $completion) {
    // Sets the viewed flag that getNonViewedNotifications counts, so the two use the same 1 or 0
    // values.
    final String _sql = "UPDATE notification_table SET viewed = ? where id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // 1 is the flag, stored as 1 or 0; 2 is the id.
        final int _tmp = viewed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, notificationId);
        // If no row has this id, the update changes nothing and the call still completes normally.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to int, boolean or String.
    return Collections.emptyList();
  }
}
