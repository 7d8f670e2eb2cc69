/*
 * Room database implementation owning five tables, structure_item, keyword_item, channel_event,
 * channel and reverse_structure_item, at schema version 2. Room calls createOpenHelper first; its
 * delegate creates the tables on a new file, drops them on destructive migration, checks on open
 * that each table's real shape equals the expected one, and then attaches the invalidation tracker
 * to the opened database. The two DAO accessors build their implementations lazily, once per
 * database instance, under double-checked locking on volatile fields. clearAllTables empties all
 * five tables in one transaction and then compacts the file.
 */
package com.dalrera.android.services.core.channel.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ChannelDatabase_Impl extends ChannelDatabase {
  /**
   * Backs channelDao() and holds a StructureItemDaoImpl; volatile so a thread that reads it
   * outside the lock sees a fully built object. It stays null until the first call.
   */
  private volatile ChannelDao structureItemDao;

  /**
   * Backs structureDao() and holds a ChannelDaoImpl, under the same lazy rule as the field above.
   */
  private volatile StructureDao channelDao;

  /**
   * The unlocked read serves every call after the first; only the first callers contend for the
   * lock on this database.
   */
  @Override
  public ChannelDao channelDao() {
    if (structureItemDao != null) {
      return structureItemDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock because two threads may both have seen null outside it;
        // without this second test each would build its own DAO and one would overwrite the other.
        if(structureItemDao == null) {
          structureItemDao = new StructureItemDaoImpl(this);
        }
        return structureItemDao;
      }
    }
  }

  /**
   * Same double-checked pattern as channelDao(), sharing the same lock object.
   */
  @Override
  public StructureDao structureDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  /**
   * Deletes every row from the five tables as one unit: either all are emptied or, if a statement
   * throws, the transaction rolls back and none are.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block until
    // the disk work finishes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `structure_item`");
      _db.execSQL("DELETE FROM `keyword_item`");
      _db.execSQL("DELETE FROM `channel_event`");
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `reverse_structure_item`");
      // Reached only if all five deletes succeeded; endTransaction commits only when this flag is
      // set, otherwise it rolls back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions are written into the main
      // database file before it is compacted; the returned cursor is closed at once because only
      // the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no enclosing transaction,
      // for example one opened by the caller, is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The tracker watches the same five tables that clearAllTables empties; both maps are empty
   * because no table is shadowed by a full-text table and no view is declared.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "structure_item","keyword_item","channel_event","channel","reverse_structure_item");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Version 2 is the schema version compared with the file's stored version to decide between
    // opening, migrating or recreating. The first hash string passed after the delegate is written
    // into room_master_table by createAllTables and compared with the stored one on open to detect
    // a schema change.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Each table uses a composite primary key where it has more than one key column; for
        // example channel allows the same itemId once per eventId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `structure_item` (`position` INTEGER NOT NULL, `isSection` INTEGER, `isRegistrable` INTEGER, `hasChild` INTEGER NOT NULL, `name` TEXT, `icon` TEXT, `serviceId` TEXT, `eventsListId` TEXT, `structureType` INTEGER NOT NULL, `parentId` TEXT NOT NULL, `itemId` TEXT NOT NULL, PRIMARY KEY(`structureType`, `itemId`, `parentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keyword_item` (`itemId` TEXT NOT NULL, `keyword` TEXT NOT NULL, PRIMARY KEY(`itemId`, `keyword`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_event` (`groupId` TEXT NOT NULL, `eventList` TEXT, PRIMARY KEY(`groupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`itemId` TEXT NOT NULL, `eventId` TEXT NOT NULL, PRIMARY KEY(`itemId`, `eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reverse_structure_item` (`parentLevel` INTEGER NOT NULL, `structureType` INTEGER NOT NULL, `parentId` TEXT NOT NULL, `itemId` TEXT NOT NULL, PRIMARY KEY(`structureType`, `itemId`, `parentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a fixed row with id 42, replacing any earlier row, so later
        // opens can compare it with the hash given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a1032096db1c1f0c207c0c5da055ccc')");
      }

      // Drops the same five tables that createAllTables creates, leaving room_master_table in
      // place, then tells each registered callback that a destructive migration happened.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `structure_item`");
        _db.execSQL("DROP TABLE IF EXISTS `keyword_item`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_event`");
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `reverse_structure_item`");
        // mCallbacks is null when no callback was registered with the database builder, so the
        // loop is skipped rather than failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs after creation or migration has finished; the database must be stored before the
      // invalidation tracker starts, since the tracker works on this opened database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Drops full-text sync triggers before migration; with no full-text tables declared here
        // there are usually none to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Compares, table by table, the expected shape built here with the shape read from the file,
      // and returns a failure naming both for the first table that differs; only when all five
      // match is the schema accepted.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsStructureItem = new HashMap<String, TableInfo.Column>(11);
        // Arguments are column name, SQL type, not-null flag, position in the primary key with 0
        // meaning not part of it, and default value, here always null.
        _columnsStructureItem.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("isSection", new TableInfo.Column("isSection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("isRegistrable", new TableInfo.Column("isRegistrable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("hasChild", new TableInfo.Column("hasChild", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("eventsListId", new TableInfo.Column("eventsListId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary key positions follow the order in PRIMARY KEY(structureType, itemId, parentId):
        // structureType is 1, itemId is 2 and parentId is 3, so editing that statement without
        // these numbers makes the comparison fail.
        _columnsStructureItem.put("structureType", new TableInfo.Column("structureType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStructureItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStructureItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStructureItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStructureItem = new TableInfo("structure_item", _columnsStructureItem, _foreignKeysStructureItem, _indicesStructureItem);
        // Reads the columns, foreign keys and indices that the file really has for this table;
        // TableInfo.equals then compares them with the expected entry.
        final TableInfo _existingStructureItem = TableInfo.read(_db, "structure_item");
        if (! _infoStructureItem.equals(_existingStructureItem)) {
          return new RoomOpenHelper.ValidationResult(false, "structure_item(com.dalrera.android.services.core.channel.database.model.StructureItem).\n"
                  + " Expected:\n" + _infoStructureItem + "\n"
                  + " Found:\n" + _existingStructureItem);
        }
        final HashMap<String, TableInfo.Column> _columnsKeywordItem = new HashMap<String, TableInfo.Column>(2);
        _columnsKeywordItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywordItem.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeywordItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeywordItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeywordItem = new TableInfo("keyword_item", _columnsKeywordItem, _foreignKeysKeywordItem, _indicesKeywordItem);
        final TableInfo _existingKeywordItem = TableInfo.read(_db, "keyword_item");
        if (! _infoKeywordItem.equals(_existingKeywordItem)) {
          return new RoomOpenHelper.ValidationResult(false, "keyword_item(com.dalrera.android.services.core.channel.database.model.KeywordItem).\n"
                  + " Expected:\n" + _infoKeywordItem + "\n"
                  + " Found:\n" + _existingKeywordItem);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelEvent = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelEvent.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelEvent.put("eventList", new TableInfo.Column("eventList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelEvent = new TableInfo("channel_event", _columnsChannelEvent, _foreignKeysChannelEvent, _indicesChannelEvent);
        final TableInfo _existingChannelEvent = TableInfo.read(_db, "channel_event");
        if (! _infoChannelEvent.equals(_existingChannelEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_event(com.dalrera.android.services.core.channel.database.model.EventGroupList).\n"
                  + " Expected:\n" + _infoChannelEvent + "\n"
                  + " Found:\n" + _existingChannelEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(2);
        _columnsChannel.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        if (! _infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(com.dalrera.android.services.core.channel.database.model.ChannelItem).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsReverseStructureItem = new HashMap<String, TableInfo.Column>(4);
        // parentLevel carries position 0 because it is outside the key; the other three columns
        // repeat the key order used by structure_item.
        _columnsReverseStructureItem.put("parentLevel", new TableInfo.Column("parentLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReverseStructureItem.put("structureType", new TableInfo.Column("structureType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReverseStructureItem.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReverseStructureItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReverseStructureItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReverseStructureItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReverseStructureItem = new TableInfo("reverse_structure_item", _columnsReverseStructureItem, _foreignKeysReverseStructureItem, _indicesReverseStructureItem);
        final TableInfo _existingReverseStructureItem = TableInfo.read(_db, "reverse_structure_item");
        if (! _infoReverseStructureItem.equals(_existingReverseStructureItem)) {
          return new RoomOpenHelper.ValidationResult(false, "reverse_structure_item(com.dalrera.android.services.core.channel.database.model.ReverseStructureItem).\n"
                  + " Expected:\n" + _infoReverseStructureItem + "\n"
                  + " Found:\n" + _existingReverseStructureItem);
        }
        // A null message is used only on success, since there is no mismatch to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1a1032096db1c1f0c207c0c5da055ccc", "e87cf978e971a9c644c6ba978852bd1c");
    // Builds the low-level open configuration from Room's own settings, naming the file after
    // configuration.name and routing open, create and upgrade events to the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory supplied in the configuration decides which SQLite helper implementation
    // actually opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns ChannelAutoMigration as this database's single automatic migration, built without any
   * entry from the given spec map.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new ChannelAutoMigration());
    return _autoMigrations;
  }

  /**
   * Returns an empty set, so Room requires no AutoMigrationSpec instance from the builder for the
   * migration above.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes that its implementation reports; ChannelDao
   * is paired with StructureItemDaoImpl and StructureDao with ChannelDaoImpl, matching the objects
   * the two accessors return.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, StructureItemDaoImpl.getTypeConverters());
    _typeConvertersMap.put(StructureDao.class, ChannelDaoImpl.getTypeConverters());
    return _typeConvertersMap;
  }
}
