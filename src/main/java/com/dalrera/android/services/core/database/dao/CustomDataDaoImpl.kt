/*
 * Reads and writes CustomData rows (type, key, value) in a Room-managed SQLite table, turning
 * CustomDataType into text with one Converters instance on every write and back on every read.
 * Each method runs through performSuspending on the shared database: reads pass read-only without
 * a transaction, and writes pass not read-only inside a transaction. Inserts go through the single
 * insert adapter built in init.
 */
package com.dalrera.android.services.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.entity.CustomData
import app.database.entity.CustomDataType
import com.dalrera.android.services.core.database.converter.Converters
import kotlin.reflect.KClass

public class CustomDataDaoImpl(
  __db: RoomDatabase,
) : CustomDataDao {
  private val __db: RoomDatabase

  private val typeConverter: Converters

  private val __insertAdapterOfCustomData2: EntityInsertAdapter<CustomData>
  init {
    this.__db = __db
    this.typeConverter = Converters()
    this.__insertAdapterOfCustomData2 = object : EntityInsertAdapter<CustomData>() {
      // INSERT OR REPLACE deletes any existing row that clashes with the new one on a primary key
      // or unique constraint, then writes the new row, so re-inserting an entry updates it instead
      // of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `CustomData` (`type`,`key`,`value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CustomData) {
        // Placeholders are 1-based and follow the column order in the query: 1 is type, 2 is key,
        // 3 is value.
        statement.bindText(1, typeConverter.customDataTypeToString(entity.type))
        statement.bindText(2, entity.key)
        statement.bindText(3, entity.value)
      }
    }
  }

  public override suspend fun getAll(): List<CustomData> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT *  FROM CustomData"
    return@performSuspending _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _result: MutableList<CustomData> = mutableListOf()
      // step() returns false after the last row, so an empty table yields an empty list.
      while (_stmt.step()) {
        val _item: CustomData
        val _tmpType: CustomDataType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfType)
        // Each stored type string must convert back through the same converter that wrote it.
        _tmpType = typeConverter.stringToCustomDataType(_tmp)
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfKey)
        val _tmpValue: String
        _tmpValue = _stmt.getText(_columnIndexOfValue)
        _item = CustomData(_tmpType,_tmpKey,_tmpValue)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The whole list is written in one transaction; an empty list writes nothing.
   */
  public override suspend fun insertAll(list: List<CustomData>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCustomData2.insert(_connection, list)
  }

  /**
   * Deletes every row whose stored text equals the converted type; with no match, nothing is
   * removed.
   */
  public override suspend fun deleteByType(type: CustomDataType): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM CustomData WHERE type=?"
    _connection.prepare(_sql).use { _stmt ->
      val _argIndex: Int = 1
      val _tmp: String
      _tmp = typeConverter.customDataTypeToString(type)
      _stmt.bindText(_argIndex, _tmp)
      // One step runs the DELETE, which returns no rows.
      _stmt.step()
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM CustomData"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Maps rows the same way as getAll, limited to rows whose stored type matches the bound value.
   */
  public override suspend fun getByType(type: CustomDataType): List<CustomData> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT *  FROM CustomData WHERE type=?"
    return@performSuspending _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: String
      _tmp = typeConverter.customDataTypeToString(type)
      // The filter value is bound before the first step, so it applies when the query runs.
      _stmt.bindText(_argIndex, _tmp)
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _result: MutableList<CustomData> = mutableListOf()
      while (_stmt.step()) {
        val _item: CustomData
        val _tmpType: CustomDataType
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfType)
        _tmpType = typeConverter.stringToCustomDataType(_tmp_1)
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfKey)
        val _tmpValue: String
        _tmpValue = _stmt.getText(_columnIndexOfValue)
        _item = CustomData(_tmpType,_tmpKey,_tmpValue)
        _result.add(_item)
      }
      _result
    }
  }

  public companion object {
    public fun getTypes(): List<KClass<*>> = emptyList()
  }
}
