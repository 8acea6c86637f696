/*
 * Implements the app's Room database on SQLite: it defines nine tables, creates or drops them,
 * checks that an existing file still matches the expected layout, and hands out nine cached DAO
 * objects. Room drives the open delegate's hooks. It calls createAllTables for a new file,
 * onValidateSchema to compare each real table with the expected description, and onOpen on every
 * open, which turns on foreign-key enforcement and starts change tracking. The invalidation
 * tracker and clearAllTables use the same nine table names, so DAO observers learn of writes to
 * any of them. DAO accessors create their implementation lazily and cache it in volatile fields
 * shared by every caller of this database instance.
 */
package com.prinonex.core.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.prinonex.core.data.local.dao.AccessDao;
import com.prinonex.core.data.local.dao.AccessDao_Impl;
import com.prinonex.core.data.local.dao.BluetoothDao;
import com.prinonex.core.data.local.dao.BluetoothDao_Impl;
import com.prinonex.core.data.local.dao.BroadcastDao;
import com.prinonex.core.data.local.dao.BroadcastDao_Impl;
import com.prinonex.core.data.local.dao.KeyDao;
import com.prinonex.core.data.local.dao.KeyDao_Impl;
import com.prinonex.core.data.local.dao.LogDao;
import com.prinonex.core.data.local.dao.LogDao_Impl;
import com.prinonex.core.data.local.dao.NotificationDao;
import com.prinonex.core.data.local.dao.NotificationDao_Impl;
import com.prinonex.core.data.local.dao.OptionDao;
import com.prinonex.core.data.local.dao.OptionDao_Impl;
import com.prinonex.core.data.local.dao.ParentKeyDao;
import com.prinonex.core.data.local.dao.ParentKeyDao_Impl;
import com.prinonex.core.data.local.dao.PartnerDao;
import com.prinonex.core.data.local.dao.PartnerDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every schema statement, lifecycle hook and DAO getter below acts on this one database instance.
 * Room supplies the connections, and this class supplies the schema text, the checks and the DAO
 * construction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each cached DAO stays null until its getter is first called. The field is volatile so that a
  // thread that sees a non-null value also sees the object fully built by the thread that assigned
  // it under the lock.
  private volatile KeyDao _keyDao;

  private volatile LogDao _logDao;

  private volatile PartnerDao _partnerDao;

  private volatile BluetoothDao _bluetoothDao;

  private volatile AccessDao _accessDao;

  private volatile BroadcastDao _broadcastDao;

  private volatile NotificationDao _notificationDao;

  private volatile ParentKeyDao _parentKeyDao;

  // This field backs optionsDao; the field and type use Option while the accessor uses options, so
  // search both spellings when renaming.
  private volatile OptionDao _optionDao;

  // Builds the delegate Room uses while opening the file. The first argument is the schema
  // version, and the two strings are identity hashes that Room stores and compares to decide
  // whether the file on disk was made from this schema.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 523 is compared with the version stored in the file, and a lower stored version
    // leads to migration before validation runs. The first hash is the same text that
    // createAllTables writes into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(523, "45bf053944575c79ca21e60e1a8f289c", "e95296518224352bb4e1243a9f3a329c") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // key_table rows are keyed by the text code. dealer_id, provider_id and d_key_id may each
        // point to a partner_table id, and bluetooth_id may point to a bluetooth_table id; all
        // four are nullable, so a key with no partner stores NULL. SQLite accepts references to
        // tables created later in this method because it resolves foreign keys only when rows are
        // written.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `key_table` (`code` TEXT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `mqtt` TEXT NOT NULL, `address` TEXT NOT NULL, `info` TEXT NOT NULL, `qr_code` TEXT NOT NULL, `dealer_id` INTEGER, `provider_id` INTEGER, `d_key_id` INTEGER, `bluetooth_id` INTEGER, `ad_iterator` INTEGER NOT NULL, `access` INTEGER, `expiration_date` TEXT NOT NULL, `index_number` INTEGER NOT NULL, `type_key` TEXT NOT NULL, `is_master_key` TEXT NOT NULL, `code_mp` TEXT, `options` TEXT, `promo` TEXT, `options_available` TEXT, `crc` TEXT, `max_count_forwards` TEXT, `special_access` TEXT, `room_number` TEXT, `link` TEXT, `is_awa_key` INTEGER NOT NULL, `uid` TEXT, PRIMARY KEY(`code`), FOREIGN KEY(`dealer_id`) REFERENCES `partner_table`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`provider_id`) REFERENCES `partner_table`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`d_key_id`) REFERENCES `partner_table`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`bluetooth_id`) REFERENCES `bluetooth_table`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // One index per foreign-key column lets SQLite find referencing key rows quickly when a
        // parent row is changed with enforcement on. These index names must match the
        // TableInfo.Index entries in onValidateSchema exactly.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_key_table_code` ON `key_table` (`code`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_key_table_dealer_id` ON `key_table` (`dealer_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_key_table_provider_id` ON `key_table` (`provider_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_key_table_d_key_id` ON `key_table` (`d_key_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_key_table_bluetooth_id` ON `key_table` (`bluetooth_id`)");
        // log_table is keyed by the integer date, so two log rows with the same date value cannot
        // coexist. The conflict strategy of the DAO's insert decides whether the second row
        // replaces the first, is ignored, or fails.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `log_table` (`date` INTEGER NOT NULL, `event` TEXT NOT NULL, `answer` TEXT, `topic` TEXT NOT NULL, `timeSendReq` TEXT, PRIMARY KEY(`date`))");
        // partner_table is the parent of three of key_table's foreign keys. Every column here is
        // NOT NULL, so inserting a row with a null title or link fails with a constraint error.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `partner_table` (`id` INTEGER NOT NULL, `partner_type` TEXT NOT NULL, `title` TEXT NOT NULL, `link_key` TEXT NOT NULL, `link_image` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // bluetooth_table stores device identifiers and command strings as NOT NULL text, and its
        // id is the target of key_table.bluetooth_id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `bluetooth_table` (`id` INTEGER NOT NULL, `uuid_open_key` TEXT NOT NULL, `uuid_status_info` TEXT NOT NULL, `command_connection_key` TEXT NOT NULL, `command_open_key` TEXT NOT NULL, `name_device` TEXT NOT NULL, `uuid_connection_key` TEXT NOT NULL, `uuid_service` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_bluetooth_table_id` ON `bluetooth_table` (`id`)");
        // access_table, broadcast_table and notification_table stand alone: no foreign key points
        // to or from them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `access_table` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `time` TEXT NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // broadcast_table is keyed by a text code like key_table, but the two tables are not
        // linked. Here code_Mp is INTEGER NOT NULL, while key_table.code_mp is nullable TEXT, so
        // values cannot move between them without conversion.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `broadcast_table` (`code` TEXT NOT NULL, `address` TEXT NOT NULL, `color` TEXT NOT NULL, `icon` TEXT NOT NULL, `nickname` TEXT NOT NULL, `uid` TEXT, `index_number` INTEGER NOT NULL, `code_Mp` INTEGER NOT NULL, `online` INTEGER NOT NULL, `record` INTEGER NOT NULL, `srv` TEXT, `protocol` TEXT, `expiration_date` TEXT, `record_storage_period` TEXT, PRIMARY KEY(`code`))");
        // viewed is NOT NULL, but downloaded is nullable, so a row can leave its download state
        // unset.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notification_table` (`id` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `body` TEXT NOT NULL, `time_notification` TEXT NOT NULL, `date_notification` TEXT NOT NULL, `viewed` INTEGER NOT NULL, `downloaded` INTEGER, PRIMARY KEY(`id`))");
        // parent_key holds a key_code but has no foreign key to key_table. Deleting a key
        // therefore does not touch parent_key rows at the database level.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `parent_key` (`id` INTEGER NOT NULL, `key_code` TEXT, `expiration_date` TEXT, `name` TEXT, `id_contact` TEXT, `number_phone` TEXT NOT NULL, `options` TEXT, `is_awa_key` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // options_entity uses id as its primary key and also requires type to be unique through
        // the index created next. Two rows with different ids but the same type cannot both exist.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `options_entity` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `text` TEXT, `image_avalable` TEXT, `image_unavailable` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_options_entity_type` ON `options_entity` (`type`)");
        // room_master_table holds the identity hash of the schema that built the file, and Room
        // reads it on later opens to confirm the file matches this code.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id, so running this again overwrites
        // the hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45bf053944575c79ca21e60e1a8f289c')");
      }

      // Removes the nine entity tables, and SQLite drops each table's indexes along with it.
      // room_master_table is not dropped here.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // key_table goes first. That way, with foreign keys enforced, no rows still reference
        // partner_table or bluetooth_table when those are dropped, because dropping a referenced
        // parent does an implicit delete that would otherwise hit the constraint.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `key_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `log_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `partner_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `bluetooth_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `access_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `broadcast_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notification_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `parent_key`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `options_entity`");
      }

      // Empty: nothing beyond createAllTables runs when a new file is made.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs on every open, including after creation or migration, so the settings made here apply
      // each time and not only to new files.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // SQLite starts each connection with foreign-key enforcement off. Enabling it here makes
        // key_table's references checked, so inserting a key whose dealer_id has no partner row
        // fails. It comes before any DAO write on this connection.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(connection);
      }

      // Called before migration steps run; DBUtil.dropFtsSyncTriggers removes full-text-search
      // sync triggers so the migrations can alter tables.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Empty: no fixups run after migration, and onValidateSchema is what checks the result.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the tables in a fixed order, key_table through options_entity, and returns at the
      // first mismatch, so the message names only one table even when several differ. Each check
      // builds the expected TableInfo from column, foreign-key and index sets, reads the real one
      // with TableInfo.read, and compares them with equals. A false result makes Room refuse to
      // open the file.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Column arguments are the name, SQL type, not-null flag, position in the primary key (0
        // means not part of it) and default value. The map size hint of 29 equals the column
        // count.
        final Map<String, TableInfo.Column> _columnsKeyTable = new HashMap<String, TableInfo.Column>(29);
        // code is at position 1 of the primary key and is its only key column, so a file whose
        // key_table uses a composite key fails the check.
        _columnsKeyTable.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("mqtt", new TableInfo.Column("mqtt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("qr_code", new TableInfo.Column("qr_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dealer_id through bluetooth_id are nullable (false) to match the CREATE statement.
        // Declaring them NOT NULL on only one side would make the comparison fail.
        _columnsKeyTable.put("dealer_id", new TableInfo.Column("dealer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("provider_id", new TableInfo.Column("provider_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("d_key_id", new TableInfo.Column("d_key_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("bluetooth_id", new TableInfo.Column("bluetooth_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("ad_iterator", new TableInfo.Column("ad_iterator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("access", new TableInfo.Column("access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("index_number", new TableInfo.Column("index_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("type_key", new TableInfo.Column("type_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("is_master_key", new TableInfo.Column("is_master_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("code_mp", new TableInfo.Column("code_mp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("promo", new TableInfo.Column("promo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("options_available", new TableInfo.Column("options_available", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("crc", new TableInfo.Column("crc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("max_count_forwards", new TableInfo.Column("max_count_forwards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("special_access", new TableInfo.Column("special_access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("room_number", new TableInfo.Column("room_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("is_awa_key", new TableInfo.Column("is_awa_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each ForeignKey lists the parent table, the ON DELETE and ON UPDATE actions, then the
        // child and parent column lists. All four entries mirror the REFERENCES clauses in
        // createAllTables, and changing either side alone breaks validation.
        final Set<TableInfo.ForeignKey> _foreignKeysKeyTable = new HashSet<TableInfo.ForeignKey>(4);
        _foreignKeysKeyTable.add(new TableInfo.ForeignKey("partner_table", "NO ACTION", "NO ACTION", Arrays.asList("dealer_id"), Arrays.asList("id")));
        _foreignKeysKeyTable.add(new TableInfo.ForeignKey("partner_table", "NO ACTION", "NO ACTION", Arrays.asList("provider_id"), Arrays.asList("id")));
        _foreignKeysKeyTable.add(new TableInfo.ForeignKey("partner_table", "NO ACTION", "NO ACTION", Arrays.asList("d_key_id"), Arrays.asList("id")));
        _foreignKeysKeyTable.add(new TableInfo.ForeignKey("bluetooth_table", "NO ACTION", "NO ACTION", Arrays.asList("bluetooth_id"), Arrays.asList("id")));
        // Indexes are compared by name, unique flag, columns and sort order, so changing a CREATE
        // INDEX statement without changing the matching entry here fails validation even on
        // freshly created files.
        final Set<TableInfo.Index> _indicesKeyTable = new HashSet<TableInfo.Index>(5);
        _indicesKeyTable.add(new TableInfo.Index("index_key_table_code", false, Arrays.asList("code"), Arrays.asList("ASC")));
        _indicesKeyTable.add(new TableInfo.Index("index_key_table_dealer_id", false, Arrays.asList("dealer_id"), Arrays.asList("ASC")));
        _indicesKeyTable.add(new TableInfo.Index("index_key_table_provider_id", false, Arrays.asList("provider_id"), Arrays.asList("ASC")));
        _indicesKeyTable.add(new TableInfo.Index("index_key_table_d_key_id", false, Arrays.asList("d_key_id"), Arrays.asList("ASC")));
        _indicesKeyTable.add(new TableInfo.Index("index_key_table_bluetooth_id", false, Arrays.asList("bluetooth_id"), Arrays.asList("ASC")));
        // Assembles the expected table; the name passed here must be the real table name that
        // TableInfo.read queries next.
        final TableInfo _infoKeyTable = new TableInfo("key_table", _columnsKeyTable, _foreignKeysKeyTable, _indicesKeyTable);
        // Reads the columns, foreign keys and indexes that SQLite reports for key_table on this
        // connection.
        final TableInfo _existingKeyTable = TableInfo.read(connection, "key_table");
        // Example: a file whose key_table lacks the uid column yields 28 columns against the 29
        // expected, equals is false, and the message prints both descriptions under Expected and
        // Found.
        if (!_infoKeyTable.equals(_existingKeyTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "key_table(com.prinonex.core.data.local.entity.KeyEntity).\n"
                  + " Expected:\n" + _infoKeyTable + "\n"
                  + " Found:\n" + _existingKeyTable);
        }
        // log_table has no foreign keys or indexes, so both sets are empty and the comparison
        // rests on its five columns alone.
        final Map<String, TableInfo.Column> _columnsLogTable = new HashMap<String, TableInfo.Column>(5);
        // date is INTEGER and the sole primary-key column; a file storing it as TEXT fails here.
        _columnsLogTable.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("timeSendReq", new TableInfo.Column("timeSendReq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLogTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLogTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogTable = new TableInfo("log_table", _columnsLogTable, _foreignKeysLogTable, _indicesLogTable);
        final TableInfo _existingLogTable = TableInfo.read(connection, "log_table");
        if (!_infoLogTable.equals(_existingLogTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "log_table(com.prinonex.core.data.local.entity.LogEntity).\n"
                  + " Expected:\n" + _infoLogTable + "\n"
                  + " Found:\n" + _existingLogTable);
        }
        // All six partner_table columns are expected to be NOT NULL, matching its CREATE
        // statement.
        final Map<String, TableInfo.Column> _columnsPartnerTable = new HashMap<String, TableInfo.Column>(6);
        _columnsPartnerTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerTable.put("partner_type", new TableInfo.Column("partner_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerTable.put("link_key", new TableInfo.Column("link_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerTable.put("link_image", new TableInfo.Column("link_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerTable.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPartnerTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPartnerTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnerTable = new TableInfo("partner_table", _columnsPartnerTable, _foreignKeysPartnerTable, _indicesPartnerTable);
        final TableInfo _existingPartnerTable = TableInfo.read(connection, "partner_table");
        if (!_infoPartnerTable.equals(_existingPartnerTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "partner_table(com.prinonex.core.data.local.entity.PartnerEntity).\n"
                  + " Expected:\n" + _infoPartnerTable + "\n"
                  + " Found:\n" + _existingPartnerTable);
        }
        // Besides its primary key, bluetooth_table is expected to carry index_bluetooth_table_id,
        // so a file created without that index fails this check.
        final Map<String, TableInfo.Column> _columnsBluetoothTable = new HashMap<String, TableInfo.Column>(8);
        _columnsBluetoothTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothTable.put("uuid_open_key", new TableInfo.Column("uuid_open_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothTable.put("uuid_status_info", new TableInfo.Column("uuid_status_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothTable.put("command_connection_key", new TableInfo.Column("command_connection_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothTable.put("command_open_key", new TableInfo.Column("command_open_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothTable.put("name_device", new TableInfo.Column("name_device", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothTable.put("uuid_connection_key", new TableInfo.Column("uuid_connection_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothTable.put("uuid_service", new TableInfo.Column("uuid_service", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBluetoothTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBluetoothTable = new HashSet<TableInfo.Index>(1);
        _indicesBluetoothTable.add(new TableInfo.Index("index_bluetooth_table_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoBluetoothTable = new TableInfo("bluetooth_table", _columnsBluetoothTable, _foreignKeysBluetoothTable, _indicesBluetoothTable);
        final TableInfo _existingBluetoothTable = TableInfo.read(connection, "bluetooth_table");
        if (!_infoBluetoothTable.equals(_existingBluetoothTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "bluetooth_table(com.prinonex.core.data.local.entity.BluetoothEntity).\n"
                  + " Expected:\n" + _infoBluetoothTable + "\n"
                  + " Found:\n" + _existingBluetoothTable);
        }
        // access_table is compared on four NOT NULL columns, with id as the primary key and no
        // foreign keys or indexes.
        final Map<String, TableInfo.Column> _columnsAccessTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAccessTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessTable.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessTable.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAccessTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAccessTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessTable = new TableInfo("access_table", _columnsAccessTable, _foreignKeysAccessTable, _indicesAccessTable);
        final TableInfo _existingAccessTable = TableInfo.read(connection, "access_table");
        if (!_infoAccessTable.equals(_existingAccessTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "access_table(com.prinonex.core.data.local.entity.AccessEntity).\n"
                  + " Expected:\n" + _infoAccessTable + "\n"
                  + " Found:\n" + _existingAccessTable);
        }
        // In broadcast_table, the columns marked false below (uid, srv, protocol, expiration_date,
        // record_storage_period) are the nullable ones, and all the rest must be NOT NULL in the
        // file.
        final Map<String, TableInfo.Column> _columnsBroadcastTable = new HashMap<String, TableInfo.Column>(14);
        _columnsBroadcastTable.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("index_number", new TableInfo.Column("index_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Column names are matched by the exact spelling used here, code_Mp with a capital M,
        // which is also the spelling in the CREATE statement.
        _columnsBroadcastTable.put("code_Mp", new TableInfo.Column("code_Mp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("record", new TableInfo.Column("record", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("srv", new TableInfo.Column("srv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBroadcastTable.put("record_storage_period", new TableInfo.Column("record_storage_period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBroadcastTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBroadcastTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBroadcastTable = new TableInfo("broadcast_table", _columnsBroadcastTable, _foreignKeysBroadcastTable, _indicesBroadcastTable);
        final TableInfo _existingBroadcastTable = TableInfo.read(connection, "broadcast_table");
        if (!_infoBroadcastTable.equals(_existingBroadcastTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "broadcast_table(com.prinonex.core.data.local.entity.BroadcastEntity).\n"
                  + " Expected:\n" + _infoBroadcastTable + "\n"
                  + " Found:\n" + _existingBroadcastTable);
        }
        // downloaded is the only nullable notification_table column; the others, including the
        // integer viewed, are NOT NULL.
        final Map<String, TableInfo.Column> _columnsNotificationTable = new HashMap<String, TableInfo.Column>(7);
        _columnsNotificationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("notification_type", new TableInfo.Column("notification_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("time_notification", new TableInfo.Column("time_notification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("date_notification", new TableInfo.Column("date_notification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNotificationTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNotificationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationTable = new TableInfo("notification_table", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        final TableInfo _existingNotificationTable = TableInfo.read(connection, "notification_table");
        if (!_infoNotificationTable.equals(_existingNotificationTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "notification_table(com.prinonex.core.data.local.entity.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
        // parent_key expects number_phone and is_awa_key to be NOT NULL and every other non-key
        // column to be nullable.
        final Map<String, TableInfo.Column> _columnsParentKey = new HashMap<String, TableInfo.Column>(8);
        _columnsParentKey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentKey.put("key_code", new TableInfo.Column("key_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentKey.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentKey.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentKey.put("id_contact", new TableInfo.Column("id_contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentKey.put("number_phone", new TableInfo.Column("number_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentKey.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentKey.put("is_awa_key", new TableInfo.Column("is_awa_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysParentKey = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesParentKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParentKey = new TableInfo("parent_key", _columnsParentKey, _foreignKeysParentKey, _indicesParentKey);
        final TableInfo _existingParentKey = TableInfo.read(connection, "parent_key");
        if (!_infoParentKey.equals(_existingParentKey)) {
          return new RoomOpenDelegate.ValidationResult(false, "parent_key(com.prinonex.core.data.local.entity.ParentKeyEntity).\n"
                  + " Expected:\n" + _infoParentKey + "\n"
                  + " Found:\n" + _existingParentKey);
        }
        // options_entity is the only table whose expected index is unique.
        final Map<String, TableInfo.Column> _columnsOptionsEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsOptionsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptionsEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptionsEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptionsEntity.put("image_avalable", new TableInfo.Column("image_avalable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptionsEntity.put("image_unavailable", new TableInfo.Column("image_unavailable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOptionsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOptionsEntity = new HashSet<TableInfo.Index>(1);
        // The true argument marks the index unique, so an existing file whose index on type is not
        // unique fails this check.
        _indicesOptionsEntity.add(new TableInfo.Index("index_options_entity_type", true, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoOptionsEntity = new TableInfo("options_entity", _columnsOptionsEntity, _foreignKeysOptionsEntity, _indicesOptionsEntity);
        final TableInfo _existingOptionsEntity = TableInfo.read(connection, "options_entity");
        if (!_infoOptionsEntity.equals(_existingOptionsEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "options_entity(com.prinonex.core.data.local.entity.OptionsEntity).\n"
                  + " Expected:\n" + _infoOptionsEntity + "\n"
                  + " Found:\n" + _existingOptionsEntity);
        }
        // Reached only when all nine tables matched, and no message is needed on success.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // The tracker watches the nine entity tables by name, and with no shadow tables or views both
  // maps stay empty. A table created in createAllTables but left out of this list would not notify
  // observers when written.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "key_table","log_table","partner_table","bluetooth_table","access_table","broadcast_table","notification_table","parent_key","options_entity");
  }

  // Deletes every row from the nine tables while keeping their structure, indexes and
  // room_master_table.
  @Override
  public void clearAllTables() {
    // Passing true tells performClear that the schema has foreign keys, so it relaxes enforcement
    // while deleting; otherwise emptying partner_table while key rows still reference it could
    // fail.
    super.performClear(true, "key_table","log_table","partner_table","bluetooth_table","access_table","broadcast_table","notification_table","parent_key","options_entity");
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, which the
  // base class uses to match the converter instances supplied when the database is built.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KeyDao.class, KeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogDao.class, LogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PartnerDao.class, PartnerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BluetoothDao.class, BluetoothDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccessDao.class, AccessDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BroadcastDao.class, BroadcastDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParentKeyDao.class, ParentKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OptionDao.class, OptionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the returned set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so this class adds no automatic migrations, and upgrading an older file
  // to version 523 depends on migrations registered when the database is built.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the one KeyDao_Impl bound to this database and creates it on the first call; the other
  // eight getters follow the same pattern with their own field.
  @Override
  public KeyDao keyDao() {
    // The fast path reads the volatile field without locking once the DAO exists.
    if (_keyDao != null) {
      return _keyDao;
    } else {
      // Every getter locks on this database, so concurrent first calls to different getters
      // briefly wait on each other.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering the monitor; without this second check, two instances could be
        // built and one overwritten.
        if(_keyDao == null) {
          _keyDao = new KeyDao_Impl(this);
        }
        return _keyDao;
      }
    }
  }

  // Same lazy, locked creation as keyDao, cached in _logDao.
  @Override
  public LogDao logDao() {
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao_Impl(this);
        }
        return _logDao;
      }
    }
  }

  // Same lazy, locked creation, cached in _partnerDao.
  @Override
  public PartnerDao partnerDao() {
    if (_partnerDao != null) {
      return _partnerDao;
    } else {
      synchronized(this) {
        if(_partnerDao == null) {
          _partnerDao = new PartnerDao_Impl(this);
        }
        return _partnerDao;
      }
    }
  }

  // Same lazy, locked creation, cached in _bluetoothDao.
  @Override
  public BluetoothDao bluetoothDao() {
    if (_bluetoothDao != null) {
      return _bluetoothDao;
    } else {
      synchronized(this) {
        if(_bluetoothDao == null) {
          _bluetoothDao = new BluetoothDao_Impl(this);
        }
        return _bluetoothDao;
      }
    }
  }

  // Same lazy, locked creation, cached in _accessDao.
  @Override
  public AccessDao accessDao() {
    if (_accessDao != null) {
      return _accessDao;
    } else {
      synchronized(this) {
        if(_accessDao == null) {
          _accessDao = new AccessDao_Impl(this);
        }
        return _accessDao;
      }
    }
  }

  // Same lazy, locked creation, cached in _broadcastDao.
  @Override
  public BroadcastDao broadcastDao() {
    if (_broadcastDao != null) {
      return _broadcastDao;
    } else {
      synchronized(this) {
        if(_broadcastDao == null) {
          _broadcastDao = new BroadcastDao_Impl(this);
        }
        return _broadcastDao;
      }
    }
  }

  // Same lazy, locked creation, cached in _notificationDao.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same lazy, locked creation, cached in _parentKeyDao.
  @Override
  public ParentKeyDao parentKeyDao() {
    if (_parentKeyDao != null) {
      return _parentKeyDao;
    } else {
      synchronized(this) {
        if(_parentKeyDao == null) {
          _parentKeyDao = new ParentKeyDao_Impl(this);
        }
        return _parentKeyDao;
      }
    }
  }

  // Builds OptionDao_Impl into _optionDao with the same locked, one-time creation; the accessor is
  // named optionsDao, while the type is OptionDao.
  @Override
  public OptionDao optionsDao() {
    if (_optionDao != null) {
      return _optionDao;
    } else {
      synchronized(this) {
        if(_optionDao == null) {
          _optionDao = new OptionDao_Impl(this);
        }
        return _optionDao;
      }
    }
  }
}
