/*
 * Stores and reads two kinds of rows through Room: request configuration rows and a log of
 * web-service results tagged by service. Two insert adapters, built once in init, hold INSERT OR
 * REPLACE statements and bind entity fields to positional parameters. The insert methods pass
 * these adapters a writable connection from performSuspending. Each read method prepares a SELECT,
 * finds its columns by name, steps once, and either rebuilds an entity from that row or returns
 * null, closing the statement in a finally block.
 */
package com.dalrera.android.services.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.entity.RequestConfigurationEntity
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import com.dalrera.android.services.core.database.converter.Converters
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class ConfigurationAndResultDao(
  __db: RoomDatabase,
) : WsDao {
  /**
   * Database that every performSuspending call in this class runs against; it is assigned in init
   * from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * One Converters instance serves both directions: the WsResult insert adapter uses
   * wsResultIdToInt and getLatestWsResult uses intToWsResultId. A stored service value only reads
   * back as the same RequestType if these two mappings are inverses.
   */
  private val __converter: Converters = Converters()

  /**
   * Built once in init and reused by every insertRequestConfiguration call.
   */
  private val __insertAdapterOfRequestConfigurationEntity:
      EntityInsertAdapter<RequestConfigurationEntity>

  private val __insertAdapterOfWsResultEntity: EntityInsertAdapter<WsResultEntity>
  /**
   * Kotlin runs property initializers and init blocks in declaration order, so __converter already
   * holds a value before the adapters below are created.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRequestConfigurationEntity = object :
        EntityInsertAdapter<RequestConfigurationEntity>() {
      // A dbId of 0 is stored as NULL so that SQLite assigns a new row id
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RequestConfiguration` (`dbId`,`push_configuration_changed_ts`,`push_configuration_uploaded_ts`,`identities_changed_ts`,`identities_uploaded_ts`,`consents_changed_ts`,`device_id`,`device_id_send_by_customer_info`,`customer_info_ts`,`customer_info_delete_action`,`device_id_send_by_push_info`,`push_info_ts`,`push_info_delete_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes 1 to 13 must follow the column order in createQuery. If a column moves
      // there, every later value goes into the wrong column unless these indexes move with it.
      protected override fun bind(statement: SQLiteStatement,
          entity: RequestConfigurationEntity) {
        statement.bindLong(1, entity.getDbId())
        statement.bindLong(2, entity.getPushConfigurationChangedTimestamp())
        statement.bindLong(3, entity.getPushConfigurationUploadedTimestamp())
        statement.bindLong(4, entity.getIdentitiesChangedTimestamp())
        statement.bindLong(5, entity.getIdentitiesUploadedTimestamp())
        statement.bindLong(6, entity.getConsentsChangedTimestamp())
        statement.bindText(7, entity.getLastDeviceId())
        statement.bindText(8, entity.getLastDeviceIdSendByCustomerInfo())
        statement.bindLong(9, entity.getLastCustomerInfoTimestamp())
        // The action Int is widened to Long for SQLite's integer binding; getRequestConfiguration
        // narrows it back with toInt.
        statement.bindLong(10, entity.getLastCustomerInfoAction().toLong())
        statement.bindText(11, entity.getLastDeviceIdSendByPushInfo())
        statement.bindLong(12, entity.getLastPushInfoTimestamp())
        statement.bindLong(13, entity.getLastPushInfoAction().toLong())
      }
    }
    // No key column is listed here, so any row key WsResult has is left to the database to fill.
    this.__insertAdapterOfWsResultEntity = object : EntityInsertAdapter<WsResultEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `WsResult` (`service`,`success`,`errorType`,`server_ts`,`local_ts`,`error_code`,`error_message`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WsResultEntity) {
        // The service is stored as the integer the converter gives for it. getLatestWsResult
        // filters with the same conversion, so rows and queries line up only while that mapping
        // stays fixed.
        statement.bindLong(1, __converter.wsResultIdToInt(entity.service).toLong())
        // Booleans are stored as 1 or 0; the reader treats any nonzero value as true.
        statement.bindLong(2, if (entity.success) 1L else 0L)
        // Each nullable field is bound with bindNull, not a default, so the column holds NULL and
        // the reader's isNull checks give back null rather than 0 or text.
        val _tmpErrorType: Int? = entity.errorType
        if (_tmpErrorType == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpErrorType.toLong())
        }
        val _tmpServerTimestamp: String? = entity.serverTimestamp
        if (_tmpServerTimestamp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpServerTimestamp)
        }
        // localTimestamp is always bound; getLatestWsResult sorts by it to pick the newest result.
        statement.bindLong(5, entity.localTimestamp)
        val _tmpErrorCode: Int? = entity.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpErrorCode.toLong())
        }
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpErrorMessage)
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction (isReadOnly false, inTransaction true),
   * which is the same setup insertWsResult uses.
   */
  public override suspend fun insertRequestConfiguration(config: RequestConfigurationEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRequestConfigurationEntity.insert(_connection, config)
  }

  public override suspend fun insertWsResult(status: WsResultEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWsResultEntity.insert(_connection, status)
  }

  /**
   * Returns the newest result for one service by local_ts. For example, rows for that service with
   * local_ts 100 and 250 yield the 250 row. If the service has no rows, the result is null. The
   * read runs on a read-only connection without a transaction.
   */
  public override suspend fun getLatestWsResult(type: RequestType): WsResultEntity? {
    val _sql: String = "SELECT * from WsResult WHERE service=? ORDER BY local_ts desc LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query has one placeholder, so only index 1 is bound, using the same service
        // conversion the insert adapter uses.
        _stmt.bindLong(_argIndex, __converter.wsResultIdToInt(type).toLong())
        // Columns are found by name because the query uses SELECT *. A missing column throws here,
        // before any row is read.
        val _columnIndexOfService: Int = getColumnIndexOrThrow(_stmt, "service")
        val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "success")
        val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "errorType")
        val _columnIndexOfServerTimestamp: Int = getColumnIndexOrThrow(_stmt, "server_ts")
        val _columnIndexOfLocalTimestamp: Int = getColumnIndexOrThrow(_stmt, "local_ts")
        val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_stmt, "error_code")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        // A single step is enough because of LIMIT 1. A false step means no matching row, and that
        // becomes a null result.
        val _result: WsResultEntity?
        if (_stmt.step()) {
          val _tmpService: RequestType = __converter.intToWsResultId(_stmt.getLong(_columnIndexOfService).toInt())
          val _tmpSuccess: Boolean
          // Any nonzero value counts as success. For example, 1 gives true and 0 gives false.
          val _tmp: Int = _stmt.getLong(_columnIndexOfSuccess).toInt()
          _tmpSuccess = _tmp != 0
          // Each nullable column is checked with isNull first, because getLong on a NULL column
          // returns 0, which would turn a missing error type into a real-looking 0.
          val _tmpErrorType: Int?
          if (_stmt.isNull(_columnIndexOfErrorType)) {
            _tmpErrorType = null
          } else {
            _tmpErrorType = _stmt.getLong(_columnIndexOfErrorType).toInt()
          }
          val _tmpServerTimestamp: String?
          if (_stmt.isNull(_columnIndexOfServerTimestamp)) {
            _tmpServerTimestamp = null
          } else {
            _tmpServerTimestamp = _stmt.getText(_columnIndexOfServerTimestamp)
          }
          val _tmpLocalTimestamp: Long
          _tmpLocalTimestamp = _stmt.getLong(_columnIndexOfLocalTimestamp)
          val _tmpErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
          }
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // The arguments are positional, so their order must match WsResultEntity's constructor
          // parameters.
          _result = WsResultEntity(_tmpService,_tmpSuccess,_tmpErrorType,_tmpServerTimestamp,_tmpLocalTimestamp,_tmpErrorCode,_tmpErrorMessage)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally frees the statement even when a column lookup or conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads a single row with no ORDER BY and returns null when the table is empty.
   */
  public override suspend fun getRequestConfiguration(): RequestConfigurationEntity? {
    val _sql: String = "SELECT * from RequestConfiguration LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
        val _columnIndexOfPushConfigurationChangedTimestamp: Int =
            getColumnIndexOrThrow(_stmt, "push_configuration_changed_ts")
        val _columnIndexOfPushConfigurationUploadedTimestamp: Int =
            getColumnIndexOrThrow(_stmt, "push_configuration_uploaded_ts")
        val _columnIndexOfIdentitiesChangedTimestampRaw: Int =
            getColumnIndexOrThrow(_stmt, "identities_changed_ts")
        val _columnIndexOfIdentitiesUploadedTimestampRaw: Int =
            getColumnIndexOrThrow(_stmt, "identities_uploaded_ts")
        val _columnIndexOfConsentsChangedTimestampRaw: Int =
            getColumnIndexOrThrow(_stmt, "consents_changed_ts")
        val _columnIndexOfDeviceIdRaw: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfDeviceIdSendByCustomerInfoRaw: Int =
            getColumnIndexOrThrow(_stmt, "device_id_send_by_customer_info")
        val _columnIndexOfCustomerInfoTimestampRaw: Int =
            getColumnIndexOrThrow(_stmt, "customer_info_ts")
        val _columnIndexOfCustomerInfoActionRaw: Int =
            getColumnIndexOrThrow(_stmt, "customer_info_delete_action")
        val _columnIndexOfDeviceIdSendByPushInfoRaw: Int =
            getColumnIndexOrThrow(_stmt, "device_id_send_by_push_info")
        val _columnIndexOfPushInfoTimestampRaw: Int =
            getColumnIndexOrThrow(_stmt, "push_info_ts")
        val _columnIndexOfPushInfoActionRaw: Int =
            getColumnIndexOrThrow(_stmt, "push_info_delete_action")
        val _result: RequestConfigurationEntity?
        if (_stmt.step()) {
          val _tmpDbId: Long
          // A nonzero dbId read here is bound as-is by insertRequestConfiguration, unlike 0, which
          // the insert query turns into NULL.
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpPushConfigurationChangedTimestamp: Long
          _tmpPushConfigurationChangedTimestamp =
              _stmt.getLong(_columnIndexOfPushConfigurationChangedTimestamp)
          val _tmpPushConfigurationUploadedTimestamp: Long
          _tmpPushConfigurationUploadedTimestamp =
              _stmt.getLong(_columnIndexOfPushConfigurationUploadedTimestamp)
          val _tmpIdentitiesChangedTimestampRaw: Long
          _tmpIdentitiesChangedTimestampRaw =
              _stmt.getLong(_columnIndexOfIdentitiesChangedTimestampRaw)
          val _tmpIdentitiesUploadedTimestampRaw: Long
          _tmpIdentitiesUploadedTimestampRaw =
              _stmt.getLong(_columnIndexOfIdentitiesUploadedTimestampRaw)
          val _tmpConsentsChangedTimestampRaw: Long
          _tmpConsentsChangedTimestampRaw =
              _stmt.getLong(_columnIndexOfConsentsChangedTimestampRaw)
          // The text columns are read into non-null Strings with no isNull check, matching the
          // insert adapter, which binds them with bindText rather than bindNull.
          val _tmpDeviceIdRaw: String
          _tmpDeviceIdRaw = _stmt.getText(_columnIndexOfDeviceIdRaw)
          val _tmpDeviceIdSendByCustomerInfoRaw: String
          _tmpDeviceIdSendByCustomerInfoRaw =
              _stmt.getText(_columnIndexOfDeviceIdSendByCustomerInfoRaw)
          val _tmpCustomerInfoTimestampRaw: Long
          _tmpCustomerInfoTimestampRaw = _stmt.getLong(_columnIndexOfCustomerInfoTimestampRaw)
          val _tmpCustomerInfoActionRaw: Int
          // The action columns are narrowed to Int, the reverse of the toLong widening in the
          // insert adapter.
          _tmpCustomerInfoActionRaw = _stmt.getLong(_columnIndexOfCustomerInfoActionRaw).toInt()
          val _tmpDeviceIdSendByPushInfoRaw: String
          _tmpDeviceIdSendByPushInfoRaw =
              _stmt.getText(_columnIndexOfDeviceIdSendByPushInfoRaw)
          val _tmpPushInfoTimestampRaw: Long
          _tmpPushInfoTimestampRaw = _stmt.getLong(_columnIndexOfPushInfoTimestampRaw)
          val _tmpPushInfoActionRaw: Int
          _tmpPushInfoActionRaw = _stmt.getLong(_columnIndexOfPushInfoActionRaw).toInt()
          // The arguments are positional and must follow RequestConfigurationEntity's constructor
          // order. Swapping two timestamps would still compile.
          _result =
              RequestConfigurationEntity(_tmpDbId,_tmpPushConfigurationChangedTimestamp,_tmpPushConfigurationUploadedTimestamp,_tmpIdentitiesChangedTimestampRaw,_tmpIdentitiesUploadedTimestampRaw,_tmpConsentsChangedTimestampRaw,_tmpDeviceIdRaw,_tmpDeviceIdSendByCustomerInfoRaw,_tmpCustomerInfoTimestampRaw,_tmpCustomerInfoActionRaw,_tmpDeviceIdSendByPushInfoRaw,_tmpPushInfoTimestampRaw,_tmpPushInfoActionRaw)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally so the statement is freed on both the found and the empty path, and
        // when an exception is thrown.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Always returns an empty list, so this DAO reports no entity classes.
     */
    public fun getEntityClasses(): List<KClass<out Any>> = emptyList()
  }
}
