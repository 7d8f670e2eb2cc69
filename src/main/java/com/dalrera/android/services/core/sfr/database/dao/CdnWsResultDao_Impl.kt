/*
 * Maps CdnWsResult objects to rows of dalrera_core_sfr_cdn_ws_result and back through Room's
 * connection helpers. Writes go through one insert adapter that replaces a conflicting row, and
 * each read rebuilds objects column by column, storing isSuccessful as 1 or 0. Each query prepares
 * its statement inside the connection block and closes it in finally, so the statement never
 * outlives the block. The Boolean flags passed to performBlocking and performSuspending ask for a
 * read-only connection without a transaction on reads and a writable transaction on writes.
 */
package com.dalrera.android.services.core.sfr.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.sfr.ws.model.CdnWsResult
import kotlin.reflect.KClass

/**
 * Room DAO for dalrera_core_sfr_cdn_ws_result. The insert blocks the calling thread, while reads
 * and deletes suspend.
 */
@Suppress("UNCHECKED_CAST")
class CdnWsResultDao_Impl(
  db: RoomDatabase,
) : CdnWsResultDao {
  private val db: RoomDatabase

  /**
   * Built once in init and reused for every insert; the SQL names five columns, and bind must fill
   * placeholders 1 to 5 in that same order.
   */
  private val __insertAdapterOfCdnWsResult: EntityInsertAdapter<CdnWsResult>
  init {
    this.db = db
    this.__insertAdapterOfCdnWsResult = object : EntityInsertAdapter<CdnWsResult>() {
      // OR REPLACE means a row that clashes with an existing key or unique constraint replaces the
      // old row instead of failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `dalrera_core_sfr_cdn_ws_result` (`service`,`success`,`local_ts`,`version`,`error_type`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CdnWsResult) {
        statement.bindText(1, entity.service)
        // SQLite has no Boolean type, so true is stored as 1 and false as 0; the readers turn any
        // non-zero value back into true, so a stored 2 would also read as true.
        val _tmp: Int = if (entity.isSuccessful) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.localTs)
        statement.bindText(4, entity.version)
        statement.bindText(5, entity.errorType)
      }
    }
  }

  public override fun insertCdnResult(cdnWsResult: CdnWsResult) {
    // isReadOnly is false and inTransaction is true, so the insert runs in a writable transaction
    // on the calling thread.
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfCdnWsResult.insert(_connection, cdnWsResult)
    }
  }

  public override suspend fun getAllCdnResults(): List<CdnWsResult> {
    val _sql: String = "SELECT * FROM dalrera_core_sfr_cdn_ws_result"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before stepping, and a missing column throws
        // here instead of reading the wrong field.
        val _columnIndexOfService: Int = getColumnIndexOrThrow(_stmt, "service")
        val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "success")
        val _columnIndexOfLocalTs: Int = getColumnIndexOrThrow(_stmt, "local_ts")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "error_type")
        val _result: MutableList<CdnWsResult> = mutableListOf()
        // Each step moves to the next row; an empty table gives an empty list, not null.
        while (_stmt.step()) {
          val _item: CdnWsResult
          val _tmpService: String
          _tmpService = _stmt.getText(_columnIndexOfService)
          val _tmpIsSuccessful: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSuccess).toInt()
          _tmpIsSuccessful = _tmp != 0
          val _tmpLocalTs: Long
          _tmpLocalTs = _stmt.getLong(_columnIndexOfLocalTs)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpErrorType: String
          _tmpErrorType = _stmt.getText(_columnIndexOfErrorType)
          _item =
              CdnWsResult(_tmpService,_tmpIsSuccessful,_tmpLocalTs,_tmpVersion,_tmpErrorType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCdnResultByService(service: String): CdnWsResult? {
    // LIMIT 1 keeps at most one row even if several share this service; with no ORDER BY, which
    // one comes back is up to SQLite.
    val _sql: String =
        "SELECT * FROM dalrera_core_sfr_cdn_ws_result WHERE service = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, service)
        val _columnIndexOfService: Int = getColumnIndexOrThrow(_stmt, "service")
        val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "success")
        val _columnIndexOfLocalTs: Int = getColumnIndexOrThrow(_stmt, "local_ts")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "error_type")
        val _result: CdnWsResult?
        if (_stmt.step()) {
          val _tmpService: String
          _tmpService = _stmt.getText(_columnIndexOfService)
          val _tmpIsSuccessful: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSuccess).toInt()
          _tmpIsSuccessful = _tmp != 0
          val _tmpLocalTs: Long
          _tmpLocalTs = _stmt.getLong(_columnIndexOfLocalTs)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpErrorType: String
          _tmpErrorType = _stmt.getText(_columnIndexOfErrorType)
          _result =
              CdnWsResult(_tmpService,_tmpIsSuccessful,_tmpLocalTs,_tmpVersion,_tmpErrorType)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllCdnResults() {
    val _sql: String = "DELETE FROM dalrera_core_sfr_cdn_ws_result"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the whole DELETE; nothing is read back, so the number of removed rows is
        // not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteCdnResultByService(service: String): Int {
    val _sql: String = "DELETE FROM dalrera_core_sfr_cdn_ws_result WHERE service = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, service)
        _stmt.step()
        // changes() reports the rows touched by the latest statement on this connection, which is
        // the DELETE just stepped in the same transaction; e.g. two rows with this service give 2,
        // and none gives 0.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is bound and read as a plain type with no type converter.
     */
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
