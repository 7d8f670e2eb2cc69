/*
 * Stores and reads Long values for each login and feature pair in the last_update table through
 * Room. Three statement adapters are created once per instance and each pairs fixed SQL with a
 * bind routine for insert-or-replace, delete or update. The write methods pass whole arrays to
 * those adapters inside performSuspending, which runs the block on a read-write connection inside
 * a transaction. The query methods prepare their own statement, bind login and feature by
 * position, and close the statement in finally. Only the read path runs read-only and outside a
 * transaction.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.LastUpdateEntity
import kotlin.reflect.KClass

@Suppress("ClassName", "DEPRECATION", "NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class LastUpdateDaoImpl(
  private val __db: RoomDatabase,
) : LastUpdateDao {
  /**
   * With OR REPLACE, SQLite removes a conflicting row before inserting, so inserting a pair that
   * is already stored overwrites its value instead of failing.
   */
  private val __insertAdapter: EntityInsertAdapter<LastUpdateEntity> = object :
      EntityInsertAdapter<LastUpdateEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `last_update` (`login`,`feature`,`last_update`) VALUES (?,?,?)"

    // Bind positions are 1-based and follow the column list in createQuery: login 1, feature 2,
    // last_update 3.
    protected override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
      statement.bindText(1, entity.login)
      statement.bindText(2, entity.feature)
      statement.bindLong(3, entity.lastUpdate)
    }
  }

  /**
   * Rows are matched on login and feature only, so the entity's lastUpdate plays no part in a
   * delete.
   */
  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<LastUpdateEntity> = object :
      EntityDeleteOrUpdateAdapter<LastUpdateEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `last_update` WHERE `login` = ? AND `feature` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
      statement.bindText(1, entity.login)
      statement.bindText(2, entity.feature)
    }
  }

  private val __updateAdapter: EntityDeleteOrUpdateAdapter<LastUpdateEntity> = object :
      EntityDeleteOrUpdateAdapter<LastUpdateEntity>() {
    // OR ABORT turns a constraint violation into an error that ends the statement.
    protected override fun createQuery(): String = "UPDATE OR ABORT `last_update` SET `login` = ?,`feature` = ?,`last_update` = ? WHERE `login` = ? AND `feature` = ?"

    // Positions 4 and 5 repeat the entity's own login and feature for the WHERE clause, so the row
    // is found by the values being written. For ("a", "f", 5), last_update becomes 5 where login
    // is "a" and feature is "f". A pair that is not stored matches no row, and nothing changes.
    protected override fun bind(statement: SQLiteStatement, entity: LastUpdateEntity) {
      statement.bindText(1, entity.login)
      statement.bindText(2, entity.feature)
      statement.bindLong(3, entity.lastUpdate)
      statement.bindText(4, entity.login)
      statement.bindText(5, entity.feature)
    }
  }

  public override suspend fun insert(`data`: Array<LastUpdateEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapter.insert(_connection, data)
    }
  }

  public override suspend fun delete(`data`: Array<LastUpdateEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapter.handleMultiple(_connection, data)
    }
  }

  public override suspend fun update(`data`: Array<LastUpdateEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapter.handleMultiple(_connection, data)
    }
  }

  /**
   * Returns the rows removed, read from the connection's change count right after the single step;
   * a table of three rows gives 3.
   */
  public override suspend fun deleteAll(): Int {
    val _sql: String = "DELETE FROM last_update"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Closing in finally releases the statement even when step throws.
      try {
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns 0 when no stored row has that login and feature.
   */
  public override suspend fun deleteByLoginAndFeature(login: String, feature: String): Int {
    val _sql: String = "DELETE FROM last_update WHERE login = ? AND feature = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, login)
        _argIndex = 2
        _stmt.bindText(_argIndex, feature)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByLoginAndFeature(login: String, feature: String): LastUpdateEntity? {
    val _sql: String = "SELECT * FROM last_update WHERE login = ? AND feature = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, login)
        _argIndex = 2
        _stmt.bindText(_argIndex, feature)
        // Because the query uses SELECT *, column positions are looked up by name, and a missing
        // column throws before any row is read.
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfFeature: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "last_update")
        val _result: LastUpdateEntity?
        if (_stmt.step()) {
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpFeature: String
          _tmpFeature = _stmt.getText(_columnIndexOfFeature)
          val _tmpLastUpdate: Long
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate)
          _result = LastUpdateEntity(_tmpLogin,_tmpFeature,_tmpLastUpdate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps to text or a Long, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
