/*
 * Stores and reads profile records in the `vinci_user_profiles` table through a Room database, one
 * row per `login` holding an optional `asc_id` and two string lists. Writes turn the lists into
 * text with StringListConverter.listToJson, and reads turn them back with jsonToList, so the two
 * must stay inverse for a stored list to come back unchanged. Bulk insert, delete and update use
 * adapters built once in the constructor, while deleteAll, deleteByLogin and getProfileByLogin
 * prepare their SQL on each call. Writes run as write transactions, and the lookup runs read-only
 * outside a transaction.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.converter.StringListConverter
import app.database.VinciUserProfilesEntity
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class VinciUserProfileDao_Impl(
  __db: RoomDatabase,
) : VinciUserProfileDao {
  /**
   * A single converter instance is shared by the insert and update adapters and by
   * getProfileByLogin.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __db: RoomDatabase

  private val __insertAdapterOfVinciUserProfilesEntity: EntityInsertAdapter<VinciUserProfilesEntity>

  private val __deleteAdapterOfVinciUserProfilesEntity: EntityDeleteOrUpdateAdapter<VinciUserProfilesEntity>

  private val __updateAdapterOfVinciUserProfilesEntity: EntityDeleteOrUpdateAdapter<VinciUserProfilesEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfVinciUserProfilesEntity = object : EntityInsertAdapter<VinciUserProfilesEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `vinci_user_profiles` (`login`,`asc_id`,`logins`,`suggested_logins`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VinciUserProfilesEntity) {
        statement.bindText(1, entity.login)
        // ascId is nullable, so a null value is bound as SQL NULL rather than as text;
        // getProfileByLogin maps NULL back to null.
        val _tmpAscIdValue: String? = entity.ascId
        if (_tmpAscIdValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpAscIdValue)
        }
        // Each list is written as one text value from listToJson, so a whole list lives in a
        // single column and cannot be queried element by element in SQL.
        val _tmp = __stringListConverter.listToJson(entity.logins)
        statement.bindText(3, _tmp)
        val _tmp_1 = __stringListConverter.listToJson(entity.suggestedLogins)
        statement.bindText(4, _tmp_1)
      }
    }
    this.__deleteAdapterOfVinciUserProfilesEntity = object : EntityDeleteOrUpdateAdapter<VinciUserProfilesEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `vinci_user_profiles` WHERE `login` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VinciUserProfilesEntity) {
        statement.bindText(1, entity.login)
      }
    }
    this.__updateAdapterOfVinciUserProfilesEntity = object : EntityDeleteOrUpdateAdapter<VinciUserProfilesEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `vinci_user_profiles` SET `login` = ?,`asc_id` = ?,`logins` = ?,`suggested_logins` = ? WHERE `login` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VinciUserProfilesEntity) {
        statement.bindText(1, entity.login)
        val _tmpAscIdValue: String? = entity.ascId
        if (_tmpAscIdValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpAscIdValue)
        }
        val _tmp = __stringListConverter.listToJson(entity.logins)
        statement.bindText(3, _tmp)
        val _tmp_1 = __stringListConverter.listToJson(entity.suggestedLogins)
        statement.bindText(4, _tmp_1)
        // Parameter 5 is the WHERE key and repeats parameter 1.
        statement.bindText(5, entity.login)
      }
    }
  }

  /**
   * All elements are inserted inside one transaction; an empty array writes nothing.
   */
  public override suspend fun insert(entities: Array<VinciUserProfilesEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVinciUserProfilesEntity.insert(_connection, entities)
  }

  public override suspend fun delete(entities: Array<VinciUserProfilesEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfVinciUserProfilesEntity.handleMultiple(_connection, entities)
  }

  /**
   * A profile whose login is not stored matches no row and is skipped without error.
   */
  public override suspend fun update(entities: Array<VinciUserProfilesEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVinciUserProfilesEntity.handleMultiple(_connection, entities)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM vinci_user_profiles"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the number of rows this DELETE removed: getTotalChangedRows is read on the same
   * connection right after step. For example, 0 means no profile had that login.
   */
  public override suspend fun deleteByLogin(login: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM vinci_user_profiles WHERE login = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex = 1
      _stmt.bindText(_argIndex, login)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getProfileByLogin(login: String): VinciUserProfilesEntity? {
    val _sql: String = "SELECT * FROM vinci_user_profiles WHERE login = ?"
    // Returns null when no row has the given login.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex = 1
        _stmt.bindText(_argIndex, login)
        // Column positions are looked up by name instead of trusting the SELECT * order; a missing
        // column throws before stepping.
        val _columnIndexOfLoginValue: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfAscIdValue: Int = getColumnIndexOrThrow(_stmt, "asc_id")
        val _columnIndexOfLoginsValue: Int = getColumnIndexOrThrow(_stmt, "logins")
        val _columnIndexOfSuggestedLoginsValue: Int = getColumnIndexOrThrow(_stmt, "suggested_logins")
        val _result: VinciUserProfilesEntity?
        if (_stmt.step()) {
          val _tmpLoginValue: String = _stmt.getText(_columnIndexOfLoginValue)
          val _tmpAscIdValue: String?
          if (_stmt.isNull(_columnIndexOfAscIdValue)) {
            _tmpAscIdValue = null
          } else {
            _tmpAscIdValue = _stmt.getText(_columnIndexOfAscIdValue)
          }
          val _tmp: String = _stmt.getText(_columnIndexOfLoginsValue)
          // Decoded with the same converter that encoded the list on insert or update, which
          // restores the stored text as a List.
          val _tmpLoginsValue: List<String> = __stringListConverter.jsonToList(_tmp)
          val _tmp_1: String = _stmt.getText(_columnIndexOfSuggestedLoginsValue)
          val _tmpSuggestedLoginsValue: List<String> = __stringListConverter.jsonToList(_tmp_1)
          _result = VinciUserProfilesEntity(_tmpLoginValue, _tmpAscIdValue, _tmpLoginsValue, _tmpSuggestedLoginsValue)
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
     * Returns an empty list; the StringListConverter used above is created directly as a field of
     * this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
