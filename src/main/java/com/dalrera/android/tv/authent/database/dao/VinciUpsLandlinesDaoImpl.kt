/*
 * Implements UpsLandlinesDao over the vinci_ups_landline table, turning VinciUpsLandlineEntity
 * objects into rows and back. Writes run through performSuspending on a writable connection in a
 * transaction, and reads run on a read-only connection without one. setUpsLandlines instead wraps
 * the interface's default logic in one transaction. Four private adapters hold the batch SQL: two
 * inserts that differ only in conflict handling, plus a delete and an update that match rows by
 * the nullable id. The login query and the full listing share one row-to-entity mapping, which
 * reads id as null when the column is NULL.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.VinciUpsLandlineEntity
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class VinciUpsLandlinesDaoImpl(
  private val __db: RoomDatabase,
) : UpsLandlinesDao {
  /**
   * This replace-on-conflict insert is used by insert(array).
   */
  private val __insertAdapterOfVinciUpsLandlineEntity: EntityInsertAdapter<VinciUpsLandlineEntity> = VinciUpsLandlinesDaoImpl.LandlineReplaceInsertAdapter()

  /**
   * This abort-on-conflict insert is used by insertAll(list); the two insert adapters differ only
   * in their conflict clause.
   */
  private val __insertAdapterOfVinciUpsLandlineEntity_1: EntityInsertAdapter<VinciUpsLandlineEntity> = VinciUpsLandlinesDaoImpl.LandlineAbortInsertAdapter()

  private val __deleteAdapterOfVinciUpsLandlineEntity: EntityDeleteOrUpdateAdapter<VinciUpsLandlineEntity> = VinciUpsLandlinesDaoImpl.LandlineDeleteAdapter()

  private val __updateAdapterOfVinciUpsLandlineEntity: EntityDeleteOrUpdateAdapter<VinciUpsLandlineEntity> = VinciUpsLandlinesDaoImpl.LandlineUpdateAdapter()

  /**
   * Matches rows by id, not login. An entity with a null id binds NULL, and because id = NULL is
   * never true in SQL, such an entity deletes nothing.
   */
  public override suspend fun delete(landlines: Array<VinciUpsLandlineEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfVinciUpsLandlineEntity.handleMultiple(_connection, landlines)
  }

  /**
   * An entity that conflicts with an existing row on a uniqueness constraint replaces that row.
   */
  public override suspend fun insert(landlines: Array<VinciUpsLandlineEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVinciUpsLandlineEntity.insert(_connection, landlines)
  }

  /**
   * Finds each row by id and rewrites every column; a null id matches no row, and a constraint
   * violation aborts the statement with an exception.
   */
  public override suspend fun update(landlines: Array<VinciUpsLandlineEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVinciUpsLandlineEntity.handleMultiple(_connection, landlines)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmtTemp: SQLiteStatement = _connection.prepare("DELETE FROM vinci_ups_landline")
    try {
      // The unfiltered DELETE empties the table for every login; its single step yields no rows.
      _stmtTemp.step()
    } finally {
      _stmtTemp.close()
    }
  }

  /**
   * Rows come back in whatever order SQLite returns, since the query has no ORDER BY; an empty
   * table gives an empty list.
   */
  public override suspend fun getAll(): List<VinciUpsLandlineEntity> = performSuspending(__db, true, false) { _connection ->
    val _stmtTemp: SQLiteStatement = _connection.prepare("SELECT * FROM vinci_ups_landline")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtTemp, "id")
      val _columnIndexOfSiebelId: Int = getColumnIndexOrThrow(_stmtTemp, "siebel_id")
      val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmtTemp, "login")
      val _columnIndexOfNdi: Int = getColumnIndexOrThrow(_stmtTemp, "ndi")
      val _result: MutableList<VinciUpsLandlineEntity> = mutableListOf()
      while (_stmtTemp.step()) {
        val _item: VinciUpsLandlineEntity
        val _tmpId: Long?
        if (_stmtTemp.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmtTemp.getLong(_columnIndexOfId)
        }
        val _tmpSiebelId: String
        _tmpSiebelId = _stmtTemp.getText(_columnIndexOfSiebelId)
        val _tmpLogin: String
        _tmpLogin = _stmtTemp.getText(_columnIndexOfLogin)
        val _tmpNdi: String
        _tmpNdi = _stmtTemp.getText(_columnIndexOfNdi)
        _item = VinciUpsLandlineEntity(_tmpId,_tmpSiebelId,_tmpLogin,_tmpNdi)
        _result.add(_item)
      }
      _result
    } finally {
      _stmtTemp.close()
    }
  }

  /**
   * Returns the number of rows the DELETE removed.
   */
  public override suspend fun deleteByLogin(login: String): Int = performSuspending(__db, false, true) { _connection ->
    val _stmtTemp: SQLiteStatement = _connection.prepare("DELETE FROM vinci_ups_landline WHERE login = ?")
    try {
      var _argIndex: Int = 1
      _stmtTemp.bindText(_argIndex, login)
      _stmtTemp.step()
      // The count is read on the same connection right after step() and before close, so it
      // reflects this DELETE; for example, a login with three landlines gives 3 and an unknown
      // login gives 0.
      getTotalChangedRows(_connection)
    } finally {
      _stmtTemp.close()
    }
  }

  /**
   * Uses the abort adapter, so a conflicting row makes SQLite raise an error that leaves the
   * block. The transaction is then not committed, and earlier rows of the same list are not kept
   * either.
   */
  public override suspend fun insertAll(landlines: List<VinciUpsLandlineEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVinciUpsLandlineEntity_1.insert(_connection, landlines)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun setUpsLandlines(login: String, landlines: List<VinciUpsLandlineEntity>) {
    // Any DAO calls made by the default body join this transaction, so their writes are committed
    // together or not at all.
    performInTransactionSuspending(__db) {
      // The super@ qualifier reaches the interface's default body; an unqualified call would
      // recurse into this override.
      super@VinciUpsLandlinesDaoImpl.setUpsLandlines(login, landlines)
    }
  }

  /**
   * Uses the same mapping as getAll, restricted to one login; no match yields an empty list, not
   * null.
   */
  public override suspend fun findByLogin(login: String): List<VinciUpsLandlineEntity> = performSuspending(__db, true, false) { _connection ->
    val _stmtTemp: SQLiteStatement = _connection.prepare("SELECT * FROM vinci_ups_landline WHERE login = ?")
    try {
      var _argIndex: Int = 1
      _stmtTemp.bindText(_argIndex, login)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtTemp, "id")
      val _columnIndexOfSiebelId: Int = getColumnIndexOrThrow(_stmtTemp, "siebel_id")
      val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmtTemp, "login")
      val _columnIndexOfNdi: Int = getColumnIndexOrThrow(_stmtTemp, "ndi")
      val _result: MutableList<VinciUpsLandlineEntity> = mutableListOf()
      while (_stmtTemp.step()) {
        val _item: VinciUpsLandlineEntity
        val _tmpId: Long?
        if (_stmtTemp.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmtTemp.getLong(_columnIndexOfId)
        }
        val _tmpSiebelId: String
        _tmpSiebelId = _stmtTemp.getText(_columnIndexOfSiebelId)
        val _tmpLogin: String
        _tmpLogin = _stmtTemp.getText(_columnIndexOfLogin)
        val _tmpNdi: String
        _tmpNdi = _stmtTemp.getText(_columnIndexOfNdi)
        _item = VinciUpsLandlineEntity(_tmpId,_tmpSiebelId,_tmpLogin,_tmpNdi)
        _result.add(_item)
      }
      _result
    } finally {
      _stmtTemp.close()
    }
  }

  private class LandlineReplaceInsertAdapter : EntityInsertAdapter<VinciUpsLandlineEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vinci_ups_landline` (`id`,`siebel_id`,`login`,`ndi`) VALUES (?,?,?,?)"

    /**
     * A null id is bound as SQL NULL rather than skipped, which keeps the four positional
     * parameters aligned with the column list.
     */
    protected override fun bind(statement: SQLiteStatement, entity: VinciUpsLandlineEntity) {
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId)
      }
      statement.bindText(2, entity.siebelId)
      statement.bindText(3, entity.login)
      statement.bindText(4, entity.ndi)
    }
  }

  private class LandlineAbortInsertAdapter : EntityInsertAdapter<VinciUpsLandlineEntity>() {
    /**
     * Uses the same columns and binding as the replace adapter; only the OR ABORT clause differs.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `vinci_ups_landline` (`id`,`siebel_id`,`login`,`ndi`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: VinciUpsLandlineEntity) {
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId)
      }
      statement.bindText(2, entity.siebelId)
      statement.bindText(3, entity.login)
      statement.bindText(4, entity.ndi)
    }
  }

  private class LandlineDeleteAdapter : EntityDeleteOrUpdateAdapter<VinciUpsLandlineEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `vinci_ups_landline` WHERE `id` = ?"

    /**
     * Binds only the key, so siebelId, login and ndi have no effect on which row is deleted.
     */
    protected override fun bind(statement: SQLiteStatement, entity: VinciUpsLandlineEntity) {
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId)
      }
    }
  }

  private class LandlineUpdateAdapter : EntityDeleteOrUpdateAdapter<VinciUpsLandlineEntity>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `vinci_ups_landline` SET `id` = ?,`siebel_id` = ?,`login` = ?,`ndi` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: VinciUpsLandlineEntity) {
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId)
      }
      statement.bindText(2, entity.siebelId)
      statement.bindText(3, entity.login)
      statement.bindText(4, entity.ndi)
      // The id is read again for WHERE placeholder 5, so the update both sets and matches on the
      // same value and cannot move a row to a new id.
      val _tmpId_1: Long? = entity.id
      if (_tmpId_1 == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpId_1)
      }
    }
  }

  public companion object {
    /**
     * The list is empty because all four columns map directly to long or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
