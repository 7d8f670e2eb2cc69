/*
 * Implements the license key set DAO on a Room database by running SQLite statements against the
 * licence_key_set table. Writes go through four adapters built once in init. Each adapter pairs an
 * SQL string with a bind step that copies entity fields into numbered placeholders. Reads prepare
 * a SELECT, resolve column indices by name, step through the rows and rebuild LicenseKeySetEntity
 * objects, closing the statement in a finally block. Every method runs synchronously through
 * performBlocking, so the caller waits until the database work finishes.
 */
package com.welvelia.android.exoplayer.v2.offline.licenseCache

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "MANAGED_TYPE_PARAMS_WITH_VARIANCE_ARGUMENT")
class LicenseKeySetDaoImpl(
  private val __db: RoomDatabase
) : LicenseKeySetDao {
  private val __insertAdapterOfLicenseKeySetEntity: EntityInsertAdapter<LicenseKeySetEntity>

  private val __replaceAdapterOfLicenseKeySetEntity: EntityInsertAdapter<LicenseKeySetEntity>

  private val __deleteAdapterOfLicenseKeySetEntity: EntityDeleteOrUpdateAdapter<LicenseKeySetEntity>

  private val __updateAdapterOfLicenseKeySetEntity: EntityDeleteOrUpdateAdapter<LicenseKeySetEntity>
  /**
   * The adapters are built once and reused by every call. Their column lists must stay in the same
   * order as their bind steps and match the entity's column names.
   */
  init {
    this.__insertAdapterOfLicenseKeySetEntity = object : EntityInsertAdapter<LicenseKeySetEntity>() {
      // OR ABORT makes an insert with an existing url raise a constraint error instead of changing
      // the stored row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `licence_key_set` (`url`,`offlineLicenseKeySetId`,`licenceValidityMs`,`licenseDurationMs`) VALUES (?,?,?,?)"

      // Placeholders are 1-based: 1 is the url (the entity's id), 2 the key set id blob, 3 the
      // validity and 4 the duration.
      protected override fun bind(statement: SQLiteStatement, entity: LicenseKeySetEntity) {
        statement.bindText(1, entity.id)
        statement.bindBlob(2, entity.offlineLicenseKeySetId)
        statement.bindLong(3, entity.licenceValidityMs)
        statement.bindLong(4, entity.licenseDurationMs)
      }
    }
    this.__replaceAdapterOfLicenseKeySetEntity = object : EntityInsertAdapter<LicenseKeySetEntity>() {
      // OR REPLACE removes any row with the same url before inserting, so replace() acts as an
      // upsert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `licence_key_set` (`url`,`offlineLicenseKeySetId`,`licenceValidityMs`,`licenseDurationMs`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LicenseKeySetEntity) {
        statement.bindText(1, entity.id)
        statement.bindBlob(2, entity.offlineLicenseKeySetId)
        statement.bindLong(3, entity.licenceValidityMs)
        statement.bindLong(4, entity.licenseDurationMs)
      }
    }
    this.__deleteAdapterOfLicenseKeySetEntity = object : EntityDeleteOrUpdateAdapter<LicenseKeySetEntity>() {
      // Only the primary key is bound, so the other fields of the passed entity play no part, and
      // an unknown url deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `licence_key_set` WHERE `url` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LicenseKeySetEntity) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfLicenseKeySetEntity = object : EntityDeleteOrUpdateAdapter<LicenseKeySetEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `licence_key_set` SET `url` = ?,`offlineLicenseKeySetId` = ?,`licenceValidityMs` = ?,`licenseDurationMs` = ? WHERE `url` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LicenseKeySetEntity) {
        statement.bindText(1, entity.id)
        statement.bindBlob(2, entity.offlineLicenseKeySetId)
        statement.bindLong(3, entity.licenceValidityMs)
        statement.bindLong(4, entity.licenseDurationMs)
        // The fifth placeholder is the WHERE key. The row is found by the entity's own url, and
        // its url column is rewritten with that same value; if no row has that url, nothing
        // changes.
        statement.bindText(5, entity.id)
      }
    }
  }

  /**
   * The flags passed to performBlocking ask for a writable connection inside a transaction.
   */
  public override fun insert(licenseKeySet: LicenseKeySetEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLicenseKeySetEntity.insert(_connection, licenseKeySet)
  }

  public override fun replace(licenseKeySet: LicenseKeySetEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __replaceAdapterOfLicenseKeySetEntity.insert(_connection, licenseKeySet)
  }

  public override fun delete(licenseKeySet: LicenseKeySetEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfLicenseKeySetEntity.handle(_connection, licenseKeySet)
  }

  public override fun update(licenseKeySet: LicenseKeySetEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfLicenseKeySetEntity.handle(_connection, licenseKeySet)
  }

  public override fun getByUrl(url: String): LicenseKeySetEntity? {
    val _sql: String = "SELECT * FROM licence_key_set WHERE url=?"
    // Here the flags ask for a read-only connection without a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, url)
        // Column positions are looked up by name in the result, so a missing column throws here
        // rather than reading the wrong field.
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOfflineLicenseKeySetId: Int = getColumnIndexOrThrow(_stmt, "offlineLicenseKeySetId")
        val _columnIndexOfLicenceValidityMs: Int = getColumnIndexOrThrow(_stmt, "licenceValidityMs")
        val _columnIndexOfLicenseDurationMs: Int = getColumnIndexOrThrow(_stmt, "licenseDurationMs")
        val _result: LicenseKeySetEntity?
        if (_stmt.step()) {
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOfflineLicenseKeySetId: ByteArray
          _tmpOfflineLicenseKeySetId = _stmt.getBlob(_columnIndexOfOfflineLicenseKeySetId)
          val _tmpLicenceValidityMs: Long
          _tmpLicenceValidityMs = _stmt.getLong(_columnIndexOfLicenceValidityMs)
          val _tmpLicenseDurationMs: Long
          _tmpLicenseDurationMs = _stmt.getLong(_columnIndexOfLicenseDurationMs)
          _result = LicenseKeySetEntity(_tmpUrl,_tmpOfflineLicenseKeySetId,_tmpLicenceValidityMs,_tmpLicenseDurationMs)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows in the order SQLite yields them; an empty table gives an empty list.
   */
  public override fun getAll(): List<LicenseKeySetEntity> {
    val _sql: String = "SELECT * FROM licence_key_set"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOfflineLicenseKeySetId: Int = getColumnIndexOrThrow(_stmt, "offlineLicenseKeySetId")
        val _columnIndexOfLicenceValidityMs: Int = getColumnIndexOrThrow(_stmt, "licenceValidityMs")
        val _columnIndexOfLicenseDurationMs: Int = getColumnIndexOrThrow(_stmt, "licenseDurationMs")
        val _result: MutableList<LicenseKeySetEntity> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: LicenseKeySetEntity
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOfflineLicenseKeySetId: ByteArray
          _tmpOfflineLicenseKeySetId = _stmt.getBlob(_columnIndexOfOfflineLicenseKeySetId)
          val _tmpLicenceValidityMs: Long
          _tmpLicenceValidityMs = _stmt.getLong(_columnIndexOfLicenceValidityMs)
          val _tmpLicenseDurationMs: Long
          _tmpLicenseDurationMs = _stmt.getLong(_columnIndexOfLicenseDurationMs)
          _item = LicenseKeySetEntity(_tmpUrl,_tmpOfflineLicenseKeySetId,_tmpLicenceValidityMs,_tmpLicenseDurationMs)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the whole table with a writable connection in a transaction.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM licence_key_set"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE to completion, since it produces no rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column is bound and read directly as text, blob
     * or long.
     */
    public fun getConverterClasses(): List<KClass<out Any>> = emptyList()
  }
}
