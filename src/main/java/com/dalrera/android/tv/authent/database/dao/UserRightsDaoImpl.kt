/*
 * Persists one rights record per login, matched by login in every statement, in the
 * vinci_user_rights table through Room. Insert, delete and update go through three adapters, and
 * each adapter holds fixed SQL and a bind routine. The vararg write methods pass all entities to
 * an adapter inside performSuspending, using a read-write connection in a transaction. When
 * geolocation and the two rmc_sport fields are absent, they are written with bindNull, and they
 * are read back after isNull checks, so null survives a round trip. deleteByLogin and
 * getRightsByLogin prepare their own statements and close them in finally, and the read runs
 * read-only without a transaction.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.VinciUserRightsEntity
import kotlin.reflect.KClass

@Suppress("ClassName", "DEPRECATION", "NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class UserRightsDaoImpl(
  private val __db: RoomDatabase,
) : VinciUserRightsDao {
  private val __insertAdapter: EntityInsertAdapter<VinciUserRightsEntity> = object :
      EntityInsertAdapter<VinciUserRightsEntity>() {
    // OR REPLACE makes a second insert of a conflicting row replace the stored row instead of
    // failing.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vinci_user_rights` (`login`,`geolocation`,`rmc_sport_offer`,`rmc_sport_status`) VALUES (?,?,?,?)"

    // Each nullable field is checked before binding: null goes to bindNull and any other value to
    // bindText, which keeps SQL NULL distinct from every text value. Positions follow the column
    // list: login 1, geolocation 2, rmc_sport_offer 3, rmc_sport_status 4.
    protected override fun bind(statement: SQLiteStatement, entity: VinciUserRightsEntity) {
      statement.bindText(1, entity.login)
      val _tmpGeolocation: String? = entity.geolocation
      if (_tmpGeolocation == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpGeolocation)
      }
      val _tmpRmcSportOffer: String? = entity.rmcSportOffer
      if (_tmpRmcSportOffer == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpRmcSportOffer)
      }
      val _tmpRmcSportStatus: String? = entity.rmcSportStatus
      if (_tmpRmcSportStatus == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpRmcSportStatus)
      }
    }
  }

  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<VinciUserRightsEntity> = object :
      EntityDeleteOrUpdateAdapter<VinciUserRightsEntity>() {
    // Only login is bound, so the entity's other fields have no effect on which row is deleted.
    protected override fun createQuery(): String = "DELETE FROM `vinci_user_rights` WHERE `login` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: VinciUserRightsEntity) {
      statement.bindText(1, entity.login)
    }
  }

  private val __updateAdapter: EntityDeleteOrUpdateAdapter<VinciUserRightsEntity> = object :
      EntityDeleteOrUpdateAdapter<VinciUserRightsEntity>() {
    // OR ABORT makes a constraint violation raise an error for the statement.
    protected override fun createQuery(): String = "UPDATE OR ABORT `vinci_user_rights` SET `login` = ?,`geolocation` = ?,`rmc_sport_offer` = ?,`rmc_sport_status` = ? WHERE `login` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: VinciUserRightsEntity) {
      statement.bindText(1, entity.login)
      val _tmpGeolocation: String? = entity.geolocation
      if (_tmpGeolocation == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpGeolocation)
      }
      val _tmpRmcSportOffer: String? = entity.rmcSportOffer
      if (_tmpRmcSportOffer == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpRmcSportOffer)
      }
      val _tmpRmcSportStatus: String? = entity.rmcSportStatus
      if (_tmpRmcSportStatus == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpRmcSportStatus)
      }
      // Position 5 feeds the WHERE login from the same entity, so only the row whose login equals
      // the entity's login changes. For example, login "u" with geolocation null sets that row's
      // geolocation to NULL and leaves other logins untouched.
      statement.bindText(5, entity.login)
    }
  }

  /**
   * vararg lets callers pass zero or more entities; with none, the adapter binds no rows.
   */
  public override suspend fun insert(vararg `data`: VinciUserRightsEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapter.insert(_connection, data)
    }
  }

  public override suspend fun delete(vararg `data`: VinciUserRightsEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapter.handleMultiple(_connection, data)
    }
  }

  public override suspend fun update(vararg `data`: VinciUserRightsEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapter.handleMultiple(_connection, data)
    }
  }

  /**
   * Unlike deleteByLogin, this method reads no changed-row count, so callers learn nothing about
   * how many rows were removed.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM vinci_user_rights"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Closing in finally releases the statement even if step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns how many rows had that login, taken from the connection's change count right after the
   * step, or 0 when none matched.
   */
  public override suspend fun deleteByLogin(login: String): Int {
    val _sql: String = "DELETE FROM vinci_user_rights WHERE login = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, login)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getRightsByLogin(login: String): VinciUserRightsEntity? {
    val _sql: String = "SELECT * FROM vinci_user_rights WHERE login = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, login)
        // Column positions are resolved by name before stepping because SELECT * fixes no order;
        // getColumnIndexOrThrow throws if a column is missing.
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfGeolocation: Int = getColumnIndexOrThrow(_stmt, "geolocation")
        val _columnIndexOfRmcSportOffer: Int = getColumnIndexOrThrow(_stmt, "rmc_sport_offer")
        val _columnIndexOfRmcSportStatus: Int = getColumnIndexOrThrow(_stmt, "rmc_sport_status")
        val _result: VinciUserRightsEntity?
        if (_stmt.step()) {
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpGeolocation: String?
          if (_stmt.isNull(_columnIndexOfGeolocation)) {
            _tmpGeolocation = null
          } else {
            _tmpGeolocation = _stmt.getText(_columnIndexOfGeolocation)
          }
          val _tmpRmcSportOffer: String?
          if (_stmt.isNull(_columnIndexOfRmcSportOffer)) {
            _tmpRmcSportOffer = null
          } else {
            _tmpRmcSportOffer = _stmt.getText(_columnIndexOfRmcSportOffer)
          }
          val _tmpRmcSportStatus: String?
          if (_stmt.isNull(_columnIndexOfRmcSportStatus)) {
            _tmpRmcSportStatus = null
          } else {
            _tmpRmcSportStatus = _stmt.getText(_columnIndexOfRmcSportStatus)
          }
          _result = VinciUserRightsEntity(_tmpLogin,_tmpGeolocation,_tmpRmcSportOffer,_tmpRmcSportStatus)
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
     * All columns are plain text, so the list of required type converters is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
