/*
 * Stores and loads MoreInfoDataEntity rows in dalrera_core_sfr_more_info, which queries select by
 * device and type. The insert adapter writes a whole list at once, turning the language list into
 * one text value with Converter, and getMoreInfo reverses that with Converter.getStringListFrom
 * when it rebuilds each entity. Nullable columns are bound as SQL NULL and read back as null only
 * after isNull is checked. countMoreInfo and deleteAllMoreInfo work on the whole table without
 * filters.
 */
package com.dalrera.android.services.core.sfr.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.sfr.database.Converter
import com.dalrera.android.services.core.sfr.database.MoreInfoDataEntity
import kotlin.reflect.KClass

/**
 * Room DAO for dalrera_core_sfr_more_info. Every call suspends, and writes run in a transaction.
 */
@Suppress("UNCHECKED_CAST")
class MoreInfoDao_Impl(
  db: RoomDatabase,
) : MoreInfoDao {
  private val db: RoomDatabase

  private val __insertAdapterOfMoreInfoDataEntity: EntityInsertAdapter<MoreInfoDataEntity>
  init {
    this.db = db
    // Created once and shared by every insert call; placeholders 1 to 6 follow the column order in
    // the SQL.
    this.__insertAdapterOfMoreInfoDataEntity = object :
        EntityInsertAdapter<MoreInfoDataEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `dalrera_core_sfr_more_info` (`device`,`type`,`version`,`language`,`languageDefault`,`file`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MoreInfoDataEntity) {
        statement.bindText(1, entity.device)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.version)
        // The language list is stored as one serialized string; if Converter returns null the
        // column gets NULL, and getMoreInfo later passes that null back to
        // Converter.getStringListFrom.
        val _tmp: String? = Converter.toSerializedStringList(entity.language)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // Copied to a local val so Kotlin can smart-cast it to non-null for bindText, which it
        // cannot do on the mutable property itself.
        val _tmpLanguageDefault: String? = entity.languageDefault
        if (_tmpLanguageDefault == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLanguageDefault)
        }
        val _tmpFile: String? = entity.file
        if (_tmpFile == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpFile)
        }
      }
    }
  }

  public override suspend fun insertMoreInfo(list: List<MoreInfoDataEntity>) {
    // The whole list goes through one transaction, so if any row fails the entire batch is rolled
    // back; an empty list writes nothing.
    performSuspending(db, false, true) { _connection ->
      __insertAdapterOfMoreInfoDataEntity.insert(_connection, list)
    }
  }

  public override suspend fun deleteAllMoreInfo() {
    val _sql: String = "DELETE FROM dalrera_core_sfr_more_info"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step removes every row; no count is returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countMoreInfo(): Int {
    val _sql: String = "SELECT count(*) FROM dalrera_core_sfr_more_info"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // count(*) always yields one row, so the 0 branch is taken only if the step returns no
        // row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMoreInfo(device: String, type: String): List<MoreInfoDataEntity> {
    // Both filters must match exactly; several rows may match, and with no ORDER BY their order is
    // whatever SQLite returns.
    val _sql: String = "SELECT * FROM dalrera_core_sfr_more_info WHERE device=? AND type=?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, device)
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfDevice: Int = getColumnIndexOrThrow(_stmt, "device")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfLanguageDefault: Int = getColumnIndexOrThrow(_stmt, "languageDefault")
        val _columnIndexOfFile: Int = getColumnIndexOrThrow(_stmt, "file")
        val _result: MutableList<MoreInfoDataEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MoreInfoDataEntity
          // Built with the no-argument constructor and then filled property by property from the
          // current row.
          _item = MoreInfoDataEntity()
          _item.device = _stmt.getText(_columnIndexOfDevice)
          _item.type = _stmt.getText(_columnIndexOfType)
          _item.version = _stmt.getText(_columnIndexOfVersion)
          // isNull is checked first so a NULL column becomes Kotlin null instead of being read
          // with getText.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLanguage)
          }
          _item.language = Converter.getStringListFrom(_tmp)
          val _tmpLanguageDefault: String?
          if (_stmt.isNull(_columnIndexOfLanguageDefault)) {
            _tmpLanguageDefault = null
          } else {
            _tmpLanguageDefault = _stmt.getText(_columnIndexOfLanguageDefault)
          }
          _item.languageDefault = _tmpLanguageDefault
          val _tmpFile: String?
          if (_stmt.isNull(_columnIndexOfFile)) {
            _tmpFile = null
          } else {
            _tmpFile = _stmt.getText(_columnIndexOfFile)
          }
          _item.file = _tmpFile
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty: Converter's functions are called directly on Converter, so no converter instance is
     * supplied here.
     */
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
