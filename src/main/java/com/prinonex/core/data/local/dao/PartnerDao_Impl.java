/*
 * Stores and reads partner_table rows through one RoomDatabase. A single insert adapter, built in
 * the constructor, binds a PartnerEntity's id and five text fields to an insert-or-replace
 * statement and serves both the list insert and the single insert. Reads map columns by name and
 * turn SQL NULL into null strings. getPartnerByKeyId returns a Flow that queries again on table
 * changes, while getPartnersIdsByFields blocks the caller. Inserts and deletes run as suspending
 * calls inside a write transaction.
 */
package com.prinonex.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinonex.core.data.local.entity.PartnerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PartnerDao_Impl implements PartnerDao {
  private final RoomDatabase __db;

  /**
   * Shared by insertPartners and insert, so both write through the same statement text and binding
   * order.
   */
  private final EntityInsertAdapter<PartnerEntity> __insertAdapterOfPartnerEntity;

  public PartnerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPartnerEntity = new EntityInsertAdapter<PartnerEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PartnerEntity entity) {
        statement.bindLong(1, entity.getId());
        // Text fields 2 to 6 bind NULL when absent, which keeps every placeholder filled. The
        // entity's partner field goes to the partner_type column.
        if (entity.getPartner() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPartner());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getLinkKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLinkKey());
        }
        if (entity.getLinkImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLinkImage());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getImageUrl());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, an insert that clashes on a primary or unique key overwrites the old
        // row rather than failing.
        return "INSERT OR REPLACE INTO `partner_table` (`id`,`partner_type`,`title`,`link_key`,`link_image`,`image_url`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Inserts the whole list in one write transaction, so a failure midway keeps none of it. An
   * empty list writes nothing.
   */
  @Override
  public Object insertPartners(final List<PartnerEntity> partners,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPartnerEntity.insert(_connection, partners);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * A single-row form of insertPartners, following the same transaction and replace rules.
   */
  @Override
  public Object insert(final PartnerEntity partnerEntity,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPartnerEntity.insert(_connection, partnerEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * The Flow emits null when no row has this id. It emits again after any change to partner_table,
   * including changes to other rows, because Room tracks changes per table.
   */
  @Override
  public Flow<PartnerEntity> getPartnerByKeyId(final int partnerId) {
    final String _sql = "SELECT * FROM partner_table WHERE id = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"partner_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, partnerId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPartner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partner_type");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfLinkKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_key");
        final int _columnIndexOfLinkImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_image");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final PartnerEntity _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpPartner;
          if (_stmt.isNull(_columnIndexOfPartner)) {
            _tmpPartner = null;
          } else {
            _tmpPartner = _stmt.getText(_columnIndexOfPartner);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpLinkKey;
          if (_stmt.isNull(_columnIndexOfLinkKey)) {
            _tmpLinkKey = null;
          } else {
            _tmpLinkKey = _stmt.getText(_columnIndexOfLinkKey);
          }
          final String _tmpLinkImage;
          if (_stmt.isNull(_columnIndexOfLinkImage)) {
            _tmpLinkImage = null;
          } else {
            _tmpLinkImage = _stmt.getText(_columnIndexOfLinkImage);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _result = new PartnerEntity(_tmpId,_tmpPartner,_tmpTitle,_tmpLinkKey,_tmpLinkImage,_tmpImageUrl);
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
   * LIMIT 1 caps the list at one id, so callers get either an empty list or one match, and which
   * match is not fixed without ORDER BY. A null argument binds NULL, which never equals anything
   * in SQL, so any null field gives an empty list.
   */
  @Override
  public List<Integer> getPartnersIdsByFields(final String partnerType, final String title,
      final String linkKey, final String linkImg, final String imageUrl) {
    final String _sql = "SELECT id FROM partner_table WHERE partner_type = ? AND title = ? AND link_key = ? AND link_image = ? AND image_url = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (partnerType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, partnerType);
        }
        _argIndex = 2;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, title);
        }
        _argIndex = 3;
        if (linkKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, linkKey);
        }
        _argIndex = 4;
        if (linkImg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, linkImg);
        }
        _argIndex = 5;
        if (imageUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imageUrl);
        }
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // Column 0 is the only selected column, id. A NULL there is kept as a null Integer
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

  /**
   * Removes all rows inside a write transaction. A collected getPartnerByKeyId Flow then queries
   * again and emits null.
   */
  @Override
  public Object deleteAllPartners(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM partner_table";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Deletes by the id column. An id with no matching row deletes nothing and raises no error.
   */
  @Override
  public Object deletePartnerByCode(final int code, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM partner_table WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, code);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * The list is empty because every column is an int or a String, and neither needs a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
