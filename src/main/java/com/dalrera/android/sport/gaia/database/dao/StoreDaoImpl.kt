/*
 * Implements StoreDao over Room for the `store` table. Three statement adapters are built once in
 * init and handle insert-or-replace, delete by id and update by id, while findById, getAll and
 * deleteAll prepare their own SQL on each call. Every call runs inside performSuspending, with
 * reads marked read-only and writes marked as needing a transaction. Entities and rows are mapped
 * field by field in a fixed column order: the accessible flag is stored as 0 or 1, the image list
 * as JSON text through the shared ImageConverter, and the channel EPG id as text or NULL.
 */
package com.dalrera.android.sport.gaia.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converter.ImageConverter
import entity2.ImageEntity
import entity2.StoreEntity
import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename", "ClassName", "PrivatePropertyName", "LocalVariableName", "FunctionName")
internal class StoreDaoImpl(
  __db: RoomDatabase,
) : StoreDao {
  private val __db: RoomDatabase

  /**
   * A single converter serves both write adapters and both read methods, so JSON written during
   * bind is parsed back by the matching fromJson.
   */
  private val __imageConverter: ImageConverter = ImageConverter()

  /**
   * INSERT OR REPLACE means that inserting an entity whose id is already stored replaces that row
   * instead of failing.
   */
  private val insertAdapter: EntityInsertAdapter<StoreEntity>

  /**
   * Matches rows by id alone, so the entity's other fields play no part in a delete.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<StoreEntity>

  /**
   * UPDATE OR ABORT makes a constraint conflict abort the statement, and an entity whose id
   * matches no row changes nothing.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<StoreEntity>

  init {
    this.__db = __db
    this.insertAdapter = object : EntityInsertAdapter<StoreEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `store` (`id`,`name`,`access`,`images`,`channelEpgId`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
        // Placeholders are 1-based and follow the column list in createQuery, so reordering one
        // side without the other puts values into the wrong columns.
        statement.bindText(1, entity.identifier)
        statement.bindText(2, entity.displayName)
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and the read methods
        // turn any non-zero value back into true.
        val _tmp: Int = if (entity.isAccessible) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // The whole image list goes into one text column as a JSON string.
        val _tmp_1: String = __imageConverter.toJson(entity.imageList)
        statement.bindText(4, _tmp_1)
        val _tmpChannelEpg: String? = entity.channelEpg
        // A null channel EPG id is bound with bindNull because bindText takes a non-null String.
        if (_tmpChannelEpg == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpChannelEpg)
        }
      }
    }
    this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<StoreEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `store` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
        statement.bindText(1, entity.identifier)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<StoreEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `store` SET `id` = ?,`name` = ?,`access` = ?,`images` = ?,`channelEpgId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
        // Parameters 1 to 5 are bound exactly as in the insert adapter.
        statement.bindText(1, entity.identifier)
        statement.bindText(2, entity.displayName)
        val _tmp: Int = if (entity.isAccessible) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: String = __imageConverter.toJson(entity.imageList)
        statement.bindText(4, _tmp_1)
        val _tmpChannelEpg: String? = entity.channelEpg
        if (_tmpChannelEpg == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpChannelEpg)
        }
        // Parameter 6 fills the WHERE clause with the same identifier as parameter 1, so the row
        // is found by its id and its id column is rewritten with the same value.
        statement.bindText(6, entity.identifier)
      }
    }
  }

  /**
   * All entities passed in one call are written inside a single transaction.
   */
  public override suspend fun insert(vararg `value`: StoreEntity): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insert(_connection, `value`)
  }

  /**
   * An entity whose id is not in the table deletes zero rows and raises no error.
   */
  public override suspend fun delete(vararg `value`: StoreEntity): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handleMultiple(_connection, `value`)
  }

  public override suspend fun update(vararg `value`: StoreEntity): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handleMultiple(_connection, `value`)
  }

  /**
   * Returns the row whose id equals storeId, or null when none matches; only the first row the
   * statement yields is read.
   */
  public override suspend fun findById(storeId: String): StoreEntity? {
    val _sql: String = "SELECT * FROM store WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storeId)
        // Column positions are looked up by name because SELECT * does not fix their order, and a
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsAccessible: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfImageList: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfChannelEpg: Int = getColumnIndexOrThrow(_stmt, "channelEpgId")
        val _result: StoreEntity?
        if (_stmt.step()) {
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpIsAccessible: Boolean
          val _tmp: Int
          // For example, a stored 1 becomes true and a stored 0 becomes false.
          _tmp = _stmt.getLong(_columnIndexOfIsAccessible).toInt()
          _tmpIsAccessible = _tmp != 0
          val _tmpImageList: List<ImageEntity>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfImageList)
          // Turns the JSON text back into ImageEntity objects with the converter that wrote it.
          _tmpImageList = __imageConverter.fromJson(_tmp_1)
          val _tmpChannelEpg: String?
          if (_stmt.isNull(_columnIndexOfChannelEpg)) {
            _tmpChannelEpg = null
          } else {
            _tmpChannelEpg = _stmt.getText(_columnIndexOfChannelEpg)
          }
          _result = StoreEntity(_tmpIdentifier,_tmpDisplayName,_tmpIsAccessible,_tmpImageList,_tmpChannelEpg)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The query has no ORDER BY, so rows come back in whatever order SQLite yields them, and an
   * empty table gives an empty list.
   */
  public override suspend fun getAll(): List<StoreEntity> {
    val _sql: String = "SELECT * FROM store"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsAccessible: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfImageList: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfChannelEpg: Int = getColumnIndexOrThrow(_stmt, "channelEpgId")
        val _result: MutableList<StoreEntity> = mutableListOf()
        // Each step moves to the next row until none remain, and each row is mapped exactly as in
        // findById.
        while (_stmt.step()) {
          val _item: StoreEntity
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpIsAccessible: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAccessible).toInt()
          _tmpIsAccessible = _tmp != 0
          val _tmpImageList: List<ImageEntity>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfImageList)
          _tmpImageList = __imageConverter.fromJson(_tmp_1)
          val _tmpChannelEpg: String?
          if (_stmt.isNull(_columnIndexOfChannelEpg)) {
            _tmpChannelEpg = null
          } else {
            _tmpChannelEpg = _stmt.getText(_columnIndexOfChannelEpg)
          }
          _item = StoreEntity(_tmpIdentifier,_tmpDisplayName,_tmpIsAccessible,_tmpImageList,_tmpChannelEpg)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Int {
    val _sql: String = "DELETE FROM store"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        // Returns the count of rows changed by the statement just stepped; for example, a table
        // holding 4 stores gives 4.
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because ImageConverter is constructed inside this class rather than
     * supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
