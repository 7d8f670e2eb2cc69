/*
 * Stores and reads favorite channels in the favorite_channel table, where each row holds only a
 * channel_service_id string. Every write (insert, update, delete, deleteAll) goes through
 * performSuspending as a non-read-only transaction, using the three statement adapters built once
 * in init. Reads run read-only and outside a transaction, either as a suspending call, a blocking
 * call, or a Flow or LiveData that re-queries whenever the table changes. Each query closes its
 * prepared statement in a finally block, so a step that throws still releases the statement.
 */
package com.dalrera.android.tv.live.database.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import entity.FavoriteChannelEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class FavoriteChannelDaoImpl(
  __db: RoomDatabase,
) : FavoriteChannelDao {
  /**
   * Every method borrows a connection from this database for each call, through performSuspending,
   * performBlocking, createFlow or the invalidation tracker.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfFavoriteChannelEntity: EntityInsertAdapter<FavoriteChannelEntity>

  private val __deleteAdapterOfFavoriteChannelEntity: EntityDeleteOrUpdateAdapter<FavoriteChannelEntity>

  private val __updateAdapterOfFavoriteChannelEntity: EntityDeleteOrUpdateAdapter<FavoriteChannelEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteChannelEntity = object : EntityInsertAdapter<FavoriteChannelEntity>() {
      // OR REPLACE resolves a uniqueness conflict by replacing the old row instead of failing, so
      // saving an id that is already a key overwrites it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `favorite_channel` (`channel_service_id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteChannelEntity) {
        statement.bindText(1, entity.channelServiceId)
      }
    }
    this.__deleteAdapterOfFavoriteChannelEntity = object : EntityDeleteOrUpdateAdapter<FavoriteChannelEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `favorite_channel` WHERE `channel_service_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteChannelEntity) {
        statement.bindText(1, entity.channelServiceId)
      }
    }
    this.__updateAdapterOfFavoriteChannelEntity = object : EntityDeleteOrUpdateAdapter<FavoriteChannelEntity>() {
      // The same id fills both placeholders, so the statement can only match the row that already
      // holds that id and writes the same value back. An id that is not in the table changes
      // nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `favorite_channel` SET `channel_service_id` = ? WHERE `channel_service_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteChannelEntity) {
        statement.bindText(1, entity.channelServiceId)
        statement.bindText(2, entity.channelServiceId)
      }
    }
  }

  /**
   * There is no WHERE clause, so every favorite is removed. This runs as a write transaction, like
   * the other writes, so the Flow and LiveData observers see the change.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "delete from favorite_channel"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Each entity is deleted in turn by its channel_service_id, all inside one transaction, so a
   * failure partway through rolls back the earlier deletions. An empty call does nothing.
   */
  public override suspend fun delete(vararg favoriteChannels: FavoriteChannelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfFavoriteChannelEntity.handleMultiple(_connection, favoriteChannels)
  }

  /**
   * All given entities are inserted in one write transaction. A duplicate key is overwritten, not
   * reported.
   */
  public override suspend fun insert(vararg favoriteChannels: FavoriteChannelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteChannelEntity.insert(_connection, favoriteChannels)
  }

  public override suspend fun update(vararg favoriteChannels: FavoriteChannelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfFavoriteChannelEntity.handleMultiple(_connection, favoriteChannels)
  }

  /**
   * count(*) always yields exactly one row, so the else branch is only a guard. For example, one
   * matching id returns 1 and no match returns 0.
   */
  public override suspend fun countFavoritesByServiceId(serviceId: String): Int {
    val _sql: String = "select count(*) from favorite_channel where channel_service_id= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serviceId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the other reads, this one blocks the calling thread until the rows are read. The column
   * index is looked up by name once, before stepping, and throws if the column is missing.
   */
  public override fun getAllFavorites(): List<FavoriteChannelEntity> {
    val _sql: String = "select * from favorite_channel"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfServiceIdentifier: Int = getColumnIndexOrThrow(_stmt, "channel_service_id")
        val _result: MutableList<FavoriteChannelEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteChannelEntity
          val _tmpServiceIdentifier: String
          _tmpServiceIdentifier = _stmt.getText(_columnIndexOfServiceIdentifier)
          _item = FavoriteChannelEntity(_tmpServiceIdentifier)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query as the Flow and LiveData variants but returns a single snapshot.
   */
  public override suspend fun getFavoriteServiceIds(): List<String> {
    val _sql: String = "select channel_service_id from favorite_channel"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFavoriteServiceIdsFlow(): Flow<List<String>> {
    val _sql: String = "select channel_service_id from favorite_channel"
    // createFlow reruns this block and emits a fresh list each time favorite_channel is
    // invalidated. The false argument means the read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("favorite_channel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFavoriteServiceIdsLiveData(): LiveData<List<String>> {
    val _sql: String = "select channel_service_id from favorite_channel"
    // Observed the same way as the Flow: the list is re-queried when favorite_channel changes
    // while the LiveData is active.
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("favorite_channel"),
      inTransaction = false,
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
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
     * Empty because the only column is plain text, so no type converters need to be registered for
     * this class.
     */
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
