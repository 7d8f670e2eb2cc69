/*
 * Maps two SQLite tables, identity and DbPushConfiguration, to Kotlin objects through Room's
 * connection-level API. Three statement adapters are built once in init: two insert-or-replace
 * writers, one per entity type, and one deleter for identity rows. Every other method prepares its
 * own SQL on each call. Suspend methods run through performSuspending: reads are read-only and
 * outside a transaction, while writes run inside one. Observe methods return Flows that createFlow
 * re-queries whenever their named table changes, and a single shared Converters instance turns the
 * userProfile column to and from text in both directions.
 */
package com.dalrera.android.services.core.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.common.api.`data`.Identity
import com.dalrera.android.services.common.api.`data`.PushConfiguration
import com.dalrera.android.services.common.api.`data`.UserProfile
import com.dalrera.android.services.core.database.converter.Converters
import app.database.entity.DbPushConfiguration
import app.database.entity.IdentityEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements IdentityDao against the RoomDatabase passed in. init assigns every field once and
 * none is reassigned afterwards, so each call works only with its own prepared statement.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class IdentityPushConfigDaoImpl(
  __db: RoomDatabase,
) : IdentityDao {
  /**
   * Every query and adapter call in this class goes through this database; init copies it from the
   * constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance serves both writing and reading of userProfile, so text produced by the
   * insert adapter is decoded by the same mapping when rows are read back.
   */
  private val __userProfileConverter: Converters = Converters()

  /**
   * Used by insertDbIdentities; binds all five identity columns.
   */
  private val __insertAdapterOfIdentityEntity: EntityInsertAdapter<IdentityEntity>

  /**
   * Used by insertPushConfiguration; binds all five push configuration columns.
   */
  private val __insertAdapterOfDbPushConfiguration: EntityInsertAdapter<DbPushConfiguration>

  /**
   * Used by deleteDbIdentities; binds only the three columns that identify a row.
   */
  private val __deleteAdapterOfIdentityEntity: EntityDeleteOrUpdateAdapter<IdentityEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE makes a row that clashes on a key or unique constraint be removed and the
    // new one written, so inserting an existing identity overwrites it rather than failing. Bind
    // indexes are 1-based and follow the column list order.
    this.__insertAdapterOfIdentityEntity = object : EntityInsertAdapter<IdentityEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `identity` (`category`,`type`,`userId`,`isNetworkAuthenticated`,`userProfile`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IdentityEntity) {
        statement.bindLong(1, entity.category.toLong())
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.userId)
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and is read back elsewhere
        // as true for any nonzero value.
        val _tmp: Int = if (entity.networkAuthenticated) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: UserProfile? = entity.userProfile
        // The converter's result can be null, and null is bound as SQL NULL rather than as text.
        val _tmp_2: String? = __userProfileConverter.userProfileToString(_tmp_1)
        if (_tmp_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_2)
        }
      }
    }
    // Same replace-on-conflict rule as the identity adapter, so inserting a configuration that
    // clashes with a stored one overwrites the whole row, including push_id and upload_timestamp.
    this.__insertAdapterOfDbPushConfiguration = object : EntityInsertAdapter<DbPushConfiguration>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbPushConfiguration` (`push_configuration_connector`,`push_configuration_token`,`push_configuration_system_enabled`,`push_id`,`upload_timestamp`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbPushConfiguration) {
        // connector is bound without a null check, while token and pushId may be null and then
        // become SQL NULL.
        statement.bindText(1, entity.connector)
        val _tmpEntryToken: String? = entity.token
        if (_tmpEntryToken == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpEntryToken)
        }
        val _tmp: Int = if (entity.systemEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpEntryPushId: String? = entity.pushId
        if (_tmpEntryPushId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpEntryPushId)
        }
        // The timestamp is stored as a 64-bit integer with no conversion.
        statement.bindLong(5, entity.uploadTimestamp)
      }
    }
    // A row is removed only when category, type and userId all equal the entity's values;
    // isNetworkAuthenticated and userProfile play no part in the match.
    this.__deleteAdapterOfIdentityEntity = object : EntityDeleteOrUpdateAdapter<IdentityEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `identity` WHERE `category` = ? AND `type` = ? AND `userId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IdentityEntity) {
        statement.bindLong(1, entity.category.toLong())
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.userId)
      }
    }
  }

  /**
   * Runs read-only without a transaction and returns only rows with category 1. When no row
   * matches, the result is an empty list, not null.
   */
  public override suspend fun getPrimaryIdentities(): List<Identity>? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * from identity where category=1"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfNetworkAuthenticated: Int = getColumnIndexOrThrow(_stmt, "isNetworkAuthenticated")
      val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
      val _result: MutableList<Identity> = mutableListOf<Identity>()
      // step() advances one row and returns false after the last, ending the loop.
      while (_stmt.step()) {
        val _item: Identity
        val _tmpCategory: Int
        // Integer columns come back as Long and are narrowed to Int with toInt().
        _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpNetworkAuthenticated: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfNetworkAuthenticated).toInt()
        _tmpNetworkAuthenticated = _tmp != 0
        val _tmpUserProfile: UserProfile?
        val _tmp_1: String?
        _tmp_1 = _stmt.getText(_columnIndexOfUserProfile)
        // The stored text is turned back into a UserProfile by the same converter the insert
        // adapter uses to encode it.
        _tmpUserProfile = __userProfileConverter.stringToUserProfile(_tmp_1)
        _item = Identity(_tmpCategory, _tmpType, _tmpUserId, _tmpNetworkAuthenticated, _tmpUserProfile)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same mapping as getPrimaryIdentities, but selects category 0 rows.
   */
  public override suspend fun getSecondaryIdentities(): List<Identity>? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * from identity where category=0"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfNetworkAuthenticated: Int = getColumnIndexOrThrow(_stmt, "isNetworkAuthenticated")
      val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
      val _result: MutableList<Identity> = mutableListOf<Identity>()
      while (_stmt.step()) {
        val _item: Identity
        val _tmpCategory: Int
        _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpNetworkAuthenticated: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfNetworkAuthenticated).toInt()
        _tmpNetworkAuthenticated = _tmp != 0
        val _tmpUserProfile: UserProfile?
        val _tmp_1: String?
        _tmp_1 = _stmt.getText(_columnIndexOfUserProfile)
        _tmpUserProfile = __userProfileConverter.stringToUserProfile(_tmp_1)
        _item = Identity(_tmpCategory, _tmpType, _tmpUserId, _tmpNetworkAuthenticated, _tmpUserProfile)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Runs as a write inside a transaction, using the replace-on-conflict adapter, so an existing
   * row with a clashing key is overwritten.
   */
  public override suspend fun insertPushConfiguration(pushConfiguration: DbPushConfiguration): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDbPushConfiguration.insert(_connection, pushConfiguration)
  }

  /**
   * Reads the same category 1 rows as getPrimaryIdentities but builds IdentityEntity objects, the
   * type the insert and delete adapters accept.
   */
  public override suspend fun getPrimaryDbIdentities(): List<IdentityEntity>? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * from identity where category=1"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfNetworkAuthenticated: Int = getColumnIndexOrThrow(_stmt, "isNetworkAuthenticated")
      val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
      val _result: MutableList<IdentityEntity> = mutableListOf<IdentityEntity>()
      while (_stmt.step()) {
        val _item: IdentityEntity
        val _tmpCategory: Int
        _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpNetworkAuthenticated: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfNetworkAuthenticated).toInt()
        _tmpNetworkAuthenticated = _tmp != 0
        val _tmpUserProfile: UserProfile?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfUserProfile)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfUserProfile)
        }
        _tmpUserProfile = __userProfileConverter.stringToUserProfile(_tmp_1)
        _item = IdentityEntity(_tmpCategory, _tmpType, _tmpUserId, _tmpNetworkAuthenticated, _tmpUserProfile)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * All entities are written inside one transaction, so an exception part-way through rolls back
   * the rows this call already inserted. An empty array writes nothing.
   */
  public override suspend fun insertDbIdentities(identities: Array<IdentityEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIdentityEntity.insert(_connection, identities)
  }

  /**
   * createFlow runs the block once and again each time the identity table is invalidated, emitting
   * a freshly built list each time. Any change to identity re-runs the query, including changes to
   * category 0 rows.
   */
  public override fun observePrimaryIdentities(): Flow<List<Identity>> {
    val _sql: String = "SELECT * from identity where category=1"
    return createFlow(__db, false, arrayOf("identity")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfNetworkAuthenticated: Int = getColumnIndexOrThrow(_stmt, "isNetworkAuthenticated")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
        val _result: MutableList<Identity> = mutableListOf<Identity>()
        while (_stmt.step()) {
          val _item: Identity
          val _tmpCategory: Int
          _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpNetworkAuthenticated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNetworkAuthenticated).toInt()
          _tmpNetworkAuthenticated = _tmp != 0
          val _tmpUserProfile: UserProfile?
          val _tmp_1: String?
          _tmp_1 = _stmt.getText(_columnIndexOfUserProfile)
          _tmpUserProfile = __userProfileConverter.stringToUserProfile(_tmp_1)
          _item = Identity(_tmpCategory, _tmpType, _tmpUserId, _tmpNetworkAuthenticated, _tmpUserProfile)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Removes every identity row of both categories and discards the changed-row count.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM identity"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The category is bound as a parameter. For example, passing 0 removes exactly the rows that
   * getSecondaryIdentities returns.
   */
  public override suspend fun deleteIdentitiesByCategory(category: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM identity where category=?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, category.toLong())
      _stmt.step()
    }
  }

  /**
   * Re-queried whenever DbPushConfiguration changes, including updates to columns not selected
   * here such as upload_timestamp. Emits null while no row has this connector.
   */
  public override fun observePushConfiguration(connector: String): Flow<PushConfiguration?> {
    val _sql: String = "SELECT push_configuration_connector, push_configuration_token, push_configuration_system_enabled from DbPushConfiguration where push_configuration_connector=?"
    return createFlow(__db, false, arrayOf("DbPushConfiguration")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, connector)
        val _result: PushConfiguration?
        if (_stmt.step()) {
          val _tmpPushConfiguration: PushConfiguration
          _tmpPushConfiguration = PushConfiguration()
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // push_id and upload_timestamp are not selected and never reach the PushConfiguration
          // built here.
          _tmpPushConfiguration.connectorIdentifier = _tmp
          val _tmp_1: String?
          if (_stmt.isNull(1)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(1)
          }
          _tmpPushConfiguration.clientToken = _tmp_1
          val _tmpNotificationEnabled: Boolean
          val _tmp_2: Int
          // Stored as 1 or 0; any nonzero value becomes true.
          _tmp_2 = _stmt.getLong(2).toInt()
          _tmpNotificationEnabled = _tmp_2 != 0
          _tmpPushConfiguration.systemNotificationEnabled = _tmpNotificationEnabled
          _result = _tmpPushConfiguration
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Same as observePrimaryIdentities but for category 0 rows; it also re-emits on changes to
   * category 1 rows, because the whole table is watched.
   */
  public override fun observeSecondaryIdentities(): Flow<List<Identity>> {
    val _sql: String = "SELECT * from identity where category=0"
    return createFlow(__db, false, arrayOf("identity")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfNetworkAuthenticated: Int = getColumnIndexOrThrow(_stmt, "isNetworkAuthenticated")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
        val _result: MutableList<Identity> = mutableListOf<Identity>()
        while (_stmt.step()) {
          val _item: Identity
          val _tmpCategory: Int
          _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpNetworkAuthenticated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNetworkAuthenticated).toInt()
          _tmpNetworkAuthenticated = _tmp != 0
          val _tmpUserProfile: UserProfile?
          val _tmp_1: String?
          _tmp_1 = _stmt.getText(_columnIndexOfUserProfile)
          _tmpUserProfile = __userProfileConverter.stringToUserProfile(_tmp_1)
          _item = Identity(_tmpCategory, _tmpType, _tmpUserId, _tmpNetworkAuthenticated, _tmpUserProfile)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * One-shot read with the same query and positional mapping as observePushConfiguration; returns
   * null when no row has this connector.
   */
  public override suspend fun getPushConfiguration(connectorIdentifier: String): PushConfiguration? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT push_configuration_connector, push_configuration_token, push_configuration_system_enabled from DbPushConfiguration where push_configuration_connector=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, connectorIdentifier)
      val _result: PushConfiguration?
      if (_stmt.step()) {
        val _tmpPushConfiguration: PushConfiguration
        _tmpPushConfiguration = PushConfiguration()
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        _tmpPushConfiguration.connectorIdentifier = _tmp
        val _tmp_1: String?
        if (_stmt.isNull(1)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(1)
        }
        _tmpPushConfiguration.clientToken = _tmp_1
        val _tmpNotificationEnabled: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(2).toInt()
        _tmpNotificationEnabled = _tmp_2 != 0
        _tmpPushConfiguration.systemNotificationEnabled = _tmpNotificationEnabled
        _result = _tmpPushConfiguration
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * handleMultiple runs the delete once per entity inside one transaction. Entities that match no
   * row change nothing, and the count it produces is discarded.
   */
  public override suspend fun deleteDbIdentities(identities: Array<IdentityEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfIdentityEntity.handleMultiple(_connection, identities)
  }

  /**
   * Returns how many rows were updated. For example, a connector stored once gives 1 and an
   * unknown connector gives 0. Values are bound in placeholder order: timestamp first, connector
   * second.
   */
  public override suspend fun updateUploadTimestamp(connectorIdentifier: String, uploadTimestamp: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE DbPushConfiguration SET upload_timestamp=? where push_configuration_connector=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, uploadTimestamp)
      _argIndex = 2
      _stmt.bindText(_argIndex, connectorIdentifier)
      _stmt.step()
      // getTotalChangedRows reads SQLite's change count for the most recent statement on this
      // connection, so it has to follow step() on the same connection.
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Sets the flag only on rows that currently differ from it, and returns how many changed.
   * Example: enabled = true binds 1 and 1, so rows holding 0 become 1 and are counted, while rows
   * already holding 1 are skipped and not counted.
   */
  public override suspend fun updatePushSystemEnabled(enabled: Boolean?): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE DbPushConfiguration SET push_configuration_system_enabled=? WHERE push_configuration_system_enabled != ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // A null argument binds SQL NULL in both places. Because a comparison with NULL is never
      // true in SQL, no row matches and 0 is returned.
      val _tmp: Int? = if (enabled == null) null else (if (enabled) 1 else 0)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp.toLong())
      }
      _argIndex = 2
      val _tmp_1: Int? = if (enabled == null) null else (if (enabled) 1 else 0)
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
      }
      // step() executes the UPDATE; it produces no result rows.
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Removes every push configuration row and returns how many were removed. For example, two
   * stored connectors give 2, and an empty table gives 0.
   */
  public override suspend fun deletePushConfigurations(): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbPushConfiguration"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Unlike getPushConfiguration, this returns the full stored record, including push_id and
   * upload_timestamp. Columns are located by name, and only the first matching row is mapped.
   */
  public override suspend fun getPushConfigurationRecord(connectorIdentifier: String): DbPushConfiguration? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * from DbPushConfiguration where push_configuration_connector=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, connectorIdentifier)
      val _columnIndexOfEntryConnector: Int = getColumnIndexOrThrow(_stmt, "push_configuration_connector")
      val _columnIndexOfEntryToken: Int = getColumnIndexOrThrow(_stmt, "push_configuration_token")
      val _columnIndexOfEntrySystemEnabled: Int = getColumnIndexOrThrow(_stmt, "push_configuration_system_enabled")
      val _columnIndexOfEntryPushId: Int = getColumnIndexOrThrow(_stmt, "push_id")
      val _columnIndexOfEntryUploadTimestamp: Int = getColumnIndexOrThrow(_stmt, "upload_timestamp")
      val _result: DbPushConfiguration?
      if (_stmt.step()) {
        val _tmpEntryConnector: String
        // The connector is read as non-null text, while token and push_id go through explicit NULL
        // checks.
        _tmpEntryConnector = _stmt.getText(_columnIndexOfEntryConnector)
        val _tmpEntryToken: String?
        if (_stmt.isNull(_columnIndexOfEntryToken)) {
          _tmpEntryToken = null
        } else {
          _tmpEntryToken = _stmt.getText(_columnIndexOfEntryToken)
        }
        val _tmpEntrySystemEnabled: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEntrySystemEnabled).toInt()
        _tmpEntrySystemEnabled = _tmp != 0
        val _tmpEntryPushId: String?
        if (_stmt.isNull(_columnIndexOfEntryPushId)) {
          _tmpEntryPushId = null
        } else {
          _tmpEntryPushId = _stmt.getText(_columnIndexOfEntryPushId)
        }
        val _tmpEntryUploadTimestamp: Long
        // The timestamp is read back as the same 64-bit integer the insert adapter and
        // updateUploadTimestamp store.
        _tmpEntryUploadTimestamp = _stmt.getLong(_columnIndexOfEntryUploadTimestamp)
        _result = DbPushConfiguration(_tmpEntryConnector, _tmpEntryToken, _tmpEntrySystemEnabled, _tmpEntryPushId, _tmpEntryUploadTimestamp)
      } else {
        _result = null
      }
      _result
    }
  }

  public companion object {
    /**
     * Reports no converters for the database to supply; the userProfile converter used by this
     * class is constructed by the class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
