/*
 * Concrete UserCacheDatabase that tells Room how to create, open and validate the user_cache
 * schema at version 1. createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite
 * open helper factory. That delegate creates the tables, forwards onCreate and onOpen to the
 * registered callbacks such as CreateCallback, and checks the table layout. The invalidation
 * tracker watches user_cache, clearAllTables empties it, and userCacheDao lazily creates one
 * shared UserCacheDaoImpl.
 */
package com.welvelia.android.selfcare.common.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserCacheDatabase_Impl extends UserCacheDatabase {
  private volatile UserCacheDao daoInstance;

  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `data_id` TEXT, `raw_data` TEXT, `update_date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table stores the schema identity hash, which Room compares with
        // the expected hash passed below each time the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93d9e64b98a22abb70d1b4cc8f2d6c78')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_cache`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, which is where
        // CreateCallback.onCreate gets invoked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database and the invalidation tracker are set up before user callbacks run, so
        // those callbacks can already query and observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserCache = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, SQLite type, not-null flag and primary key position; id is
        // the only key column, at position 1, and id and update_date are the not-null ones.
        _columnsUserCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserCache.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsUserCache.put("data_id", new TableInfo.Column("data_id", "TEXT", false, 0));
        _columnsUserCache.put("raw_data", new TableInfo.Column("raw_data", "TEXT", false, 0));
        _columnsUserCache.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCache = new TableInfo("user_cache", _columnsUserCache, _foreignKeysUserCache, _indicesUserCache);
        final TableInfo _existingUserCache = TableInfo.read(_db, "user_cache");
        // Any difference from the expected columns, foreign keys or indices aborts with this
        // exception instead of opening a mismatched table.
        if (! _infoUserCache.equals(_existingUserCache)) {
          throw new IllegalStateException("Migration didn't properly handle user_cache(com.welvelia.android.selfcare.common.db.UserCacheEntity).\n"
                  + " Expected:\n" + _infoUserCache + "\n"
                  + " Found:\n" + _existingUserCache);
        }
      }
    }, "93d9e64b98a22abb70d1b4cc8f2d6c78", "d528fc694093d79ada3e40baf0e3f973");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_cache");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, so on failure the table is left as it was.
      _db.execSQL("DELETE FROM `user_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file
      // and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserCacheDao userCacheDao() {
    // Double-checked lazy creation: the volatile field lets the fast path skip the lock, and the
    // synchronized block ensures only one UserCacheDaoImpl is built per database instance.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new UserCacheDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
