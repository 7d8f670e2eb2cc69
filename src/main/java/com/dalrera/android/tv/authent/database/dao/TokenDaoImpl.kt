/*
 * Implements TokenDao against the given Room database, mapping TokenEntity objects to rows of the
 * token table and back. Each public method hands a block to performSuspending: writes run on a
 * writable connection inside a transaction, and reads run on a read-only connection without one.
 * Batch insert, update and delete go through the three private adapter classes, each of which
 * supplies its SQL and binds an entity's fields to positional parameters. The other methods
 * prepare their own statement and close it in a finally block. Every lookup, update and per-row
 * delete matches rows by login.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.TokenEntity
import kotlin.reflect.KClass

/**
 * The suppressed warnings cover the double-underscore and underscore-prefixed names used
 * throughout the class.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class TokenDaoImpl(
  private val __db: RoomDatabase,
) : TokenDao {
  /**
   * Adapters are built once per DAO and reused by every call; each batch call prepares the
   * adapter's statement on the connection it is handed.
   */
  private val __insertAdapterOfTokenEntity: EntityInsertAdapter<TokenEntity> = TokenDaoImpl.TokenInsertAdapter()

  private val __deleteAdapterOfTokenEntity: EntityDeleteOrUpdateAdapter<TokenEntity> = TokenDaoImpl.TokenDeleteAdapter()

  private val __updateAdapterOfTokenEntity: EntityDeleteOrUpdateAdapter<TokenEntity> = TokenDaoImpl.TokenUpdateAdapter()

  /**
   * Deletes one row per entity, keyed by its login only, so the entity's other fields do not
   * matter; an empty array deletes nothing.
   */
  public override suspend fun delete(tokens: Array<TokenEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTokenEntity.handleMultiple(_connection, tokens)
  }

  /**
   * An entity that conflicts with an existing row on a uniqueness constraint replaces that row
   * instead of failing.
   */
  public override suspend fun insert(tokens: Array<TokenEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTokenEntity.insert(_connection, tokens)
  }

  /**
   * Finds each row by the entity's login and rewrites every column, so a login cannot be renamed;
   * an entity whose login has no row changes nothing and raises no error.
   */
  public override suspend fun update(tokens: Array<TokenEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTokenEntity.handleMultiple(_connection, tokens)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmtTemp: SQLiteStatement = _connection.prepare("DELETE FROM token")
    try {
      // A single step() runs the unfiltered DELETE, which removes every stored token and yields no
      // rows.
      _stmtTemp.step()
    } finally {
      _stmtTemp.close()
    }
  }

  /**
   * Returns null when no row has this login; if several rows match, only the first one stepped is
   * returned.
   */
  public override suspend fun getTokenByLogin(login: String): TokenEntity? = performSuspending(__db, true, false) { _connection ->
    val _stmtTemp: SQLiteStatement = _connection.prepare("SELECT * FROM token WHERE login = ?")
    try {
      var _argIndex: Int = 1
      _stmtTemp.bindText(_argIndex, login)
      // Columns are located by name, so the query relies on SELECT * containing these four; a
      // missing column makes getColumnIndexOrThrow throw.
      val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmtTemp, "login")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmtTemp, "token")
      val _columnIndexOfLastUpdateTimestamp: Int = getColumnIndexOrThrow(_stmtTemp, "last_update_timestamp")
      val _columnIndexOfExpirationTimestamp: Int = getColumnIndexOrThrow(_stmtTemp, "expiration_timestamp")
      val _result: TokenEntity?
      if (_stmtTemp.step()) {
        val _tmpLogin: String
        _tmpLogin = _stmtTemp.getText(_columnIndexOfLogin)
        val _tmpToken: String
        _tmpToken = _stmtTemp.getText(_columnIndexOfToken)
        val _tmpLastUpdateTimestamp: Long
        _tmpLastUpdateTimestamp = _stmtTemp.getLong(_columnIndexOfLastUpdateTimestamp)
        val _tmpExpirationTimestamp: Long
        _tmpExpirationTimestamp = _stmtTemp.getLong(_columnIndexOfExpirationTimestamp)
        _result = TokenEntity(_tmpLogin,_tmpToken,_tmpLastUpdateTimestamp,_tmpExpirationTimestamp)
      } else {
        _result = null
      }
      _result
    } finally {
      // Closing in finally releases the statement even when binding or reading throws.
      _stmtTemp.close()
    }
  }

  /**
   * Unlike delete(tokens), this takes a bare login and reports no count; a login with no row is
   * not an error.
   */
  public override suspend fun deleteByLogin(login: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmtTemp: SQLiteStatement = _connection.prepare("DELETE FROM token WHERE login = ?")
    try {
      var _argIndex: Int = 1
      _stmtTemp.bindText(_argIndex, login)
      _stmtTemp.step()
    } finally {
      _stmtTemp.close()
    }
  }

  private class TokenInsertAdapter : EntityInsertAdapter<TokenEntity>() {
    /**
     * The column order here must match the bind indices below: login, token, last update time,
     * then expiration time.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `token` (`login`,`token`,`last_update_timestamp`,`expiration_timestamp`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TokenEntity) {
      statement.bindText(1, entity.login)
      statement.bindText(2, entity.token)
      statement.bindLong(3, entity.lastUpdateTimestamp)
      statement.bindLong(4, entity.expirationTimestamp)
    }
  }

  private class TokenDeleteAdapter : EntityDeleteOrUpdateAdapter<TokenEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `token` WHERE `login` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TokenEntity) {
      // Only the login is bound, matching the single placeholder of the delete query.
      statement.bindText(1, entity.login)
    }
  }

  private class TokenUpdateAdapter : EntityDeleteOrUpdateAdapter<TokenEntity>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `token` SET `login` = ?,`token` = ?,`last_update_timestamp` = ?,`expiration_timestamp` = ? WHERE `login` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TokenEntity) {
      statement.bindText(1, entity.login)
      statement.bindText(2, entity.token)
      statement.bindLong(3, entity.lastUpdateTimestamp)
      statement.bindLong(4, entity.expirationTimestamp)
      // Parameter 5 is the WHERE placeholder and receives the same login as the SET value in
      // parameter 1.
      statement.bindText(5, entity.login)
    }
  }

  public companion object {
    /**
     * The list is empty because every column is bound and read directly as text or long, so no
     * type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
