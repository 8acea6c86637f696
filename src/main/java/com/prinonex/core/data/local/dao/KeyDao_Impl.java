/*
 * Stores KeyEntity objects in the SQLite table key_table and reads them back through the Room
 * runtime held in __db. Writes go through two adapters built once in the constructor. One skips
 * rows that clash with a table constraint and the other replaces them, and both bind the same 29
 * columns in the same order. Reads prepare a SELECT, look up each column position by name, and
 * copy every column into a KeyEntity constructor argument, turning SQL NULL into Java null for
 * object-typed fields. Suspending methods run through DBUtil.performSuspending, blocking ones
 * through DBUtil.performBlocking, and the two Flow methods through FlowUtil.createFlow, which runs
 * the query again whenever key_table changes.
 */
package com.prinonex.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinonex.core.data.local.entity.KeyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Keeps no row data of its own: its only state is the database handle and the two adapters, all
 * final and assigned once in the constructor. Every query method prepares its own statement on the
 * connection it is handed and closes it in a finally block, so no statement it prepares lives
 * beyond one run of its block. The unchecked and deprecation warnings are silenced for the whole
 * class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyDao_Impl implements KeyDao {
  // Database through which every query and write runs. DBUtil and FlowUtil use it to get a
  // connection and, for write transactions, to tell Room that key_table changed, which is what
  // makes the Flow queries below run again.
  private final RoomDatabase __db;

  // Adapter behind insertKeys. Its statement uses INSERT OR IGNORE, so an entity whose row would
  // break a UNIQUE or PRIMARY KEY constraint of key_table is dropped without an error, and the
  // other entities in the same call are still written.
  private final EntityInsertAdapter<KeyEntity> __insertAdapterOfKeyEntity;

  // Adapter behind updateKey and updateKeyNonSus. INSERT OR REPLACE first deletes any existing row
  // that conflicts on a uniqueness constraint and then inserts the new one, so it acts as an
  // upsert. When no row conflicts it simply adds a new row.
  private final EntityInsertAdapter<KeyEntity> __replaceAdapterOfKeyEntity;

  // Builds both adapters eagerly. They hold only the SQL text and the binding logic, and the
  // statements themselves are prepared later on whatever connection is passed to insert. Nothing
  // here touches the database, so constructing the DAO does no I/O.
  public KeyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the bind calls below must stay in the same order.
    // Placeholder n receives the value bound at index n, so adding or moving a column means
    // editing this SQL, the SQL of the replace adapter, both bind methods, and the KeyEntity
    // constructor call in every read method.
    __insertAdapterOfKeyEntity = new EntityInsertAdapter<KeyEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Twenty-nine named columns and twenty-nine placeholders. SQLite rejects an INSERT whose
        // value count differs from its column count, so the two lists must grow or shrink
        // together.
        return "INSERT OR IGNORE INTO `key_table` (`code`,`title`,`icon`,`color`,`mqtt`,`address`,`info`,`qr_code`,`dealer_id`,`provider_id`,`d_key_id`,`bluetooth_id`,`ad_iterator`,`access`,`expiration_date`,`index_number`,`type_key`,`is_master_key`,`code_mp`,`options`,`promo`,`options_available`,`crc`,`max_count_forwards`,`special_access`,`room_number`,`link`,`is_awa_key`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to the prepared statement. SQLite parameter indexes start at 1, so index
      // 1 is code and index 29 is uid. Object-typed getters are tested for null first, because the
      // text and long binders take a value and cannot express SQL NULL.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final KeyEntity entity) {
        // Each nullable text field is bound either as text or as SQL NULL, so a Java null is
        // stored as NULL. The read methods test isNull and turn it back into null, which makes a
        // write followed by a read return null for the same field.
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIcon());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getColor());
        }
        if (entity.getMqtt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMqtt());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAddress());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getInfo());
        }
        // The entity's QR code number is stored in the column named qr_code. getQrKeysCount
        // filters on this column and the read methods look it up by this name.
        if (entity.getQrCodeNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getQrCodeNumber());
        }
        if (entity.getDealerId() == null) {
          statement.bindNull(9);
        } else {
          // The four id fields bound at indexes 9 to 12 are boxed integers. A non-null value is
          // widened to a long for bindLong, and on reading it is narrowed back to int, so values
          // within the int range survive the round trip unchanged.
          statement.bindLong(9, entity.getDealerId());
        }
        if (entity.getProviderId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getProviderId());
        }
        if (entity.getDKeyId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDKeyId());
        }
        if (entity.getBluetoothId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getBluetoothId());
        }
        // ad_iterator is bound with no null test. This matches the read side, which declares it as
        // a primitive int and passes it straight to the KeyEntity constructor. updateKeyIterator
        // rewrites only this column for a given code.
        statement.bindLong(13, entity.getAdIterator());
        if (entity.getAccessId() == null) {
          statement.bindNull(14);
        } else {
          // getAccessId is stored in the column named access. The read methods look it up under
          // that same name, so renaming the column means changing both this SQL and every
          // getColumnIndexOrThrow call for it.
          statement.bindLong(14, entity.getAccessId());
        }
        // The expiration date is kept as text exactly as the entity holds it. No date parsing or
        // conversion happens in this class, so the format is whatever the caller put into the
        // entity.
        if (entity.getExpirationDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getExpirationDate());
        }
        // index_number is bound with no null test. getKeys and getLocalKeys sort by it,
        // deleteKeyByIndex matches on it, updateKeyIndex rewrites it by code, and getIndexNumbers
        // returns it for every row.
        statement.bindLong(16, entity.getIndexNumber());
        if (entity.getTypeKey() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getTypeKey());
        }
        // isMasterKey returns text, not a boolean, so it is stored and read back as a string.
        // Unlike is_awa_key it is never turned into 0 or 1.
        if (entity.isMasterKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.isMasterKey());
        }
        if (entity.getCodeMp() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getCodeMp());
        }
        if (entity.getOptions() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getOptions());
        }
        if (entity.getPromo() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPromo());
        }
        if (entity.getOptionsAvailable() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getOptionsAvailable());
        }
        if (entity.getCrc() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getCrc());
        }
        // max_count_forwards is stored as text even though its getter name suggests a count. The
        // read methods also pass it to the entity as a String, so no numeric conversion happens
        // anywhere in this class.
        if (entity.getMaxCountForwards() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getMaxCountForwards());
        }
        if (entity.getSpecialAccess() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getSpecialAccess());
        }
        if (entity.getRoomNumber() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getRoomNumber());
        }
        if (entity.getLink() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getLink());
        }
        // The boolean isAwaKey is stored as an integer: true becomes 1 and false becomes 0.
        // deleteKeysAwa and deleteKeysWithoutAwa match on exactly these two values.
        final int _tmp = entity.isAwaKey() ? 1 : 0;
        statement.bindLong(28, _tmp);
        // uid is the last parameter, index 29. getKeyByUid looks rows up by this column.
        if (entity.getUid() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getUid());
        }
      }
    };
    // Binds exactly like the insert adapter above; only the conflict clause in createQuery
    // differs. A change made to one bind method therefore has to be copied to the other, or the
    // two write paths would store the same entity differently.
    __replaceAdapterOfKeyEntity = new EntityInsertAdapter<KeyEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE removes the old conflicting row before inserting. Every column of the stored
        // key therefore takes the value from the new entity, including nulls, and is never merged
        // with the old row.
        return "INSERT OR REPLACE INTO `key_table` (`code`,`title`,`icon`,`color`,`mqtt`,`address`,`info`,`qr_code`,`dealer_id`,`provider_id`,`d_key_id`,`bluetooth_id`,`ad_iterator`,`access`,`expiration_date`,`index_number`,`type_key`,`is_master_key`,`code_mp`,`options`,`promo`,`options_available`,`crc`,`max_count_forwards`,`special_access`,`room_number`,`link`,`is_awa_key`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Index n here binds the same column as index n in the insert adapter's bind, with the same
      // null handling for every field.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final KeyEntity entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIcon());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getColor());
        }
        if (entity.getMqtt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMqtt());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAddress());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getInfo());
        }
        if (entity.getQrCodeNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getQrCodeNumber());
        }
        if (entity.getDealerId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDealerId());
        }
        if (entity.getProviderId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getProviderId());
        }
        if (entity.getDKeyId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDKeyId());
        }
        if (entity.getBluetoothId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getBluetoothId());
        }
        statement.bindLong(13, entity.getAdIterator());
        if (entity.getAccessId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getAccessId());
        }
        if (entity.getExpirationDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getExpirationDate());
        }
        statement.bindLong(16, entity.getIndexNumber());
        if (entity.getTypeKey() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getTypeKey());
        }
        if (entity.isMasterKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.isMasterKey());
        }
        if (entity.getCodeMp() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getCodeMp());
        }
        if (entity.getOptions() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getOptions());
        }
        if (entity.getPromo() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPromo());
        }
        if (entity.getOptionsAvailable() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getOptionsAvailable());
        }
        if (entity.getCrc() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getCrc());
        }
        if (entity.getMaxCountForwards() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getMaxCountForwards());
        }
        if (entity.getSpecialAccess() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getSpecialAccess());
        }
        if (entity.getRoomNumber() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getRoomNumber());
        }
        if (entity.getLink() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getLink());
        }
        // Same 1/0 encoding as the insert adapter, so rows written by either path are matched in
        // the same way by the two awa delete queries.
        final int _tmp = entity.isAwaKey() ? 1 : 0;
        statement.bindLong(28, _tmp);
        if (entity.getUid() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getUid());
        }
      }
    };
  }

  // Writes the whole list through the ignore adapter in one transaction; the third argument true
  // asks for it and the second, false, asks for a writable connection. If an insert throws, the
  // transaction is rolled back and none of the list is kept. Rows skipped by OR IGNORE do not
  // count as failures. An empty list writes nothing. The Object return follows the Kotlin suspend
  // convention: it is either Unit or the coroutine suspension marker.
  @Override
  public Object insertKeys(final List<KeyEntity> keys, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (connection) -> {
      // Each entity in keys passes through the adapter's bind in list order. When two entities in
      // the same list conflict with each other, the first one is kept and the later one is
      // ignored.
      __insertAdapterOfKeyEntity.insert(connection, keys);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Upserts one key through the replace adapter inside a write transaction. Because OR REPLACE
  // deletes and inserts rather than changing columns in place, a caller that wants to change only
  // some fields must pass an entity that already holds the current values of all the others.
  @Override
  public Object updateKey(final KeyEntity key, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (connection) -> {
      __replaceAdapterOfKeyEntity.insert(connection, key);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Does the same write as updateKey but blocks the calling thread until it finishes, with the
  // same flags: writable connection and a transaction. Room rejects blocking database calls on the
  // main thread unless the database was built to allow them, so callers run this off that thread.
  @Override
  public void updateKeyNonSus(final KeyEntity key) {
    DBUtil.performBlocking(__db, false, true, (connection) -> {
      __replaceAdapterOfKeyEntity.insert(connection, key);
      // The block must return a value, but the method is void, so null is returned and discarded.
      return null;
    });
  }

  // Returns a cold Flow, so nothing runs until it is collected. On collection the query runs once,
  // then again each time Room reports that key_table changed, and every run emits a fresh list.
  // The second argument, false, means each read runs outside a transaction.
  @Override
  public Flow<List<KeyEntity>> getKeys() {
    // Keys come out sorted by index_number, smallest first. For keys that share an index_number,
    // SQLite does not fix the order in which they come back.
    final String _sql = "SELECT * FROM key_table ORDER BY index_number ASC";
    // The table-name array names what this flow watches. A write to key_table through any method
    // here starts a new run, and a change to any other table does not.
    return FlowUtil.createFlow(__db, false, new String[] {"key_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per run, before the row loop, rather than
        // once per row. getColumnIndexOrThrow throws if the result lacks any of these names, so a
        // renamed column fails here before any row is read.
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfMqtt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mqtt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfQrCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qr_code");
        final int _columnIndexOfDealerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer_id");
        final int _columnIndexOfProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_id");
        final int _columnIndexOfDKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_key_id");
        final int _columnIndexOfBluetoothId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bluetooth_id");
        final int _columnIndexOfAdIterator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_iterator");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfTypeKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_key");
        final int _columnIndexOfIsMasterKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_master_key");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_mp");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promo");
        final int _columnIndexOfOptionsAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options_available");
        final int _columnIndexOfCrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crc");
        final int _columnIndexOfMaxCountForwards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_count_forwards");
        final int _columnIndexOfSpecialAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "special_access");
        final int _columnIndexOfRoomNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "room_number");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        // An empty table leaves this list empty, never null, so collectors can iterate it without
        // a null test.
        final List<KeyEntity> _result = new ArrayList<KeyEntity>();
        // step() moves to the next row and returns false once the result set is exhausted, which
        // ends the loop. Rows are added in the ORDER BY order.
        while (_stmt.step()) {
          final KeyEntity _item;
          final String _tmpCode;
          // For each object-typed field, isNull is checked first so that SQL NULL becomes Java
          // null instead of being read through getText.
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpMqtt;
          if (_stmt.isNull(_columnIndexOfMqtt)) {
            _tmpMqtt = null;
          } else {
            _tmpMqtt = _stmt.getText(_columnIndexOfMqtt);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          final String _tmpQrCodeNumber;
          if (_stmt.isNull(_columnIndexOfQrCodeNumber)) {
            _tmpQrCodeNumber = null;
          } else {
            _tmpQrCodeNumber = _stmt.getText(_columnIndexOfQrCodeNumber);
          }
          final Integer _tmpDealerId;
          if (_stmt.isNull(_columnIndexOfDealerId)) {
            _tmpDealerId = null;
          } else {
            // The value is read as a long and cast to int, which keeps only the low 32 bits. For
            // example, a stored 4294967297, which is 2^32 + 1, comes back as 1. Values within the
            // int range come back unchanged, and that covers everything bound from an Integer.
            _tmpDealerId = (int) (_stmt.getLong(_columnIndexOfDealerId));
          }
          final Integer _tmpProviderId;
          if (_stmt.isNull(_columnIndexOfProviderId)) {
            _tmpProviderId = null;
          } else {
            _tmpProviderId = (int) (_stmt.getLong(_columnIndexOfProviderId));
          }
          final Integer _tmpDKeyId;
          if (_stmt.isNull(_columnIndexOfDKeyId)) {
            _tmpDKeyId = null;
          } else {
            _tmpDKeyId = (int) (_stmt.getLong(_columnIndexOfDKeyId));
          }
          final Integer _tmpBluetoothId;
          if (_stmt.isNull(_columnIndexOfBluetoothId)) {
            _tmpBluetoothId = null;
          } else {
            _tmpBluetoothId = (int) (_stmt.getLong(_columnIndexOfBluetoothId));
          }
          final int _tmpAdIterator;
          // ad_iterator goes into a primitive int, so it is read directly with no isNull branch.
          _tmpAdIterator = (int) (_stmt.getLong(_columnIndexOfAdIterator));
          final Integer _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = (int) (_stmt.getLong(_columnIndexOfAccessId));
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final String _tmpTypeKey;
          if (_stmt.isNull(_columnIndexOfTypeKey)) {
            _tmpTypeKey = null;
          } else {
            _tmpTypeKey = _stmt.getText(_columnIndexOfTypeKey);
          }
          final String _tmpIsMasterKey;
          if (_stmt.isNull(_columnIndexOfIsMasterKey)) {
            _tmpIsMasterKey = null;
          } else {
            _tmpIsMasterKey = _stmt.getText(_columnIndexOfIsMasterKey);
          }
          final String _tmpCodeMp;
          if (_stmt.isNull(_columnIndexOfCodeMp)) {
            _tmpCodeMp = null;
          } else {
            _tmpCodeMp = _stmt.getText(_columnIndexOfCodeMp);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final String _tmpPromo;
          if (_stmt.isNull(_columnIndexOfPromo)) {
            _tmpPromo = null;
          } else {
            _tmpPromo = _stmt.getText(_columnIndexOfPromo);
          }
          final String _tmpOptionsAvailable;
          if (_stmt.isNull(_columnIndexOfOptionsAvailable)) {
            _tmpOptionsAvailable = null;
          } else {
            _tmpOptionsAvailable = _stmt.getText(_columnIndexOfOptionsAvailable);
          }
          final String _tmpCrc;
          if (_stmt.isNull(_columnIndexOfCrc)) {
            _tmpCrc = null;
          } else {
            _tmpCrc = _stmt.getText(_columnIndexOfCrc);
          }
          final String _tmpMaxCountForwards;
          if (_stmt.isNull(_columnIndexOfMaxCountForwards)) {
            _tmpMaxCountForwards = null;
          } else {
            _tmpMaxCountForwards = _stmt.getText(_columnIndexOfMaxCountForwards);
          }
          final String _tmpSpecialAccess;
          if (_stmt.isNull(_columnIndexOfSpecialAccess)) {
            _tmpSpecialAccess = null;
          } else {
            _tmpSpecialAccess = _stmt.getText(_columnIndexOfSpecialAccess);
          }
          final String _tmpRoomNumber;
          if (_stmt.isNull(_columnIndexOfRoomNumber)) {
            _tmpRoomNumber = null;
          } else {
            _tmpRoomNumber = _stmt.getText(_columnIndexOfRoomNumber);
          }
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          // is_awa_key is read as a number and any non-zero value maps to true, so a stored 1 or 5
          // reads as true and 0 reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          // Arguments follow the same 29-column order as the INSERT statements. They are
          // positional, so swapping two arguments of the same type would still compile while
          // putting each value into the wrong field.
          _item = new KeyEntity(_tmpCode,_tmpTitle,_tmpIcon,_tmpColor,_tmpMqtt,_tmpAddress,_tmpInfo,_tmpQrCodeNumber,_tmpDealerId,_tmpProviderId,_tmpDKeyId,_tmpBluetoothId,_tmpAdIterator,_tmpAccessId,_tmpExpirationDate,_tmpIndexNumber,_tmpTypeKey,_tmpIsMasterKey,_tmpCodeMp,_tmpOptions,_tmpPromo,_tmpOptionsAvailable,_tmpCrc,_tmpMaxCountForwards,_tmpSpecialAccess,_tmpRoomNumber,_tmpLink,_tmpIsAwaKey,_tmpUid);
          _result.add(_item);
        }
        return _result;
      } finally {
        // finally closes the statement even when a column lookup or a conversion throws, so a
        // failed run does not leave the statement open on its connection.
        _stmt.close();
      }
    });
  }

  // Same query and row mapping as getKeys, run once and returned as a plain list instead of a
  // Flow. It blocks the caller; true asks for a read-only connection and false means no
  // transaction. Changes made after it returns do not show up in the returned list.
  @Override
  public List<KeyEntity> getLocalKeys() {
    final String _sql = "SELECT * FROM key_table ORDER BY index_number ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfMqtt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mqtt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfQrCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qr_code");
        final int _columnIndexOfDealerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer_id");
        final int _columnIndexOfProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_id");
        final int _columnIndexOfDKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_key_id");
        final int _columnIndexOfBluetoothId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bluetooth_id");
        final int _columnIndexOfAdIterator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_iterator");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfTypeKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_key");
        final int _columnIndexOfIsMasterKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_master_key");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_mp");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promo");
        final int _columnIndexOfOptionsAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options_available");
        final int _columnIndexOfCrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crc");
        final int _columnIndexOfMaxCountForwards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_count_forwards");
        final int _columnIndexOfSpecialAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "special_access");
        final int _columnIndexOfRoomNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "room_number");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final List<KeyEntity> _result = new ArrayList<KeyEntity>();
        // Rows are turned into entities exactly as in getKeys, field for field, including the int
        // narrowing of the id columns and the non-zero test for is_awa_key.
        while (_stmt.step()) {
          final KeyEntity _item;
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpMqtt;
          if (_stmt.isNull(_columnIndexOfMqtt)) {
            _tmpMqtt = null;
          } else {
            _tmpMqtt = _stmt.getText(_columnIndexOfMqtt);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          final String _tmpQrCodeNumber;
          if (_stmt.isNull(_columnIndexOfQrCodeNumber)) {
            _tmpQrCodeNumber = null;
          } else {
            _tmpQrCodeNumber = _stmt.getText(_columnIndexOfQrCodeNumber);
          }
          final Integer _tmpDealerId;
          if (_stmt.isNull(_columnIndexOfDealerId)) {
            _tmpDealerId = null;
          } else {
            _tmpDealerId = (int) (_stmt.getLong(_columnIndexOfDealerId));
          }
          final Integer _tmpProviderId;
          if (_stmt.isNull(_columnIndexOfProviderId)) {
            _tmpProviderId = null;
          } else {
            _tmpProviderId = (int) (_stmt.getLong(_columnIndexOfProviderId));
          }
          final Integer _tmpDKeyId;
          if (_stmt.isNull(_columnIndexOfDKeyId)) {
            _tmpDKeyId = null;
          } else {
            _tmpDKeyId = (int) (_stmt.getLong(_columnIndexOfDKeyId));
          }
          final Integer _tmpBluetoothId;
          if (_stmt.isNull(_columnIndexOfBluetoothId)) {
            _tmpBluetoothId = null;
          } else {
            _tmpBluetoothId = (int) (_stmt.getLong(_columnIndexOfBluetoothId));
          }
          final int _tmpAdIterator;
          _tmpAdIterator = (int) (_stmt.getLong(_columnIndexOfAdIterator));
          final Integer _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = (int) (_stmt.getLong(_columnIndexOfAccessId));
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final String _tmpTypeKey;
          if (_stmt.isNull(_columnIndexOfTypeKey)) {
            _tmpTypeKey = null;
          } else {
            _tmpTypeKey = _stmt.getText(_columnIndexOfTypeKey);
          }
          final String _tmpIsMasterKey;
          if (_stmt.isNull(_columnIndexOfIsMasterKey)) {
            _tmpIsMasterKey = null;
          } else {
            _tmpIsMasterKey = _stmt.getText(_columnIndexOfIsMasterKey);
          }
          final String _tmpCodeMp;
          if (_stmt.isNull(_columnIndexOfCodeMp)) {
            _tmpCodeMp = null;
          } else {
            _tmpCodeMp = _stmt.getText(_columnIndexOfCodeMp);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final String _tmpPromo;
          if (_stmt.isNull(_columnIndexOfPromo)) {
            _tmpPromo = null;
          } else {
            _tmpPromo = _stmt.getText(_columnIndexOfPromo);
          }
          final String _tmpOptionsAvailable;
          if (_stmt.isNull(_columnIndexOfOptionsAvailable)) {
            _tmpOptionsAvailable = null;
          } else {
            _tmpOptionsAvailable = _stmt.getText(_columnIndexOfOptionsAvailable);
          }
          final String _tmpCrc;
          if (_stmt.isNull(_columnIndexOfCrc)) {
            _tmpCrc = null;
          } else {
            _tmpCrc = _stmt.getText(_columnIndexOfCrc);
          }
          final String _tmpMaxCountForwards;
          if (_stmt.isNull(_columnIndexOfMaxCountForwards)) {
            _tmpMaxCountForwards = null;
          } else {
            _tmpMaxCountForwards = _stmt.getText(_columnIndexOfMaxCountForwards);
          }
          final String _tmpSpecialAccess;
          if (_stmt.isNull(_columnIndexOfSpecialAccess)) {
            _tmpSpecialAccess = null;
          } else {
            _tmpSpecialAccess = _stmt.getText(_columnIndexOfSpecialAccess);
          }
          final String _tmpRoomNumber;
          if (_stmt.isNull(_columnIndexOfRoomNumber)) {
            _tmpRoomNumber = null;
          } else {
            _tmpRoomNumber = _stmt.getText(_columnIndexOfRoomNumber);
          }
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          _item = new KeyEntity(_tmpCode,_tmpTitle,_tmpIcon,_tmpColor,_tmpMqtt,_tmpAddress,_tmpInfo,_tmpQrCodeNumber,_tmpDealerId,_tmpProviderId,_tmpDKeyId,_tmpBluetoothId,_tmpAdIterator,_tmpAccessId,_tmpExpirationDate,_tmpIndexNumber,_tmpTypeKey,_tmpIsMasterKey,_tmpCodeMp,_tmpOptions,_tmpPromo,_tmpOptionsAvailable,_tmpCrc,_tmpMaxCountForwards,_tmpSpecialAccess,_tmpRoomNumber,_tmpLink,_tmpIsAwaKey,_tmpUid);
          _result.add(_item);
        }
        // The list holds every row of key_table at the time of the read, in index_number order,
        // and is empty when the table is empty.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Flow of the single key whose code matches, queried again on every change to key_table. It
  // emits null when no row matches, including after that row is deleted, so collectors must handle
  // null even though the element type is KeyEntity.
  @Override
  public Flow<KeyEntity> getKey(final String code) {
    final String _sql = "SELECT * FROM key_table WHERE code = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"key_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null code is bound as SQL NULL. In SQL, code = NULL is never true, so a null argument
        // always yields no row and the flow emits null.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfMqtt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mqtt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfQrCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qr_code");
        final int _columnIndexOfDealerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer_id");
        final int _columnIndexOfProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_id");
        final int _columnIndexOfDKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_key_id");
        final int _columnIndexOfBluetoothId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bluetooth_id");
        final int _columnIndexOfAdIterator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_iterator");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfTypeKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_key");
        final int _columnIndexOfIsMasterKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_master_key");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_mp");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promo");
        final int _columnIndexOfOptionsAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options_available");
        final int _columnIndexOfCrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crc");
        final int _columnIndexOfMaxCountForwards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_count_forwards");
        final int _columnIndexOfSpecialAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "special_access");
        final int _columnIndexOfRoomNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "room_number");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final KeyEntity _result;
        // Only the first result row is read. If several rows share a code, the rest are ignored,
        // and the query does not fix which of them comes first.
        if (_stmt.step()) {
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpMqtt;
          if (_stmt.isNull(_columnIndexOfMqtt)) {
            _tmpMqtt = null;
          } else {
            _tmpMqtt = _stmt.getText(_columnIndexOfMqtt);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          final String _tmpQrCodeNumber;
          if (_stmt.isNull(_columnIndexOfQrCodeNumber)) {
            _tmpQrCodeNumber = null;
          } else {
            _tmpQrCodeNumber = _stmt.getText(_columnIndexOfQrCodeNumber);
          }
          final Integer _tmpDealerId;
          if (_stmt.isNull(_columnIndexOfDealerId)) {
            _tmpDealerId = null;
          } else {
            _tmpDealerId = (int) (_stmt.getLong(_columnIndexOfDealerId));
          }
          final Integer _tmpProviderId;
          if (_stmt.isNull(_columnIndexOfProviderId)) {
            _tmpProviderId = null;
          } else {
            _tmpProviderId = (int) (_stmt.getLong(_columnIndexOfProviderId));
          }
          final Integer _tmpDKeyId;
          if (_stmt.isNull(_columnIndexOfDKeyId)) {
            _tmpDKeyId = null;
          } else {
            _tmpDKeyId = (int) (_stmt.getLong(_columnIndexOfDKeyId));
          }
          final Integer _tmpBluetoothId;
          if (_stmt.isNull(_columnIndexOfBluetoothId)) {
            _tmpBluetoothId = null;
          } else {
            _tmpBluetoothId = (int) (_stmt.getLong(_columnIndexOfBluetoothId));
          }
          final int _tmpAdIterator;
          _tmpAdIterator = (int) (_stmt.getLong(_columnIndexOfAdIterator));
          final Integer _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = (int) (_stmt.getLong(_columnIndexOfAccessId));
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final String _tmpTypeKey;
          if (_stmt.isNull(_columnIndexOfTypeKey)) {
            _tmpTypeKey = null;
          } else {
            _tmpTypeKey = _stmt.getText(_columnIndexOfTypeKey);
          }
          final String _tmpIsMasterKey;
          if (_stmt.isNull(_columnIndexOfIsMasterKey)) {
            _tmpIsMasterKey = null;
          } else {
            _tmpIsMasterKey = _stmt.getText(_columnIndexOfIsMasterKey);
          }
          final String _tmpCodeMp;
          if (_stmt.isNull(_columnIndexOfCodeMp)) {
            _tmpCodeMp = null;
          } else {
            _tmpCodeMp = _stmt.getText(_columnIndexOfCodeMp);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final String _tmpPromo;
          if (_stmt.isNull(_columnIndexOfPromo)) {
            _tmpPromo = null;
          } else {
            _tmpPromo = _stmt.getText(_columnIndexOfPromo);
          }
          final String _tmpOptionsAvailable;
          if (_stmt.isNull(_columnIndexOfOptionsAvailable)) {
            _tmpOptionsAvailable = null;
          } else {
            _tmpOptionsAvailable = _stmt.getText(_columnIndexOfOptionsAvailable);
          }
          final String _tmpCrc;
          if (_stmt.isNull(_columnIndexOfCrc)) {
            _tmpCrc = null;
          } else {
            _tmpCrc = _stmt.getText(_columnIndexOfCrc);
          }
          final String _tmpMaxCountForwards;
          if (_stmt.isNull(_columnIndexOfMaxCountForwards)) {
            _tmpMaxCountForwards = null;
          } else {
            _tmpMaxCountForwards = _stmt.getText(_columnIndexOfMaxCountForwards);
          }
          final String _tmpSpecialAccess;
          if (_stmt.isNull(_columnIndexOfSpecialAccess)) {
            _tmpSpecialAccess = null;
          } else {
            _tmpSpecialAccess = _stmt.getText(_columnIndexOfSpecialAccess);
          }
          final String _tmpRoomNumber;
          if (_stmt.isNull(_columnIndexOfRoomNumber)) {
            _tmpRoomNumber = null;
          } else {
            _tmpRoomNumber = _stmt.getText(_columnIndexOfRoomNumber);
          }
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          _result = new KeyEntity(_tmpCode,_tmpTitle,_tmpIcon,_tmpColor,_tmpMqtt,_tmpAddress,_tmpInfo,_tmpQrCodeNumber,_tmpDealerId,_tmpProviderId,_tmpDKeyId,_tmpBluetoothId,_tmpAdIterator,_tmpAccessId,_tmpExpirationDate,_tmpIndexNumber,_tmpTypeKey,_tmpIsMasterKey,_tmpCodeMp,_tmpOptions,_tmpPromo,_tmpOptionsAvailable,_tmpCrc,_tmpMaxCountForwards,_tmpSpecialAccess,_tmpRoomNumber,_tmpLink,_tmpIsAwaKey,_tmpUid);
        } else {
          // No matching row gives a null result rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // One-shot suspending version of getKey. It reads once on a read-only connection outside a
  // transaction and resumes the caller with the first matching key or with null.
  @Override
  public Object getKeyByCode(final String code, final Continuation<? super KeyEntity> $completion) {
    final String _sql = "SELECT * FROM key_table WHERE code = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfMqtt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mqtt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfQrCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qr_code");
        final int _columnIndexOfDealerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer_id");
        final int _columnIndexOfProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_id");
        final int _columnIndexOfDKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_key_id");
        final int _columnIndexOfBluetoothId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bluetooth_id");
        final int _columnIndexOfAdIterator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_iterator");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfTypeKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_key");
        final int _columnIndexOfIsMasterKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_master_key");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_mp");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promo");
        final int _columnIndexOfOptionsAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options_available");
        final int _columnIndexOfCrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crc");
        final int _columnIndexOfMaxCountForwards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_count_forwards");
        final int _columnIndexOfSpecialAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "special_access");
        final int _columnIndexOfRoomNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "room_number");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final KeyEntity _result;
        // As in getKey, a single step() decides the result: a row means a populated entity, and no
        // row means null.
        if (_stmt.step()) {
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpMqtt;
          if (_stmt.isNull(_columnIndexOfMqtt)) {
            _tmpMqtt = null;
          } else {
            _tmpMqtt = _stmt.getText(_columnIndexOfMqtt);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          final String _tmpQrCodeNumber;
          if (_stmt.isNull(_columnIndexOfQrCodeNumber)) {
            _tmpQrCodeNumber = null;
          } else {
            _tmpQrCodeNumber = _stmt.getText(_columnIndexOfQrCodeNumber);
          }
          final Integer _tmpDealerId;
          if (_stmt.isNull(_columnIndexOfDealerId)) {
            _tmpDealerId = null;
          } else {
            _tmpDealerId = (int) (_stmt.getLong(_columnIndexOfDealerId));
          }
          final Integer _tmpProviderId;
          if (_stmt.isNull(_columnIndexOfProviderId)) {
            _tmpProviderId = null;
          } else {
            _tmpProviderId = (int) (_stmt.getLong(_columnIndexOfProviderId));
          }
          final Integer _tmpDKeyId;
          if (_stmt.isNull(_columnIndexOfDKeyId)) {
            _tmpDKeyId = null;
          } else {
            _tmpDKeyId = (int) (_stmt.getLong(_columnIndexOfDKeyId));
          }
          final Integer _tmpBluetoothId;
          if (_stmt.isNull(_columnIndexOfBluetoothId)) {
            _tmpBluetoothId = null;
          } else {
            _tmpBluetoothId = (int) (_stmt.getLong(_columnIndexOfBluetoothId));
          }
          final int _tmpAdIterator;
          _tmpAdIterator = (int) (_stmt.getLong(_columnIndexOfAdIterator));
          final Integer _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = (int) (_stmt.getLong(_columnIndexOfAccessId));
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final String _tmpTypeKey;
          if (_stmt.isNull(_columnIndexOfTypeKey)) {
            _tmpTypeKey = null;
          } else {
            _tmpTypeKey = _stmt.getText(_columnIndexOfTypeKey);
          }
          final String _tmpIsMasterKey;
          if (_stmt.isNull(_columnIndexOfIsMasterKey)) {
            _tmpIsMasterKey = null;
          } else {
            _tmpIsMasterKey = _stmt.getText(_columnIndexOfIsMasterKey);
          }
          final String _tmpCodeMp;
          if (_stmt.isNull(_columnIndexOfCodeMp)) {
            _tmpCodeMp = null;
          } else {
            _tmpCodeMp = _stmt.getText(_columnIndexOfCodeMp);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final String _tmpPromo;
          if (_stmt.isNull(_columnIndexOfPromo)) {
            _tmpPromo = null;
          } else {
            _tmpPromo = _stmt.getText(_columnIndexOfPromo);
          }
          final String _tmpOptionsAvailable;
          if (_stmt.isNull(_columnIndexOfOptionsAvailable)) {
            _tmpOptionsAvailable = null;
          } else {
            _tmpOptionsAvailable = _stmt.getText(_columnIndexOfOptionsAvailable);
          }
          final String _tmpCrc;
          if (_stmt.isNull(_columnIndexOfCrc)) {
            _tmpCrc = null;
          } else {
            _tmpCrc = _stmt.getText(_columnIndexOfCrc);
          }
          final String _tmpMaxCountForwards;
          if (_stmt.isNull(_columnIndexOfMaxCountForwards)) {
            _tmpMaxCountForwards = null;
          } else {
            _tmpMaxCountForwards = _stmt.getText(_columnIndexOfMaxCountForwards);
          }
          final String _tmpSpecialAccess;
          if (_stmt.isNull(_columnIndexOfSpecialAccess)) {
            _tmpSpecialAccess = null;
          } else {
            _tmpSpecialAccess = _stmt.getText(_columnIndexOfSpecialAccess);
          }
          final String _tmpRoomNumber;
          if (_stmt.isNull(_columnIndexOfRoomNumber)) {
            _tmpRoomNumber = null;
          } else {
            _tmpRoomNumber = _stmt.getText(_columnIndexOfRoomNumber);
          }
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          _result = new KeyEntity(_tmpCode,_tmpTitle,_tmpIcon,_tmpColor,_tmpMqtt,_tmpAddress,_tmpInfo,_tmpQrCodeNumber,_tmpDealerId,_tmpProviderId,_tmpDKeyId,_tmpBluetoothId,_tmpAdIterator,_tmpAccessId,_tmpExpirationDate,_tmpIndexNumber,_tmpTypeKey,_tmpIsMasterKey,_tmpCodeMp,_tmpOptions,_tmpPromo,_tmpOptionsAvailable,_tmpCrc,_tmpMaxCountForwards,_tmpSpecialAccess,_tmpRoomNumber,_tmpLink,_tmpIsAwaKey,_tmpUid);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts keys whose qr_code is not the empty string, blocking the caller on a read-only
  // connection. COUNT(code) counts only rows whose code is not NULL, so a row with a NULL code is
  // left out even when its qr_code passes the filter.
  @Override
  public int getQrKeysCount() {
    // IS NOT, unlike !=, treats NULL as an ordinary value that can be compared. A row whose
    // qr_code is NULL therefore passes this filter and is counted; only rows whose qr_code equals
    // the empty string are excluded.
    final String _sql = "SELECT COUNT(code) FROM key_table WHERE qr_code IS NOT ''";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // An aggregate query without GROUP BY returns exactly one row, even on an empty table,
        // where the count is 0. The else branch only guards against a step that returns no row.
        if (_stmt.step()) {
          final int _tmp;
          // Column 0 is the single COUNT(code) value. The cast to int would change the result only
          // if the count went above 2^31 - 1.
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

  // Returns the ad_iterator of every row in one list, one entry per row, with duplicates kept.
  // With no ORDER BY, the order follows however SQLite scans the table, so it need not match the
  // order of getKeys. An empty table gives an empty list.
  @Override
  public List<Integer> getIterators() {
    final String _sql = "SELECT ad_iterator FROM key_table";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // The query selects one column, so index 0 is ad_iterator. A NULL value would go into
          // the list as null rather than being skipped, which keeps the list length equal to the
          // row count.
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

  // Like getIterators, but for index_number. There is one entry per row, so a number appears twice
  // if two keys share it, and the order is not fixed by the query.
  @Override
  public List<Integer> getIndexNumbers() {
    final String _sql = "SELECT index_number FROM key_table";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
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
        // The returned list is a snapshot taken at the time of the read; a later updateKeyIndex or
        // delete does not change it.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending lookup by the code_mp column, with the same row mapping as getKeyByCode. It returns
  // the first match or null. A null codeMp matches no row, because code_mp = NULL is never true.
  @Override
  public Object getKeyByCodeMp(final String codeMp,
      final Continuation<? super KeyEntity> $completion) {
    final String _sql = "SELECT * FROM key_table WHERE code_mp= ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (codeMp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, codeMp);
        }
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfMqtt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mqtt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfQrCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qr_code");
        final int _columnIndexOfDealerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer_id");
        final int _columnIndexOfProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_id");
        final int _columnIndexOfDKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_key_id");
        final int _columnIndexOfBluetoothId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bluetooth_id");
        final int _columnIndexOfAdIterator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_iterator");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfTypeKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_key");
        final int _columnIndexOfIsMasterKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_master_key");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_mp");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promo");
        final int _columnIndexOfOptionsAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options_available");
        final int _columnIndexOfCrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crc");
        final int _columnIndexOfMaxCountForwards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_count_forwards");
        final int _columnIndexOfSpecialAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "special_access");
        final int _columnIndexOfRoomNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "room_number");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final KeyEntity _result;
        // If several rows share a code_mp, only the first row stepped to becomes the result.
        if (_stmt.step()) {
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpMqtt;
          if (_stmt.isNull(_columnIndexOfMqtt)) {
            _tmpMqtt = null;
          } else {
            _tmpMqtt = _stmt.getText(_columnIndexOfMqtt);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          final String _tmpQrCodeNumber;
          if (_stmt.isNull(_columnIndexOfQrCodeNumber)) {
            _tmpQrCodeNumber = null;
          } else {
            _tmpQrCodeNumber = _stmt.getText(_columnIndexOfQrCodeNumber);
          }
          final Integer _tmpDealerId;
          if (_stmt.isNull(_columnIndexOfDealerId)) {
            _tmpDealerId = null;
          } else {
            _tmpDealerId = (int) (_stmt.getLong(_columnIndexOfDealerId));
          }
          final Integer _tmpProviderId;
          if (_stmt.isNull(_columnIndexOfProviderId)) {
            _tmpProviderId = null;
          } else {
            _tmpProviderId = (int) (_stmt.getLong(_columnIndexOfProviderId));
          }
          final Integer _tmpDKeyId;
          if (_stmt.isNull(_columnIndexOfDKeyId)) {
            _tmpDKeyId = null;
          } else {
            _tmpDKeyId = (int) (_stmt.getLong(_columnIndexOfDKeyId));
          }
          final Integer _tmpBluetoothId;
          if (_stmt.isNull(_columnIndexOfBluetoothId)) {
            _tmpBluetoothId = null;
          } else {
            _tmpBluetoothId = (int) (_stmt.getLong(_columnIndexOfBluetoothId));
          }
          final int _tmpAdIterator;
          _tmpAdIterator = (int) (_stmt.getLong(_columnIndexOfAdIterator));
          final Integer _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = (int) (_stmt.getLong(_columnIndexOfAccessId));
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final String _tmpTypeKey;
          if (_stmt.isNull(_columnIndexOfTypeKey)) {
            _tmpTypeKey = null;
          } else {
            _tmpTypeKey = _stmt.getText(_columnIndexOfTypeKey);
          }
          final String _tmpIsMasterKey;
          if (_stmt.isNull(_columnIndexOfIsMasterKey)) {
            _tmpIsMasterKey = null;
          } else {
            _tmpIsMasterKey = _stmt.getText(_columnIndexOfIsMasterKey);
          }
          final String _tmpCodeMp;
          if (_stmt.isNull(_columnIndexOfCodeMp)) {
            _tmpCodeMp = null;
          } else {
            _tmpCodeMp = _stmt.getText(_columnIndexOfCodeMp);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final String _tmpPromo;
          if (_stmt.isNull(_columnIndexOfPromo)) {
            _tmpPromo = null;
          } else {
            _tmpPromo = _stmt.getText(_columnIndexOfPromo);
          }
          final String _tmpOptionsAvailable;
          if (_stmt.isNull(_columnIndexOfOptionsAvailable)) {
            _tmpOptionsAvailable = null;
          } else {
            _tmpOptionsAvailable = _stmt.getText(_columnIndexOfOptionsAvailable);
          }
          final String _tmpCrc;
          if (_stmt.isNull(_columnIndexOfCrc)) {
            _tmpCrc = null;
          } else {
            _tmpCrc = _stmt.getText(_columnIndexOfCrc);
          }
          final String _tmpMaxCountForwards;
          if (_stmt.isNull(_columnIndexOfMaxCountForwards)) {
            _tmpMaxCountForwards = null;
          } else {
            _tmpMaxCountForwards = _stmt.getText(_columnIndexOfMaxCountForwards);
          }
          final String _tmpSpecialAccess;
          if (_stmt.isNull(_columnIndexOfSpecialAccess)) {
            _tmpSpecialAccess = null;
          } else {
            _tmpSpecialAccess = _stmt.getText(_columnIndexOfSpecialAccess);
          }
          final String _tmpRoomNumber;
          if (_stmt.isNull(_columnIndexOfRoomNumber)) {
            _tmpRoomNumber = null;
          } else {
            _tmpRoomNumber = _stmt.getText(_columnIndexOfRoomNumber);
          }
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          _result = new KeyEntity(_tmpCode,_tmpTitle,_tmpIcon,_tmpColor,_tmpMqtt,_tmpAddress,_tmpInfo,_tmpQrCodeNumber,_tmpDealerId,_tmpProviderId,_tmpDKeyId,_tmpBluetoothId,_tmpAdIterator,_tmpAccessId,_tmpExpirationDate,_tmpIndexNumber,_tmpTypeKey,_tmpIsMasterKey,_tmpCodeMp,_tmpOptions,_tmpPromo,_tmpOptionsAvailable,_tmpCrc,_tmpMaxCountForwards,_tmpSpecialAccess,_tmpRoomNumber,_tmpLink,_tmpIsAwaKey,_tmpUid);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking counterpart of getKeyByCodeMp, with the same query, mapping and null result when
  // nothing matches. It runs on a read-only connection without a transaction and holds the calling
  // thread until the row is read.
  @Override
  public KeyEntity getKeyForPhotoCall(final String codeMp) {
    final String _sql = "SELECT * FROM key_table WHERE code_mp= ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (codeMp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, codeMp);
        }
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfMqtt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mqtt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfQrCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qr_code");
        final int _columnIndexOfDealerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer_id");
        final int _columnIndexOfProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_id");
        final int _columnIndexOfDKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_key_id");
        final int _columnIndexOfBluetoothId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bluetooth_id");
        final int _columnIndexOfAdIterator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_iterator");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfTypeKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_key");
        final int _columnIndexOfIsMasterKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_master_key");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_mp");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promo");
        final int _columnIndexOfOptionsAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options_available");
        final int _columnIndexOfCrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crc");
        final int _columnIndexOfMaxCountForwards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_count_forwards");
        final int _columnIndexOfSpecialAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "special_access");
        final int _columnIndexOfRoomNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "room_number");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final KeyEntity _result;
        // Same single-row rule as the suspending lookups: one step(), and null when the result set
        // is empty.
        if (_stmt.step()) {
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpMqtt;
          if (_stmt.isNull(_columnIndexOfMqtt)) {
            _tmpMqtt = null;
          } else {
            _tmpMqtt = _stmt.getText(_columnIndexOfMqtt);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          final String _tmpQrCodeNumber;
          if (_stmt.isNull(_columnIndexOfQrCodeNumber)) {
            _tmpQrCodeNumber = null;
          } else {
            _tmpQrCodeNumber = _stmt.getText(_columnIndexOfQrCodeNumber);
          }
          final Integer _tmpDealerId;
          if (_stmt.isNull(_columnIndexOfDealerId)) {
            _tmpDealerId = null;
          } else {
            _tmpDealerId = (int) (_stmt.getLong(_columnIndexOfDealerId));
          }
          final Integer _tmpProviderId;
          if (_stmt.isNull(_columnIndexOfProviderId)) {
            _tmpProviderId = null;
          } else {
            _tmpProviderId = (int) (_stmt.getLong(_columnIndexOfProviderId));
          }
          final Integer _tmpDKeyId;
          if (_stmt.isNull(_columnIndexOfDKeyId)) {
            _tmpDKeyId = null;
          } else {
            _tmpDKeyId = (int) (_stmt.getLong(_columnIndexOfDKeyId));
          }
          final Integer _tmpBluetoothId;
          if (_stmt.isNull(_columnIndexOfBluetoothId)) {
            _tmpBluetoothId = null;
          } else {
            _tmpBluetoothId = (int) (_stmt.getLong(_columnIndexOfBluetoothId));
          }
          final int _tmpAdIterator;
          _tmpAdIterator = (int) (_stmt.getLong(_columnIndexOfAdIterator));
          final Integer _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = (int) (_stmt.getLong(_columnIndexOfAccessId));
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final String _tmpTypeKey;
          if (_stmt.isNull(_columnIndexOfTypeKey)) {
            _tmpTypeKey = null;
          } else {
            _tmpTypeKey = _stmt.getText(_columnIndexOfTypeKey);
          }
          final String _tmpIsMasterKey;
          if (_stmt.isNull(_columnIndexOfIsMasterKey)) {
            _tmpIsMasterKey = null;
          } else {
            _tmpIsMasterKey = _stmt.getText(_columnIndexOfIsMasterKey);
          }
          final String _tmpCodeMp;
          if (_stmt.isNull(_columnIndexOfCodeMp)) {
            _tmpCodeMp = null;
          } else {
            _tmpCodeMp = _stmt.getText(_columnIndexOfCodeMp);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final String _tmpPromo;
          if (_stmt.isNull(_columnIndexOfPromo)) {
            _tmpPromo = null;
          } else {
            _tmpPromo = _stmt.getText(_columnIndexOfPromo);
          }
          final String _tmpOptionsAvailable;
          if (_stmt.isNull(_columnIndexOfOptionsAvailable)) {
            _tmpOptionsAvailable = null;
          } else {
            _tmpOptionsAvailable = _stmt.getText(_columnIndexOfOptionsAvailable);
          }
          final String _tmpCrc;
          if (_stmt.isNull(_columnIndexOfCrc)) {
            _tmpCrc = null;
          } else {
            _tmpCrc = _stmt.getText(_columnIndexOfCrc);
          }
          final String _tmpMaxCountForwards;
          if (_stmt.isNull(_columnIndexOfMaxCountForwards)) {
            _tmpMaxCountForwards = null;
          } else {
            _tmpMaxCountForwards = _stmt.getText(_columnIndexOfMaxCountForwards);
          }
          final String _tmpSpecialAccess;
          if (_stmt.isNull(_columnIndexOfSpecialAccess)) {
            _tmpSpecialAccess = null;
          } else {
            _tmpSpecialAccess = _stmt.getText(_columnIndexOfSpecialAccess);
          }
          final String _tmpRoomNumber;
          if (_stmt.isNull(_columnIndexOfRoomNumber)) {
            _tmpRoomNumber = null;
          } else {
            _tmpRoomNumber = _stmt.getText(_columnIndexOfRoomNumber);
          }
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          _result = new KeyEntity(_tmpCode,_tmpTitle,_tmpIcon,_tmpColor,_tmpMqtt,_tmpAddress,_tmpInfo,_tmpQrCodeNumber,_tmpDealerId,_tmpProviderId,_tmpDKeyId,_tmpBluetoothId,_tmpAdIterator,_tmpAccessId,_tmpExpirationDate,_tmpIndexNumber,_tmpTypeKey,_tmpIsMasterKey,_tmpCodeMp,_tmpOptions,_tmpPromo,_tmpOptionsAvailable,_tmpCrc,_tmpMaxCountForwards,_tmpSpecialAccess,_tmpRoomNumber,_tmpLink,_tmpIsAwaKey,_tmpUid);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking lookup by the uid column, which is bound as parameter 29 on insert. It returns the
  // first matching row or null, and a null uid matches nothing.
  @Override
  public KeyEntity getKeyByUid(final String uid) {
    final String _sql = "SELECT * FROM key_table WHERE uid= ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uid);
        }
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfMqtt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mqtt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfQrCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qr_code");
        final int _columnIndexOfDealerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer_id");
        final int _columnIndexOfProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_id");
        final int _columnIndexOfDKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_key_id");
        final int _columnIndexOfBluetoothId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bluetooth_id");
        final int _columnIndexOfAdIterator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_iterator");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfIndexNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index_number");
        final int _columnIndexOfTypeKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_key");
        final int _columnIndexOfIsMasterKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_master_key");
        final int _columnIndexOfCodeMp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code_mp");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promo");
        final int _columnIndexOfOptionsAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options_available");
        final int _columnIndexOfCrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crc");
        final int _columnIndexOfMaxCountForwards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_count_forwards");
        final int _columnIndexOfSpecialAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "special_access");
        final int _columnIndexOfRoomNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "room_number");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfIsAwaKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_awa_key");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final KeyEntity _result;
        // A missing uid gives a null result rather than an exception, so callers test the result
        // before using it.
        if (_stmt.step()) {
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpMqtt;
          if (_stmt.isNull(_columnIndexOfMqtt)) {
            _tmpMqtt = null;
          } else {
            _tmpMqtt = _stmt.getText(_columnIndexOfMqtt);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          final String _tmpQrCodeNumber;
          if (_stmt.isNull(_columnIndexOfQrCodeNumber)) {
            _tmpQrCodeNumber = null;
          } else {
            _tmpQrCodeNumber = _stmt.getText(_columnIndexOfQrCodeNumber);
          }
          final Integer _tmpDealerId;
          if (_stmt.isNull(_columnIndexOfDealerId)) {
            _tmpDealerId = null;
          } else {
            _tmpDealerId = (int) (_stmt.getLong(_columnIndexOfDealerId));
          }
          final Integer _tmpProviderId;
          if (_stmt.isNull(_columnIndexOfProviderId)) {
            _tmpProviderId = null;
          } else {
            _tmpProviderId = (int) (_stmt.getLong(_columnIndexOfProviderId));
          }
          final Integer _tmpDKeyId;
          if (_stmt.isNull(_columnIndexOfDKeyId)) {
            _tmpDKeyId = null;
          } else {
            _tmpDKeyId = (int) (_stmt.getLong(_columnIndexOfDKeyId));
          }
          final Integer _tmpBluetoothId;
          if (_stmt.isNull(_columnIndexOfBluetoothId)) {
            _tmpBluetoothId = null;
          } else {
            _tmpBluetoothId = (int) (_stmt.getLong(_columnIndexOfBluetoothId));
          }
          final int _tmpAdIterator;
          _tmpAdIterator = (int) (_stmt.getLong(_columnIndexOfAdIterator));
          final Integer _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = (int) (_stmt.getLong(_columnIndexOfAccessId));
          }
          final String _tmpExpirationDate;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null;
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          final int _tmpIndexNumber;
          _tmpIndexNumber = (int) (_stmt.getLong(_columnIndexOfIndexNumber));
          final String _tmpTypeKey;
          if (_stmt.isNull(_columnIndexOfTypeKey)) {
            _tmpTypeKey = null;
          } else {
            _tmpTypeKey = _stmt.getText(_columnIndexOfTypeKey);
          }
          final String _tmpIsMasterKey;
          if (_stmt.isNull(_columnIndexOfIsMasterKey)) {
            _tmpIsMasterKey = null;
          } else {
            _tmpIsMasterKey = _stmt.getText(_columnIndexOfIsMasterKey);
          }
          final String _tmpCodeMp;
          if (_stmt.isNull(_columnIndexOfCodeMp)) {
            _tmpCodeMp = null;
          } else {
            _tmpCodeMp = _stmt.getText(_columnIndexOfCodeMp);
          }
          final String _tmpOptions;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _stmt.getText(_columnIndexOfOptions);
          }
          final String _tmpPromo;
          if (_stmt.isNull(_columnIndexOfPromo)) {
            _tmpPromo = null;
          } else {
            _tmpPromo = _stmt.getText(_columnIndexOfPromo);
          }
          final String _tmpOptionsAvailable;
          if (_stmt.isNull(_columnIndexOfOptionsAvailable)) {
            _tmpOptionsAvailable = null;
          } else {
            _tmpOptionsAvailable = _stmt.getText(_columnIndexOfOptionsAvailable);
          }
          final String _tmpCrc;
          if (_stmt.isNull(_columnIndexOfCrc)) {
            _tmpCrc = null;
          } else {
            _tmpCrc = _stmt.getText(_columnIndexOfCrc);
          }
          final String _tmpMaxCountForwards;
          if (_stmt.isNull(_columnIndexOfMaxCountForwards)) {
            _tmpMaxCountForwards = null;
          } else {
            _tmpMaxCountForwards = _stmt.getText(_columnIndexOfMaxCountForwards);
          }
          final String _tmpSpecialAccess;
          if (_stmt.isNull(_columnIndexOfSpecialAccess)) {
            _tmpSpecialAccess = null;
          } else {
            _tmpSpecialAccess = _stmt.getText(_columnIndexOfSpecialAccess);
          }
          final String _tmpRoomNumber;
          if (_stmt.isNull(_columnIndexOfRoomNumber)) {
            _tmpRoomNumber = null;
          } else {
            _tmpRoomNumber = _stmt.getText(_columnIndexOfRoomNumber);
          }
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final boolean _tmpIsAwaKey;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAwaKey));
          _tmpIsAwaKey = _tmp != 0;
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          _result = new KeyEntity(_tmpCode,_tmpTitle,_tmpIcon,_tmpColor,_tmpMqtt,_tmpAddress,_tmpInfo,_tmpQrCodeNumber,_tmpDealerId,_tmpProviderId,_tmpDKeyId,_tmpBluetoothId,_tmpAdIterator,_tmpAccessId,_tmpExpirationDate,_tmpIndexNumber,_tmpTypeKey,_tmpIsMasterKey,_tmpCodeMp,_tmpOptions,_tmpPromo,_tmpOptionsAvailable,_tmpCrc,_tmpMaxCountForwards,_tmpSpecialAccess,_tmpRoomNumber,_tmpLink,_tmpIsAwaKey,_tmpUid);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets ad_iterator on every row whose code equals the argument, blocking the caller inside a
  // write transaction. If no row matches, nothing changes and no error is raised; a null code
  // matches no row. The write makes getKeys and getKey flows run again.
  @Override
  public void updateKeyIterator(final int adIterator, final String code) {
    final String _sql = "UPDATE key_table SET ad_iterator = ? WHERE code = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameter 1 is the new ad_iterator and parameter 2 is the code, matching the order of
        // the ? marks in the SQL.
        _stmt.bindLong(_argIndex, adIterator);
        _argIndex = 2;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        // A single step() runs the UPDATE. The statement produces no rows, so the result of step()
        // is not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Changes the index_number of the rows with this code, which moves them within the order that
  // getKeys and getLocalKeys return. This method does not itself check whether another key already
  // uses newIndex.
  @Override
  public void updateKeyIndex(final int newIndex, final String code) {
    final String _sql = "UPDATE key_table SET index_number = ? WHERE code = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // newIndex goes to the first ? (the SET value) and code to the second (the WHERE value);
        // swapping them would match on the wrong column.
        _stmt.bindLong(_argIndex, newIndex);
        _argIndex = 2;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empties key_table in one write transaction. Active getKeys collectors then receive an empty
  // list and getKey collectors receive null.
  @Override
  public Object deleteAllKeys(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM key_table";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // step() runs the DELETE; deleting from a table that is already empty is not an error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the rows stored with is_awa_key = 0, that is, those written with isAwaKey false, and
  // leaves the others in place. It runs as a suspending write inside a transaction.
  @Override
  public Object deleteKeysWithoutAwa(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM key_table WHERE is_awa_key = 0";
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

  // Counterpart of deleteKeysWithoutAwa for is_awa_key = 1. Since both adapters write only 0 or 1
  // to that column, running both methods removes every row written through this class, while a row
  // holding another value or NULL would be removed by neither.
  @Override
  public Object deleteKeysAwa(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM key_table WHERE is_awa_key = 1";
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

  // Deletes every row whose index_number equals index. If none matches nothing happens, and if
  // several share it they all go. The value is the number stored in the row, not a list position.
  // For example, if the stored numbers are 3, 7 and 9, then deleteKeyByIndex(1) removes nothing
  // even though the sorted list has a second element.
  @Override
  public Object deleteKeyByIndex(final int index, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM key_table WHERE index_number = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int index is bound as a long; SQLite compares it with the integer stored in
        // index_number.
        _stmt.bindLong(_argIndex, index);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the rows whose code equals the argument, inside a write transaction. A null code
  // deletes nothing, because code = NULL is never true.
  @Override
  public Object deleteKeyByCodeKey(final String code, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM key_table WHERE code = ?";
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

  // Returns an empty list: every column here maps directly to text or integer values, with the
  // boolean turned into 0 or 1 inline, so this DAO needs no TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
