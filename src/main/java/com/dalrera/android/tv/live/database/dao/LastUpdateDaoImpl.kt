/*
 * Saves, rewrites, reads, observes and removes last_update rows, which are looked up by feature
 * name and hold a version string and a last-update time as a long. Inserts, updates and deletes
 * run as write transactions through performSuspending, using adapters built in init. Lookups by
 * feature run read-only and return null when no row matches. The LiveData lookup re-runs the same
 * query whenever the invalidation tracker reports a change to last_update, so its value follows
 * writes made through this class.
 */
package com.dalrera.android.tv.live.database.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import entity.LastUpdateEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class LastUpdateDaoImpl(
  __db: RoomDatabase,
) : LastUpdateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLastUpdateEntity: EntityInsertAdapter<LastUpdateEntity>

  private val __deleteAdapterOfLastUpdateEntity: EntityDeleteOrUpdateAdapter<LastUpdateEntity>

  private val __updateAdapterOfLastUpdateEntity: EntityDeleteOrUpdateAdapter<LastUpdateEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfLastUpdateEntity = object : EntityInsertAdapter<LastUpdateEntity>() {
      // The column order feature, version, last_update matches bind indices 1 to 3. OR REPLACE
      // swaps out a conflicting row instead of failing, so re-saving a feature whose key already
      // exists overwrites its version and time.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `last_update` (`feature`,`version`,`last_update`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
        statement.bindText(1, entity.featureName)
        statement.bindText(2, entity.versionName)
        statement.bindLong(3, entity.lastUpdateTime)
      }
    }
    this.__deleteAdapterOfLastUpdateEntity = object : EntityDeleteOrUpdateAdapter<LastUpdateEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `last_update` WHERE `feature` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
        statement.bindText(1, entity.featureName)
      }
    }
    this.__updateAdapterOfLastUpdateEntity = object : EntityDeleteOrUpdateAdapter<LastUpdateEntity>() {
      // featureName is bound both as the new value and in the WHERE clause, so the key never
      // changes. Only version and last_update are rewritten, and an unknown feature updates
      // nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `last_update` SET `feature` = ?,`version` = ?,`last_update` = ? WHERE `feature` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
        statement.bindText(1, entity.featureName)
        statement.bindText(2, entity.versionName)
        statement.bindLong(3, entity.lastUpdateTime)
        statement.bindText(4, entity.featureName)
      }
    }
  }

  /**
   * All given records are saved in one write transaction, so a failure on any record rolls back
   * the rest.
   */
  public override suspend fun insert(vararg lastUpdates: LastUpdateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastUpdateEntity.insert(_connection, lastUpdates)
  }

  public override suspend fun update(vararg lastUpdates: LastUpdateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLastUpdateEntity.handleMultiple(_connection, lastUpdates)
  }

  /**
   * Column indexes are resolved by name before stepping and throw if a column is missing. Only the
   * first matching row is read, and no match gives null.
   */
  public override suspend fun getLastUpdateByFeature(feature: String): LastUpdateEntity? {
    val _sql: String = "SELECT * FROM last_update WHERE feature = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, feature)
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _columnIndexOfVersionName: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "last_update")
        val _result: LastUpdateEntity?
        if (_stmt.step()) {
          val _tmpFeatureName: String
          _tmpFeatureName = _stmt.getText(_columnIndexOfFeatureName)
          val _tmpVersionName: String
          _tmpVersionName = _stmt.getText(_columnIndexOfVersionName)
          val _tmpLastUpdateTime: Long
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          _result = LastUpdateEntity(_tmpFeatureName,_tmpVersionName,_tmpLastUpdateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getTotalChangedRows reports how many rows this DELETE removed on the same connection, for
   * example 1 when the feature existed and 0 when it did not. It therefore has to be read right
   * after step, within this block.
   */
  public override suspend fun deleteByFeature(feature: String): Int {
    val _sql: String = "DELETE FROM last_update WHERE feature = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, feature)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same mapping as getLastUpdateByFeature but is re-evaluated whenever last_update is
   * written, so observers see null once the feature's row is deleted.
   */
  public override fun getLastUpdateByFeatureLiveData(feature: String): LiveData<LastUpdateEntity?> {
    val _sql: String = "SELECT * FROM last_update WHERE feature = ?"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("last_update"),
      inTransaction = false,
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, feature)
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _columnIndexOfVersionName: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "last_update")
        val _result: LastUpdateEntity?
        if (_stmt.step()) {
          val _tmpFeatureName: String
          _tmpFeatureName = _stmt.getText(_columnIndexOfFeatureName)
          val _tmpVersionName: String
          _tmpVersionName = _stmt.getText(_columnIndexOfVersionName)
          val _tmpLastUpdateTime: Long
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          _result = LastUpdateEntity(_tmpFeatureName,_tmpVersionName,_tmpLastUpdateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by each entity's featureName only, so the other fields of the passed entities are
   * ignored.
   */
  public override suspend fun delete(vararg lastUpdates: LastUpdateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLastUpdateEntity.handleMultiple(_connection, lastUpdates)
  }

  public companion object {
    /**
     * Empty because the columns are only text and long, which need no converters.
     */
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
