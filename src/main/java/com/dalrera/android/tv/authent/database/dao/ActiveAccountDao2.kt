/*
 * Implements the active-account DAO on a Room database, storing rows of the `active_account` table
 * with a `login` and an `account_type` column. Three statement adapters are built once in the
 * constructor and serve the bulk insert, delete and update methods, while the remaining methods
 * prepare their own SQL on each call. Every write runs through performSuspending as a write
 * transaction. Reads either run once or, in getAccountFlow, run again whenever Room reports a
 * change to `active_account`. Each read maps only the first row returned, so callers see at most
 * one account.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.ActiveAccountEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ActiveAccountDao_Impl(
  __db: RoomDatabase,
) : ActiveAccountDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfActiveAccountEntity: EntityInsertAdapter<ActiveAccountEntity>

  private val __deleteAdapterOfActiveAccountEntity: EntityDeleteOrUpdateAdapter<ActiveAccountEntity>

  private val __updateAdapterOfActiveAccountEntity: EntityDeleteOrUpdateAdapter<ActiveAccountEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfActiveAccountEntity = object : EntityInsertAdapter<ActiveAccountEntity>() {
      // On a uniqueness conflict, REPLACE removes the clashing row and writes the new one, so
      // inserting an account that is already stored overwrites it instead of throwing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `active_account` (`login`,`account_type`) VALUES (?,?)"

      // Bind indices are 1-based and follow the column order in the INSERT text: login goes to 1
      // and accountType to 2.
      protected override fun bind(statement: SQLiteStatement, entity: ActiveAccountEntity) {
        statement.bindText(1, entity.login)
        statement.bindText(2, entity.accountType)
      }
    }
    this.__deleteAdapterOfActiveAccountEntity = object : EntityDeleteOrUpdateAdapter<ActiveAccountEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `active_account` WHERE `login` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ActiveAccountEntity) {
        statement.bindText(1, entity.login)
      }
    }
    this.__updateAdapterOfActiveAccountEntity = object : EntityDeleteOrUpdateAdapter<ActiveAccountEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `active_account` SET `login` = ?,`account_type` = ? WHERE `login` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ActiveAccountEntity) {
        statement.bindText(1, entity.login)
        statement.bindText(2, entity.accountType)
        // Parameter 3 repeats login as the row key; an entity whose login is not stored matches no
        // row and is ignored without error.
        statement.bindText(3, entity.login)
      }
    }
  }

  /**
   * The adapter binds and runs the INSERT once per array element, all inside the single
   * transaction opened here; an empty array writes nothing.
   */
  public override suspend fun insert(entities: Array<ActiveAccountEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfActiveAccountEntity.insert(_connection, entities)
  }

  /**
   * handleMultiple runs the DELETE once per entity, keyed only by login, so the other fields of
   * each entity do not affect which row is removed.
   */
  public override suspend fun delete(entities: Array<ActiveAccountEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfActiveAccountEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun update(entities: Array<ActiveAccountEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfActiveAccountEntity.handleMultiple(_connection, entities)
  }

  /**
   * Clears the whole table; closing the statement in finally releases it even if step throws.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM active_account"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun getAccountFlow(): Flow<ActiveAccountEntity?> {
    val _sql: String = "SELECT * FROM active_account"
    // The flow is tied to the table name, so any write to active_account through this database,
    // including the methods above, makes it rerun the query and emit again; it emits null while
    // the table is empty.
    return createFlow(__db, false, arrayOf("active_account")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name rather than assumed from the SELECT * order, and a missing
        // column throws here before any row is read.
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfAccountType: Int = getColumnIndexOrThrow(_stmt, "account_type")
        val _result: ActiveAccountEntity?
        if (_stmt.step()) {
          val _tmpLogin: String = _stmt.getText(_columnIndexOfLogin)
          val _tmpAccountType: String = _stmt.getText(_columnIndexOfAccountType)
          _result = ActiveAccountEntity(_tmpLogin, _tmpAccountType)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAccount(): ActiveAccountEntity? {
    val _sql: String = "SELECT * FROM active_account"
    // One-shot counterpart of getAccountFlow, run read-only and outside a transaction per the
    // true/false flags.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfAccountType: Int = getColumnIndexOrThrow(_stmt, "account_type")
        val _result: ActiveAccountEntity?
        if (_stmt.step()) {
          val _tmpLogin: String = _stmt.getText(_columnIndexOfLogin)
          val _tmpAccountType: String = _stmt.getText(_columnIndexOfAccountType)
          _result = ActiveAccountEntity(_tmpLogin, _tmpAccountType)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateAccountType(login: String, accountType: String) {
    // Changes only account_type for the given login; an unknown login updates no row, and the
    // result of step is not checked.
    val _sql: String = "UPDATE active_account SET account_type = ? WHERE login = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, accountType)
        _stmt.bindText(2, login)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no type converters are requested from outside for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
