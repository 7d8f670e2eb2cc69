/*
 * Implements the AppConfigDao reads and writes on Room's connection API. Each one-shot read runs
 * once inside performSuspending, and each observe method is wrapped by createFlow, which runs the
 * query again whenever one of the listed tables changes. Rows are mapped column by column from a
 * SQLiteStatement into GAdId, InitAppStatusEntity, TimestampEntity, PollEntity or
 * ConfigurationDbModel, and Converters maps StatusAction to and from the stored integer. All four
 * insert adapters write with INSERT OR REPLACE, and every delete clears a whole table.
 * Configuration names are loaded in two passes over one statement, and
 * __fetchRelationshipConfigurationEntry fills a shared name-to-entries map between those passes.
 */
package com.dalrera.android.services.core.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.entity.ConfigurationDbModel
import app.database.entity.ConfigurationEntry
import app.database.entity.InitAppResponse
import app.database.entity.InitAppStatusEntity
import app.database.entity.PollEntity
import app.database.entity.TimestampEntity
import com.dalrera.android.services.common.api.data.GAdId
import com.dalrera.android.services.common.api.data.StatusAction
import com.dalrera.android.services.core.database.converter.Converters
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Silences the warning for the unchecked cast of the returned id array in
 * insertConfigurationEntries.
 */
@Suppress("UNCHECKED_CAST")
public class AppInitDao(
    private val __db: RoomDatabase,
) : AppConfigDao {
  /**
   * The status adapter and both status readers use this one instance, so an action is decoded by
   * the same converter that encoded it.
   */
  private val __converter: Converters = Converters()

  /**
   * Each adapter is created once per DAO and reused for every insert. It supplies its SQL and
   * binds one entity per call.
   */
  private val appResponseInsertAdapter: EntityInsertAdapter<InitAppResponse> = AppResponseInsertAdapter()

  /**
   * Declared inline because bind needs the DAO's __converter to store the action as an integer.
   */
  private val appStatusInsertAdapter: EntityInsertAdapter<InitAppStatusEntity> = object :
      EntityInsertAdapter<InitAppStatusEntity>() {
    // If the row conflicts with a unique or primary-key column, the existing row is replaced
    // instead of the insert failing.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `init_app_status` (`id`,`app_action`,`message`,`url`,`count`) VALUES (?,?,?,?,?)"

    // Placeholders are 1-based and must follow the column order in createQuery: id, app_action,
    // message, url, count.
    protected override fun bind(statement: SQLiteStatement, entity: InitAppStatusEntity) {
      statement.bindLong(1, entity.statusId.toLong())
      // Readers decode this integer with intToStatusAction, so the two converter methods must stay
      // inverse to each other.
      statement.bindLong(2, __converter.statusActionToInt(entity.action).toLong())
      // A nullable text field is bound with bindNull when it is absent, and as text otherwise.
      val _tmpMessageText: String? = entity.message
      if (_tmpMessageText == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpMessageText)
      }
      val _tmpUrlValue: String? = entity.url
      if (_tmpUrlValue == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpUrlValue)
      }
      statement.bindLong(5, entity.count.toLong())
    }
  }

  private val configurationInsertAdapter: EntityInsertAdapter<ConfigurationEntry> =
      ConfigurationEntryInsertAdapter()

  private val gAdIdInsertAdapter: EntityInsertAdapter<GAdId> = GAdIdInsertAdapter()

  /**
   * Emits one GAdId row, or null when the table is empty, and queries again after each change to
   * the GAdId table. There is no ORDER BY, so if several rows exist, SQLite decides which one
   * LIMIT 1 returns.
   */
  public override fun observeGAdId(): Flow<GAdId?> {
    val _sql: String = "SELECT * FROM GAdId LIMIT 1"
    return createFlow(__db, false, arrayOf("GAdId")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query uses SELECT *, so columns are found by name. A missing column throws instead
        // of reading the wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGoogleAdIdEnabled: Int = getColumnIndexOrThrow(_stmt, "googleAdIdEnabled")
        val _columnIndexOfGoogleAdIdAuthorized: Int = getColumnIndexOrThrow(_stmt,
            "googleAdIdAuthorized")
        val _columnIndexOfGoogleAdId: Int = getColumnIndexOrThrow(_stmt, "googleAdId")
        val _result: GAdId?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpGoogleAdIdEnabled: Boolean
          val _tmp: Int
          // The flags are stored as integers, and any non-zero value reads as true: 1 gives true
          // and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfGoogleAdIdEnabled).toInt()
          _tmpGoogleAdIdEnabled = _tmp != 0
          val _tmpGoogleAdIdAuthorized: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfGoogleAdIdAuthorized).toInt()
          _tmpGoogleAdIdAuthorized = _tmp_1 != 0
          val _tmpGoogleAdId: String?
          if (_stmt.isNull(_columnIndexOfGoogleAdId)) {
            _tmpGoogleAdId = null
          } else {
            _tmpGoogleAdId = _stmt.getText(_columnIndexOfGoogleAdId)
          }
          _result = GAdId(_tmpId, _tmpGoogleAdIdEnabled, _tmpGoogleAdIdAuthorized, _tmpGoogleAdId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally frees the statement even when mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads the same row as observeGAdId once, as a read-only operation outside a transaction, and
   * returns null on an empty table.
   */
  public override suspend  fun getGAdId(): GAdId? {
    val _sql: String = "SELECT * FROM GAdId LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGoogleAdIdEnabled: Int = getColumnIndexOrThrow(_stmt, "googleAdIdEnabled")
        val _columnIndexOfGoogleAdIdAuthorized: Int = getColumnIndexOrThrow(_stmt,
            "googleAdIdAuthorized")
        val _columnIndexOfGoogleAdId: Int = getColumnIndexOrThrow(_stmt, "googleAdId")
        val _result: GAdId?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpGoogleAdIdEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfGoogleAdIdEnabled).toInt()
          _tmpGoogleAdIdEnabled = _tmp != 0
          val _tmpGoogleAdIdAuthorized: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfGoogleAdIdAuthorized).toInt()
          _tmpGoogleAdIdAuthorized = _tmp_1 != 0
          val _tmpGoogleAdId: String?
          if (_stmt.isNull(_columnIndexOfGoogleAdId)) {
            _tmpGoogleAdId = null
          } else {
            _tmpGoogleAdId = _stmt.getText(_columnIndexOfGoogleAdId)
          }
          _result = GAdId(_tmpId, _tmpGoogleAdIdEnabled, _tmpGoogleAdIdAuthorized, _tmpGoogleAdId)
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
   * Builds one ConfigurationDbModel per distinct name, holding every entry with that name, and
   * emits again when ConfigurationEntry changes. For example, rows (a,k1), (a,k2) and (b,k1) give
   * a with two entries and b with one. The flow runs in a transaction, so the name query and the
   * entry query see the same data.
   */
  public override fun observeConfigurationNames(): Flow<List<ConfigurationDbModel>> {
    val _sql: String = "SELECT distinct name from ConfigurationEntry"
    return createFlow(__db, true, arrayOf("ConfigurationEntry")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The first pass fills this map with empty lists keyed by name.
        // __fetchRelationshipConfigurationEntry then adds the entries in place.
        val _collectionConfigurations: ArrayMap<String, MutableList<ConfigurationEntry>> =
            ArrayMap<String,
            MutableList<ConfigurationEntry>>()
        while (_stmt.step()) {
          val _item: String?
          if (_stmt.isNull(0)) {
            _item = null
          } else {
            _item = _stmt.getText(0)
          }
          // A null name is never used as a map key. Its row gets an empty list in the second pass.
          if (_item != null) {
            if (!_collectionConfigurations.containsKey(_item)) {
              _collectionConfigurations.put(_item, mutableListOf<ConfigurationEntry>())
            }
          }
        }
        // Rewinds the statement so the second loop reads the same name rows again from the start.
        _stmt.reset()
        // This call must sit between the two passes. It needs every name as a key before building
        // its IN query, and the lists must be full before they are attached to results.
        this@AppInitDao.__fetchRelationshipConfigurationEntry(_connection, _collectionConfigurations)
        val _result: MutableList<ConfigurationDbModel> = mutableListOf<ConfigurationDbModel>()
        while (_stmt.step()) {
          val _item_1: ConfigurationDbModel
          val _tmpName: String?
          if (_stmt.isNull(0)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(0)
          }
          // The name is read a second time to serve as the map lookup key, separate from the
          // model's name field.
          val _tmpTmpName: String?
          if (_stmt.isNull(0)) {
            _tmpTmpName = null
          } else {
            _tmpTmpName = _stmt.getText(0)
          }
          val _tmpConfigurations: MutableList<ConfigurationEntry>
          if (_tmpTmpName != null) {
            // getValue throws on a missing key. Here every non-null name was added as a key in the
            // first pass over the same rows.
            _tmpConfigurations = _collectionConfigurations.getValue(_tmpTmpName)
          } else {
            // A null name gets a fresh empty list, because no entries were fetched for it.
            _tmpConfigurations = mutableListOf<ConfigurationEntry>()
          }
          _item_1 = ConfigurationDbModel(_tmpName, _tmpConfigurations)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Performs the same two-pass load as observeConfigurationNames, but once, as a read-only
   * transaction.
   */
  public override suspend  fun getConfigurationNames(): List<ConfigurationDbModel> {
    val _sql: String = "SELECT distinct name from ConfigurationEntry"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _collectionConfigurations: ArrayMap<String, MutableList<ConfigurationEntry>> =
            ArrayMap<String,
            MutableList<ConfigurationEntry>>()
        while (_stmt.step()) {
          val _item: String?
          if (_stmt.isNull(0)) {
            _item = null
          } else {
            _item = _stmt.getText(0)
          }
          if (_item != null) {
            if (!_collectionConfigurations.containsKey(_item)) {
              _collectionConfigurations.put(_item, mutableListOf<ConfigurationEntry>())
            }
          }
        }
        _stmt.reset()
        this@AppInitDao.__fetchRelationshipConfigurationEntry(_connection, _collectionConfigurations)
        val _result: MutableList<ConfigurationDbModel> = mutableListOf<ConfigurationDbModel>()
        while (_stmt.step()) {
          val _item_1: ConfigurationDbModel
          val _tmpName: String?
          if (_stmt.isNull(0)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(0)
          }
          val _tmpTmpName: String?
          if (_stmt.isNull(0)) {
            _tmpTmpName = null
          } else {
            _tmpTmpName = _stmt.getText(0)
          }
          val _tmpConfigurations: MutableList<ConfigurationEntry>
          if (_tmpTmpName != null) {
            _tmpConfigurations = _collectionConfigurations.getValue(_tmpTmpName)
          } else {
            _tmpConfigurations = mutableListOf<ConfigurationEntry>()
          }
          _item_1 = ConfigurationDbModel(_tmpName, _tmpConfigurations)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the value of the entry with this key whose name sorts first. It emits null when no entry
   * has the key or when that entry's value is NULL.
   */
  public override fun observeConfigurationValueByKey(key: String?): Flow<String?> {
    val _sql: String = "SELECT value FROM ConfigurationEntry WHERE `key`=? ORDER BY name limit 1"
    return createFlow(__db, true, arrayOf("ConfigurationEntry")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null key is bound as SQL NULL. Because `key` = NULL never matches, the query then
        // returns no row and the result is null.
        if (key == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, key)
        }
        // A missing row and a NULL value column both produce null, so callers cannot tell the two
        // cases apart.
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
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
   * Runs the same lookup as observeConfigurationValueByKey once, in a read-only transaction.
   */
  public override suspend  fun getConfigurationValueByKey(key: String?): String? {
    val _sql: String = "SELECT value FROM ConfigurationEntry WHERE `key`=? ORDER BY name limit 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (key == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, key)
        }
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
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
   * Emits the value stored under both name and key, or null if none matches. Only the first row
   * stepped to is read, so if several distinct values match, the others are dropped.
   */
  public override fun observeConfigurationValueByNameAndKey(name: String?, key: String?):
      Flow<String?> {
    val _sql: String = "SELECT distinct value FROM ConfigurationEntry WHERE name=? AND `key`=?"
    return createFlow(__db, true, arrayOf("ConfigurationEntry")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        // The placeholders follow the WHERE order, so name is bound to 1 and key to 2.
        _argIndex = 2
        if (key == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, key)
        }
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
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
   * Runs the same lookup as observeConfigurationValueByNameAndKey once, in a read-only
   * transaction.
   */
  public override suspend  fun getConfigurationValueByNameAndKey(name: String?, key: String?):
      String? {
    val _sql: String = "SELECT distinct value FROM ConfigurationEntry WHERE name=? AND `key`=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        _argIndex = 2
        if (key == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, key)
        }
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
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
   * Inserts every entry in one write transaction and returns one row id per entry. An entry that
   * conflicts with an existing row replaces it.
   */
  public override suspend  fun insertConfigurationEntries(configurations: Array<out
      ConfigurationEntry>): Array<Long> = performSuspending(__db, false, true) { _connection ->
      configurationInsertAdapter.insertAndReturnIdsArrayBox(_connection, configurations) as Array<Long>
  }

  /**
   * Writes or replaces the GAdId row. Collectors of observeGAdId receive the new value, because
   * the GAdId table changes.
   */
  public override suspend  fun insertGAdId(id: GAdId): Unit = performSuspending(__db, false, true)
      { _connection ->
      gAdIdInsertAdapter.insert(_connection, id)
  }

  /**
   * Stores a response. The newest one, by id, is what getInitAppResponseTimes and
   * observeNpsAndRedirect read.
   */
  public override suspend  fun insertInitAppResponse(response: InitAppResponse): Unit =
      performSuspending(__db, false, true) { _connection ->
      appResponseInsertAdapter.insert(_connection, response)
  }

  /**
   * Stores a status. observeLastInitAppStatus emits it if its id is the highest in the table.
   */
  public override suspend  fun insertInitAppStatus(status: InitAppStatusEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
      appStatusInsertAdapter.insert(_connection, status)
  }

  /**
   * Removes every configuration entry and returns the number of deleted rows, which
   * getTotalChangedRows reads on the same connection right after step. The lowercase table name
   * still matches, because SQLite table names are case-insensitive.
   */
  public override suspend  fun deleteConfigurations(): Int = performSuspending(__db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM configurationentry")
    try {
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the GAdId table in the same way and returns 0 if it was already empty.
   */
  public override suspend  fun deleteGAdId(): Int = performSuspending(__db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM GAdId")
    try {
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears all responses without returning a count. Afterwards getInitAppResponseTimes returns
   * null and observeNpsAndRedirect emits null.
   */
  public override suspend  fun deleteInitAppResponses() {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM init_app_response")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears all statuses. Afterwards getLastInitAppStatus and observeLastInitAppStatus yield null.
   */
  public override suspend  fun deleteInitAppStatuses() {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM init_app_status")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the status row with the highest id, or null when the table is empty. For example, with
   * ids 3 and 7 present it emits row 7.
   */
  public override fun observeLastInitAppStatus(): Flow<InitAppStatusEntity?> {
    val _sql: String = "SELECT id, app_action, message, url, count FROM init_app_status ORDER BY id DESC LIMIT 1"
    return createFlow(__db, false, arrayOf("init_app_status")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The SELECT names its columns, so these are fixed positions. Reordering the SELECT list
        // means changing these indexes too.
        val _columnIndexOfPrimaryId: Int = 0
        val _columnIndexOfActionType: Int = 1
        val _columnIndexOfMessageText: Int = 2
        val _columnIndexOfUrlValue: Int = 3
        val _columnIndexOfCountValue: Int = 4
        val _result: InitAppStatusEntity?
        if (_stmt.step()) {
          val _tmpPrimaryId: Int
          _tmpPrimaryId = _stmt.getLong(_columnIndexOfPrimaryId).toInt()
          val _tmpActionType: StatusAction
          val _tmpValue: Int
          _tmpValue = _stmt.getLong(_columnIndexOfActionType).toInt()
          // Decodes the stored integer back into a StatusAction with the same converter the status
          // adapter uses for writing.
          _tmpActionType = __converter.intToStatusAction(_tmpValue)
          val _tmpMessageText: String?
          if (_stmt.isNull(_columnIndexOfMessageText)) {
            _tmpMessageText = null
          } else {
            _tmpMessageText = _stmt.getText(_columnIndexOfMessageText)
          }
          val _tmpUrlValue: String?
          if (_stmt.isNull(_columnIndexOfUrlValue)) {
            _tmpUrlValue = null
          } else {
            _tmpUrlValue = _stmt.getText(_columnIndexOfUrlValue)
          }
          val _tmpCountValue: Int
          _tmpCountValue = _stmt.getLong(_columnIndexOfCountValue).toInt()
          _result = InitAppStatusEntity(_tmpPrimaryId, _tmpActionType, _tmpMessageText, _tmpUrlValue,
              _tmpCountValue)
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
   * Returns both timestamps of the response with the highest id, or null when no response is
   * stored.
   */
  public override suspend  fun getInitAppResponseTimes(): TimestampEntity? {
    val _sql: String =
        "SELECT server_timestamp, device_timestamp FROM init_app_response ORDER BY id DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfServerTime: Int = 0
        val _columnIndexOfDeviceTime: Int = 1
        val _result: TimestampEntity?
        if (_stmt.step()) {
          // In SQLite, reading NULL as an integer gives 0. A response saved without appConfig
          // therefore comes back with timestamps 0 and 0.
          val _tmpServerTime: Long
          _tmpServerTime = _stmt.getLong(_columnIndexOfServerTime)
          val _tmpDeviceTime: Long
          _tmpDeviceTime = _stmt.getLong(_columnIndexOfDeviceTime)
          _result = TimestampEntity(_tmpServerTime, _tmpDeviceTime)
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
   * Reads the same row as observeLastInitAppStatus once, as a read-only operation outside a
   * transaction.
   */
  public override suspend  fun getLastInitAppStatus(): InitAppStatusEntity? {
    val _sql: String =
        "SELECT id, app_action, message, url, count FROM init_app_status ORDER BY id DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPrimaryId: Int = 0
        val _columnIndexOfActionType: Int = 1
        val _columnIndexOfMessageText: Int = 2
        val _columnIndexOfUrlValue: Int = 3
        val _columnIndexOfCountValue: Int = 4
        val _result: InitAppStatusEntity?
        if (_stmt.step()) {
          val _tmpPrimaryId: Int
          _tmpPrimaryId = _stmt.getLong(_columnIndexOfPrimaryId).toInt()
          val _tmpActionType: StatusAction
          val _tmpValue: Int
          _tmpValue = _stmt.getLong(_columnIndexOfActionType).toInt()
          _tmpActionType = __converter.intToStatusAction(_tmpValue)
          val _tmpMessageText: String?
          if (_stmt.isNull(_columnIndexOfMessageText)) {
            _tmpMessageText = null
          } else {
            _tmpMessageText = _stmt.getText(_columnIndexOfMessageText)
          }
          val _tmpUrlValue: String?
          if (_stmt.isNull(_columnIndexOfUrlValue)) {
            _tmpUrlValue = null
          } else {
            _tmpUrlValue = _stmt.getText(_columnIndexOfUrlValue)
          }
          val _tmpCountValue: Int
          _tmpCountValue = _stmt.getLong(_columnIndexOfCountValue).toInt()
          _result = InitAppStatusEntity(_tmpPrimaryId, _tmpActionType, _tmpMessageText, _tmpUrlValue,
              _tmpCountValue)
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
   * Emits nps and redirectToStore from the newest response. A response stored without featureFlags
   * has NULL in both columns, so both read as 0.
   */
  public override fun observeNpsAndRedirect(): Flow<PollEntity?> {
    val _sql: String = "SELECT nps, redirectToStore FROM init_app_response ORDER BY id DESC LIMIT 1"
    return createFlow(__db, false, arrayOf("init_app_response")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfNps: Int = 0
        val _columnIndexOfRedirectToStore: Int = 1
        val _result: PollEntity?
        if (_stmt.step()) {
          val _tmpNpsScore: Int
          _tmpNpsScore = _stmt.getLong(_columnIndexOfNps).toInt()
          val _tmpRedirectToStoreFlag: Int
          _tmpRedirectToStoreFlag = _stmt.getLong(_columnIndexOfRedirectToStore).toInt()
          _result = PollEntity(_tmpNpsScore, _tmpRedirectToStoreFlag)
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
   * Fills each list in _map with the ConfigurationEntry rows whose name equals that list's key. An
   * empty map returns at once, so no query with an empty IN list is ever built.
   */
  private fun __fetchRelationshipConfigurationEntry(connection: SQLiteConnection, _map: ArrayMap<String, MutableList<ConfigurationEntry>>) {
    if (_map.keys.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches.
    if (_map.size > 999) {
      // recursiveFetchArrayMap splits the map into smaller maps and runs this method on each one.
      // This keeps every IN list within the 999 bound parameters checked here, one parameter per
      // name.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipConfigurationEntry(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `name`,`key`,`value` FROM `ConfigurationEntry` WHERE `name` IN (")
    val _inputSize: Int = _map.keys.size
    // Writes one placeholder per name, separated by commas: 3 names give ?,?,?.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    // Names are bound from index 1 in the map's key order. That order only has to match the
    // placeholder count, not the order of result rows.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Locates the name column, which is used to pick the target list. If the column is absent,
      // nothing is added.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "name")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfName: Int = 0
      val _columnIndexOfKey: Int = 1
      val _columnIndexOfValue: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Each row goes to the list whose key matches its name exactly. A row whose name is not in
        // the map is skipped.
        val _tmpRelation: MutableList<ConfigurationEntry>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ConfigurationEntry
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfKey)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          _item_1 = ConfigurationEntry(_tmpName, _tmpKey_1, _tmpValue)
          // This adds to the same list object that the caller later attaches to its
          // ConfigurationDbModel.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports no extra type converter classes for this DAO.
   */
  public companion object {
    public val converterClasses: List<KClass<*>>
      get() = emptyList<KClass<*>>()
  }
}
