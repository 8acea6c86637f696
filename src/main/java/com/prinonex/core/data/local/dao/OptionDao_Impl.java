/*
 * Stores OptionsEntity objects in options_entity and reads them back through Room. The constructor
 * builds an insert adapter and an update adapter once, and each one turns an entity's five fields
 * into statement parameters. The query methods go the other way: they look up the five columns by
 * name, then build one new OptionsEntity per row. Writes run in a transaction through
 * DBUtil.performSuspending, while getAllOptions returns a Flow that re-reads the table after
 * writes to it. The only state shared across calls is the database and the two adapters.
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

import com.prinonex.core.data.local.entity.OptionsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of OptionDao over options_entity. The property availableImage is
 * stored in the column image_avalable, spelled as in the schema.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class OptionDao_Impl implements OptionDao {
  // Every statement in this class runs on this database. It is handed to DBUtil or FlowUtil, which
  // supply the connection each lambda receives.
  private final RoomDatabase __db;

  // The constructor builds this adapter once, and every insertOptions call reuses it. Its
  // createQuery and bind fix the statement text and parameter layout.
  private final EntityInsertAdapter<OptionsEntity> __insertAdapterOfOptionsEntity;

  // Used only by updateOptions. Its statement matches rows by id, so an entity whose id is not
  // stored changes nothing.
  private final EntityDeleteOrUpdateAdapter<OptionsEntity> __updateAdapterOfOptionsEntity;

  // Both adapters are assigned here, before any method can run, so no method needs a null check on
  // them.
  public OptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOptionsEntity = new EntityInsertAdapter<OptionsEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes every stored row that clashes with the new one, on the id or on the
        // unique type index, before writing it.
        return "INSERT OR REPLACE INTO `options_entity` (`id`,`type`,`text`,`image_avalable`,`image_unavailable`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OptionsEntity entity) {
        // Indices 1 to 5 follow the column list above. A null string is bound as SQL NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getType());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getText());
        }
        if (entity.getAvailableImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAvailableImage());
        }
        if (entity.getUnavailableImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUnavailableImage());
        }
      }
    };
    // Indices 1 to 5 are bound the same way as in the insert adapter, and the id is bound again at
    // index 6. For example, an entity with id 3 runs SET id = 3 ... WHERE id = 3, so the stored id
    // keeps its value.
    this.__updateAdapterOfOptionsEntity = new EntityDeleteOrUpdateAdapter<OptionsEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is found by its primary key, id, bound last at index 6. OR ABORT makes a type
        // that another row already holds fail the statement.
        return "UPDATE OR ABORT `options_entity` SET `id` = ?,`type` = ?,`text` = ?,`image_avalable` = ?,`image_unavailable` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OptionsEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getType());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getText());
        }
        if (entity.getAvailableImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAvailableImage());
        }
        if (entity.getUnavailableImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUnavailableImage());
        }
        // Index 6 feeds the WHERE clause. Because it carries the same getId value as index 1, the
        // row being updated is always the one the entity names.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public Object insertOptions(final List<OptionsEntity> options,
      final Continuation<? super Unit> $completion) {
    // The whole list is written in one transaction, so a failure part way through keeps none of
    // it. An empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter prepares the statement once, then binds and steps it for each element in list
      // order. So when two entities in the list clash, the later one replaces the earlier one.
      __insertAdapterOfOptionsEntity.insert(_connection, options);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateOptions(final OptionsEntity options,
      final Continuation<? super Unit> $completion) {
    // An id with no stored row changes nothing; the count handle returns is not passed on.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // If OR ABORT fails the statement, the exception leaves the lambda and the transaction is
      // rolled back. The caller's coroutine then resumes with that error.
      __updateAdapterOfOptionsEntity.handle(_connection, options);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<OptionsEntity>> getAllOptions() {
    final String _sql = "select * from options_entity";
    // The flow watches options_entity. Any write to it re-runs the query and emits the whole list
    // again.
    return FlowUtil.createFlow(__db, false, new String[] {"options_entity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the first step, so the row loop does
        // not depend on the column order that select * returns. A missing column throws here,
        // before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAvailableImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_avalable");
        final int _columnIndexOfUnavailableImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_unavailable");
        final List<OptionsEntity> _result = new ArrayList<OptionsEntity>();
        // step returns false once the rows are used up, so an empty table gives an empty list
        // rather than null.
        while (_stmt.step()) {
          final OptionsEntity _item;
          final int _tmpId;
          // The column is read as a long and cast to int, matching the int id the entity
          // constructor takes.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpType;
          // Checking isNull first keeps a SQL NULL as a Java null instead of passing it through
          // getText.
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpAvailableImage;
          if (_stmt.isNull(_columnIndexOfAvailableImage)) {
            _tmpAvailableImage = null;
          } else {
            _tmpAvailableImage = _stmt.getText(_columnIndexOfAvailableImage);
          }
          final String _tmpUnavailableImage;
          if (_stmt.isNull(_columnIndexOfUnavailableImage)) {
            _tmpUnavailableImage = null;
          } else {
            _tmpUnavailableImage = _stmt.getText(_columnIndexOfUnavailableImage);
          }
          // The arguments are in the entity constructor's order: id, type, text, available image,
          // unavailable image.
          _item = new OptionsEntity(_tmpId,_tmpType,_tmpText,_tmpAvailableImage,_tmpUnavailableImage);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the statement even when a column lookup or a read throws, so it
        // is released before the connection is given back.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getLocalOptions(final Continuation<? super List<OptionsEntity>> $completion) {
    final String _sql = "select * from options_entity";
    // Read-only and outside a transaction. It suspends the caller instead of blocking a thread.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The row mapping is the same as in getAllOptions, but the result is a single snapshot
        // that does not update after later writes.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAvailableImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_avalable");
        final int _columnIndexOfUnavailableImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_unavailable");
        final List<OptionsEntity> _result = new ArrayList<OptionsEntity>();
        while (_stmt.step()) {
          final OptionsEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpAvailableImage;
          if (_stmt.isNull(_columnIndexOfAvailableImage)) {
            _tmpAvailableImage = null;
          } else {
            _tmpAvailableImage = _stmt.getText(_columnIndexOfAvailableImage);
          }
          final String _tmpUnavailableImage;
          if (_stmt.isNull(_columnIndexOfUnavailableImage)) {
            _tmpUnavailableImage = null;
          } else {
            _tmpUnavailableImage = _stmt.getText(_columnIndexOfUnavailableImage);
          }
          _item = new OptionsEntity(_tmpId,_tmpType,_tmpText,_tmpAvailableImage,_tmpUnavailableImage);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getOptionByType(final String type,
      final Continuation<? super OptionsEntity> $completion) {
    final String _sql = "select * from options_entity where type = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null type binds NULL, which never compares equal, so the result is null.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        // Column lookup reads the statement's result metadata, so doing it after binding the type
        // does not affect which columns are found.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAvailableImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_avalable");
        final int _columnIndexOfUnavailableImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_unavailable");
        final OptionsEntity _result;
        // Only the first matching row is read. No match gives null.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpAvailableImage;
          if (_stmt.isNull(_columnIndexOfAvailableImage)) {
            _tmpAvailableImage = null;
          } else {
            _tmpAvailableImage = _stmt.getText(_columnIndexOfAvailableImage);
          }
          final String _tmpUnavailableImage;
          if (_stmt.isNull(_columnIndexOfUnavailableImage)) {
            _tmpUnavailableImage = null;
          } else {
            _tmpUnavailableImage = _stmt.getText(_columnIndexOfUnavailableImage);
          }
          _result = new OptionsEntity(_tmpId,_tmpType,_tmpText,_tmpAvailableImage,_tmpUnavailableImage);
        } else {
          // Callers get null when no row has this type, or when type was null, so they must check
          // before using the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAllOptions(final Continuation<? super Unit> $completion) {
    final String _sql = "delete from options_entity";
    // The DELETE has no WHERE clause, so every row goes. It runs in a write transaction, and a
    // collector of getAllOptions would then receive an empty list.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE. It produces no rows, so its boolean result is ignored.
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
