/*
 * Defines the concrete Room database for this persistence package. It lazily builds the single
 * DAO, empties all eight tables on request, and tells Room's invalidation tracker which tables to
 * watch. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates the
 * schema, so each table must be listed the same way in clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema. On open, the delegate stores the database
 * handle and starts the tracker before forwarding to registered callbacks. Schema validation
 * compares the expected column definitions with what SQLite reports and fails on the first table
 * that differs.
 */
package com.dalrera.android.tv.v2.persistence.tv;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalrera.android.tv.v2.persistence.tv.dao.TvDao;
import com.dalrera.android.tv.v2.persistence.tv.dao.TvDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends TvDatabase and fills in the hooks Room calls: the DAO accessor, the table wipe, and the
 * tracker and open-helper factories.
 */
public final class TvDatabase_Impl extends TvDatabase {
  /**
   * Cached DAO. It is volatile so that a value written inside the synchronized block in tvDao is
   * seen by threads that read it without taking the lock.
   */
  private volatile TvDao _tvDao;

  /**
   * Returns one shared DAO per database instance, created on first use with double-checked
   * locking.
   */
  @Override
  public TvDao tvDao() {
    // Fast path: once the DAO is set, it is returned without entering the lock.
    if (_tvDao != null) {
      return _tvDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering the block; without this check two instances could be built.
        if(_tvDao == null) {
          // The DAO receives this database, so every query it runs goes through this instance's
          // open helper and tracker.
          _tvDao = new TvDaoImpl(this);
        }
        return _tvDao;
      }
    }
  }

  /**
   * Empties every entity table but keeps their structure, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes, checkpoint and VACUUM below all do
    // disk work.
    super.assertNotMainThread();
    // One writable handle is taken and reused for the deletes, the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if one delete
      // throws, none are.
      super.beginTransaction();
      // Removes rows only; the tables and room_master_table remain, so the schema still validates
      // on the next open.
      _db.execSQL("DELETE FROM `active_account`");
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `channel_history`");
      _db.execSQL("DELETE FROM `favorite_channel`");
      _db.execSQL("DELETE FROM `store`");
      _db.execSQL("DELETE FROM `last_update`");
      _db.execSQL("DELETE FROM `tv_preference`");
      _db.execSQL("DELETE FROM `user_rights`");
      // Success is marked only after the last delete; if any delete throws, this line is skipped
      // and endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed even when a delete fails. It must come
      // before the checkpoint and VACUUM, which act on committed data.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages back into the main database file. The cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when an outer transaction
      // held by the caller is still open after endTransaction.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that lets observers learn which of the eight tables changed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty and are sized 0.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here notify observers when they change; a table left out of this list
    // would never trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "active_account","channel","channel_history","favorite_channel","store","last_update","tv_preference","user_rights");
  }

  /**
   * Creates the SQLite open helper whose callback runs schema creation, migration hooks and
   * validation for this database.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 17 is passed to the delegate. The two hash strings after the delegate are
    // compared with the hash stored in room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op for a table that already exists. Here the NOT
        // NULL columns (login, access_by, rmcsport_client_type, client_status) are the same ones
        // the validator marks as required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_account` (`login` TEXT NOT NULL, `account_type` TEXT, `access_by` INTEGER NOT NULL, `crm_id` TEXT, `msisdn` TEXT, `asc_id` TEXT, `ott_id` TEXT, `omt_id` TEXT, `procable_id` TEXT, `display_name` TEXT, `operator` TEXT, `rmcsport_client_type` INTEGER NOT NULL, `is_restart_available` INTEGER, `is_npvr_available` INTEGER, `client_status` INTEGER NOT NULL, `lastupdate` INTEGER, PRIMARY KEY(`login`))");
        // Keyed by id. epg_id is the only other column declared NOT NULL, which matches the
        // validator's not-null flags for this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `epg_id` TEXT NOT NULL, `service_id` TEXT, `number` INTEGER, `title` TEXT, `description` TEXT, `categories` TEXT, `image_url` TEXT, `black_image_url` TEXT, `replay_catalog_id` TEXT, `access` INTEGER, `stream_available` INTEGER, `streams` TEXT, `npvr` INTEGER, `npvr_id` TEXT, `startover` INTEGER, `startover_id` TEXT, `uhd` INTEGER, `session_controlled` INTEGER, `restriction_chromecast` INTEGER, `restriction_airplay` INTEGER, `restriction_hdmi` INTEGER, `restriction_lan` INTEGER, `restriction_min_resolution` INTEGER, PRIMARY KEY(`id`))");
        // The composite key allows one row per login and channel pair, so inserting the same pair
        // a second time conflicts instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_history` (`login` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `last_play` INTEGER, PRIMARY KEY(`login`, `channel_id`))");
        // Uses the same composite key as channel_history and has no other columns, so the
        // existence of a row is the whole record.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channel` (`login` TEXT NOT NULL, `channel_id` TEXT NOT NULL, PRIMARY KEY(`login`, `channel_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `legal_terms` TEXT, `imagesList` TEXT, `channel_id` TEXT, `access` INTEGER, `restriction_chromecast` INTEGER, `restriction_airplay` INTEGER, `restriction_hdmi` INTEGER, `restriction_lan` INTEGER, `restriction_min_resolution` INTEGER, PRIMARY KEY(`id`))");
        // One row per feature value, the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_update` (`feature` TEXT NOT NULL, `version` TEXT, `lastupdate` INTEGER, PRIMARY KEY(`feature`))");
        // One row per name, the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_preference` (`name` TEXT NOT NULL, `value` TEXT, `lastupdate` INTEGER, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_rights` (`login` TEXT NOT NULL, `rmcsport` TEXT, `rmcsport_status` TEXT, `startover` INTEGER, `npvr` INTEGER, `geo_location` TEXT, `status` TEXT, `last_update_ms` INTEGER NOT NULL, PRIMARY KEY(`login`))");
        // Bookkeeping table that holds the schema identity hash. It is not in the tracker list and
        // is not emptied by clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id. The stored hash equals the first
        // hash passed to RoomOpenHelper below, so a freshly created database passes the identity
        // check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53665fc5c0d2d543c80c2c8485814df8')");
      }

      // Removes the entity tables and tells callbacks that the data was discarded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the eight entity tables; room_master_table is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `active_account`");
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_history`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_channel`");
        _db.execSQL("DROP TABLE IF EXISTS `store`");
        _db.execSQL("DROP TABLE IF EXISTS `last_update`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_preference`");
        _db.execSQL("DROP TABLE IF EXISTS `user_rights`");
        // mCallbacks can be null when no callbacks were registered, so it is checked before the
        // loop.
        if (mCallbacks != null) {
          // The size is read once before the loop, and callbacks are notified in registration
          // order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Lets registered callbacks react to a newly created database.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Skipped when no callbacks were registered; otherwise each callback is called once, in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the database is opened, after any creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so that the tracker and the callbacks below find an open
        // database on this instance.
        mDatabase = _db;
        // Sets up change tracking on this connection before any user callback runs.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Prepares the database before migrations change any tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations alter tables; none of the tables
        // declared in this database are FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to be restored after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in a fixed order and returns on the first mismatch, so tables after a
      // failing one are not examined.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 means not
        // part of the key), default value and origin. The capacity of 16 equals the number of
        // columns added. For example, login is TEXT, not null, at key position 1, which matches
        // PRIMARY KEY(`login`) above.
        final HashMap<String, TableInfo.Column> _columnsActiveAccount = new HashMap<String, TableInfo.Column>(16);
        _columnsActiveAccount.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("account_type", new TableInfo.Column("account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("access_by", new TableInfo.Column("access_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("crm_id", new TableInfo.Column("crm_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("msisdn", new TableInfo.Column("msisdn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("asc_id", new TableInfo.Column("asc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("ott_id", new TableInfo.Column("ott_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("omt_id", new TableInfo.Column("omt_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("procable_id", new TableInfo.Column("procable_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("rmcsport_client_type", new TableInfo.Column("rmcsport_client_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("is_restart_available", new TableInfo.Column("is_restart_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("is_npvr_available", new TableInfo.Column("is_npvr_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("client_status", new TableInfo.Column("client_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveAccount.put("lastupdate", new TableInfo.Column("lastupdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table is expected to have no foreign keys and no indices. If either exists in the
        // file, the comparison below fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveAccount = new TableInfo("active_account", _columnsActiveAccount, _foreignKeysActiveAccount, _indicesActiveAccount);
        // TableInfo.read takes the live table's structure from SQLite so it can be compared with
        // the expected definition.
        final TableInfo _existingActiveAccount = TableInfo.read(_db, "active_account");
        // A difference in any column's type, nullability or key position, or in the foreign-key or
        // index sets, fails validation. The message includes both descriptions so the difference
        // can be seen.
        if (!_infoActiveAccount.equals(_existingActiveAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "active_account(com.dalrera.android.tv.v2.persistence.tv.entity.ActiveAccountEntity).\n"
                  + " Expected:\n" + _infoActiveAccount + "\n"
                  + " Found:\n" + _existingActiveAccount);
        }
        // This table has 24 columns. Only id (key position 1) and epg_id are not null, which
        // matches the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(24);
        _columnsChannel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("epg_id", new TableInfo.Column("epg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("service_id", new TableInfo.Column("service_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("black_image_url", new TableInfo.Column("black_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("replay_catalog_id", new TableInfo.Column("replay_catalog_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("access", new TableInfo.Column("access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("stream_available", new TableInfo.Column("stream_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("streams", new TableInfo.Column("streams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("npvr", new TableInfo.Column("npvr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("npvr_id", new TableInfo.Column("npvr_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("startover", new TableInfo.Column("startover", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("startover_id", new TableInfo.Column("startover_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("uhd", new TableInfo.Column("uhd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("session_controlled", new TableInfo.Column("session_controlled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("restriction_chromecast", new TableInfo.Column("restriction_chromecast", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("restriction_airplay", new TableInfo.Column("restriction_airplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("restriction_hdmi", new TableInfo.Column("restriction_hdmi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("restriction_lan", new TableInfo.Column("restriction_lan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("restriction_min_resolution", new TableInfo.Column("restriction_min_resolution", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(com.dalrera.android.tv.v2.persistence.tv.entity.ChannelEntity).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // login has key position 1 and channel_id has key position 2, which matches PRIMARY
        // KEY(`login`, `channel_id`). A key declared as (channel_id, login) would give positions 2
        // and 1 and fail this check.
        final HashMap<String, TableInfo.Column> _columnsChannelHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsChannelHistory.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelHistory.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelHistory.put("last_play", new TableInfo.Column("last_play", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelHistory = new TableInfo("channel_history", _columnsChannelHistory, _foreignKeysChannelHistory, _indicesChannelHistory);
        final TableInfo _existingChannelHistory = TableInfo.read(_db, "channel_history");
        if (!_infoChannelHistory.equals(_existingChannelHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_history(com.dalrera.android.tv.v2.persistence.tv.entity.ChannelHistoryEntity).\n"
                  + " Expected:\n" + _infoChannelHistory + "\n"
                  + " Found:\n" + _existingChannelHistory);
        }
        // Uses the same two-column key positions as channel_history; this table has only those two
        // columns.
        final HashMap<String, TableInfo.Column> _columnsFavoriteChannel = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteChannel.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteChannel.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteChannel = new TableInfo("favorite_channel", _columnsFavoriteChannel, _foreignKeysFavoriteChannel, _indicesFavoriteChannel);
        final TableInfo _existingFavoriteChannel = TableInfo.read(_db, "favorite_channel");
        if (!_infoFavoriteChannel.equals(_existingFavoriteChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_channel(com.dalrera.android.tv.v2.persistence.tv.entity.FavoriteChannelEntity).\n"
                  + " Expected:\n" + _infoFavoriteChannel + "\n"
                  + " Found:\n" + _existingFavoriteChannel);
        }
        // This table has 12 columns. Column names are compared exactly, so the mixed-case
        // imagesList must stay spelled as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(12);
        _columnsStore.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("legal_terms", new TableInfo.Column("legal_terms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("imagesList", new TableInfo.Column("imagesList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("access", new TableInfo.Column("access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("restriction_chromecast", new TableInfo.Column("restriction_chromecast", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("restriction_airplay", new TableInfo.Column("restriction_airplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("restriction_hdmi", new TableInfo.Column("restriction_hdmi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("restriction_lan", new TableInfo.Column("restriction_lan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("restriction_min_resolution", new TableInfo.Column("restriction_min_resolution", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(_db, "store");
        if (!_infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "store(com.dalrera.android.tv.v2.persistence.tv.entity.StoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // feature is the only not-null column and is the key. version and lastupdate may hold
        // null.
        final HashMap<String, TableInfo.Column> _columnsLastUpdate = new HashMap<String, TableInfo.Column>(3);
        _columnsLastUpdate.put("feature", new TableInfo.Column("feature", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUpdate.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUpdate.put("lastupdate", new TableInfo.Column("lastupdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUpdate = new TableInfo("last_update", _columnsLastUpdate, _foreignKeysLastUpdate, _indicesLastUpdate);
        final TableInfo _existingLastUpdate = TableInfo.read(_db, "last_update");
        if (!_infoLastUpdate.equals(_existingLastUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "last_update(com.dalrera.android.tv.v2.persistence.tv.entity.LastUpdateEntity).\n"
                  + " Expected:\n" + _infoLastUpdate + "\n"
                  + " Found:\n" + _existingLastUpdate);
        }
        // The variables say Preference, but the table name compared and read is tv_preference.
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(3);
        _columnsPreference.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("lastupdate", new TableInfo.Column("lastupdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreference = new TableInfo("tv_preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableInfo _existingPreference = TableInfo.read(_db, "tv_preference");
        if (!_infoPreference.equals(_existingPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_preference(com.dalrera.android.tv.v2.persistence.tv.entity.PreferenceEntity).\n"
                  + " Expected:\n" + _infoPreference + "\n"
                  + " Found:\n" + _existingPreference);
        }
        // This table has 8 columns. Besides the login key, last_update_ms is the only NOT NULL
        // column, so a null value there is rejected at insert.
        final HashMap<String, TableInfo.Column> _columnsUserRights = new HashMap<String, TableInfo.Column>(8);
        _columnsUserRights.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRights.put("rmcsport", new TableInfo.Column("rmcsport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRights.put("rmcsport_status", new TableInfo.Column("rmcsport_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRights.put("startover", new TableInfo.Column("startover", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRights.put("npvr", new TableInfo.Column("npvr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRights.put("geo_location", new TableInfo.Column("geo_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRights.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRights.put("last_update_ms", new TableInfo.Column("last_update_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRights = new TableInfo("user_rights", _columnsUserRights, _foreignKeysUserRights, _indicesUserRights);
        final TableInfo _existingUserRights = TableInfo.read(_db, "user_rights");
        if (!_infoUserRights.equals(_existingUserRights)) {
          return new RoomOpenHelper.ValidationResult(false, "user_rights(com.dalrera.android.tv.v2.persistence.tv.entity.UserRightsEntity).\n"
                  + " Expected:\n" + _infoUserRights + "\n"
                  + " Found:\n" + _existingUserRights);
        }
        // Reached only when all eight tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "53665fc5c0d2d543c80c2c8485814df8", "211be4da561298e9847ebb99ae8ff13f");
    // The context, the file name from the Room configuration and the callback holding the delegate
    // above go into the helper configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration decides which SQLite helper implementation backs
    // this database. The helper is returned here without being opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
