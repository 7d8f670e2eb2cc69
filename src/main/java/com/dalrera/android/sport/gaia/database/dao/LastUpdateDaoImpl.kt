/*
 * Implements LastUpdateDao on top of the shared RoomDatabase, storing one `last_update` row per
 * feature with a version name and a time value. Whole-entity writes go through three adapters
 * built once in init, each pairing an SQL statement with the code that binds an entity's fields to
 * it. The two feature-based queries prepare their statements inline and close them in finally.
 * Every method suspends inside performSuspending: the lookup runs read-only outside a transaction,
 * and each write runs writable inside one transaction, so a vararg batch succeeds or fails as a
 * whole.
 */
package com.dalrera.android.sport.gaia.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import entity2.LastUpdateEntity
import kotlin.reflect.KClass

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"))
internal class LastUpdateDaoImpl(
  __db: RoomDatabase,
) : LastUpdateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLastUpdateEntity: EntityInsertAdapter<LastUpdateEntity>

  private val __deleteAdapterOfLastUpdateEntity: EntityDeleteOrUpdateAdapter<LastUpdateEntity>

  private val __updateAdapterOfLastUpdateEntity: EntityDeleteOrUpdateAdapter<LastUpdateEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLastUpdateEntity = object : EntityInsertAdapter<LastUpdateEntity>() {
      // OR REPLACE makes inserting an existing featureKey overwrite its version and time instead
      // of failing.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `last_update` (`feature`,`version`,`last_update`) VALUES (?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
        // Bind order follows the column list: featureKey to `feature`, versionName to `version`,
        // lastUpdateTime to `last_update`.
        statement.bindText(1, entity.featureKey)
        statement.bindText(2, entity.versionName)
        statement.bindLong(3, entity.lastUpdateTime)
      }
    }
    this.__deleteAdapterOfLastUpdateEntity = object : EntityDeleteOrUpdateAdapter<LastUpdateEntity>() {
      // Only the key is bound, so the other fields of the passed entity do not affect which row
      // goes.
      public override fun createQuery(): String = "DELETE FROM `last_update` WHERE `feature` = ?"

      public override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
        statement.bindText(1, entity.featureKey)
      }
    }
    this.__updateAdapterOfLastUpdateEntity = object : EntityDeleteOrUpdateAdapter<LastUpdateEntity>() {
      public override fun createQuery(): String = "UPDATE OR ABORT `last_update` SET `feature` = ?,`version` = ?,`last_update` = ? WHERE `feature` = ?"

      public override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
        statement.bindText(1, entity.featureKey)
        statement.bindText(2, entity.versionName)
        statement.bindLong(3, entity.lastUpdateTime)
        // The WHERE key is the entity's own featureKey, so an update always targets the row with
        // that key; if none exists, nothing changes.
        statement.bindText(4, entity.featureKey)
      }
    }
  }

  /**
   * Returns null when no row has this feature.
   */
  public override suspend fun findByFeature(feature: String): LastUpdateEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM last_update WHERE feature = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, feature)
      // Columns are looked up by name and throw if one is missing.
      val _columnIndexOfFeatureKey: Int = getColumnIndexOrThrow(_stmt, "feature")
      val _columnIndexOfVersionName: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "last_update")
      val _result: LastUpdateEntity?
      if (_stmt.step()) {
        val _tmpFeatureKey: String
        _tmpFeatureKey = _stmt.getText(_columnIndexOfFeatureKey)
        val _tmpVersionName: String
        _tmpVersionName = _stmt.getText(_columnIndexOfVersionName)
        val _tmpLastUpdateTime: Long
        _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
        _result = LastUpdateEntity(_tmpFeatureKey,_tmpVersionName,_tmpLastUpdateTime)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteByFeature(feature: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM last_update WHERE feature = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, feature)
      _stmt.step()
      // Result is the number of rows removed, for example 1 for an existing feature and 0 for an
      // unknown one.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun delete(vararg entities: LastUpdateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLastUpdateEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun insert(vararg entities: LastUpdateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastUpdateEntity.insert(_connection, entities)
  }

  public override suspend fun update(vararg entities: LastUpdateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLastUpdateEntity.handleMultiple(_connection, entities)
  }

  public companion object {
    /**
     * Empty because every field is a String or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
