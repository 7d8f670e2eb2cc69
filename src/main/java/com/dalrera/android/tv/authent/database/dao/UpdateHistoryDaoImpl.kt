/*
 * Implements UpdateHistoryDao over the update_history table. The three batch methods pass an
 * entity array to prepared-statement adapters, deleteAll empties the table, and getRecentHistory
 * reads the newest rows back into entities. Each call runs inside performSuspending on the shared
 * RoomDatabase. Writes pass read-only false with a transaction, and the read passes read-only true
 * without one. Each adapter field binds an entity's properties to its SQL placeholders in a fixed
 * order that must match that SQL's column list.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.UpdateHistoryEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal class UpdateHistoryDaoImpl(private val __db: RoomDatabase) : UpdateHistoryDao {

    /**
     * Deletes by id only and ignores the other fields. An entity whose id is null binds NULL, and
     * `id = NULL` never matches, so it deletes nothing.
     */
    override suspend fun delete(entities: Array<UpdateHistoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfAppDatabaseUpdateHistoryEntity.handleMultiple(_connection, entities)
    }

    /**
     * INSERT OR REPLACE means an entity whose id, or another unique value, clashes with an
     * existing row replaces that row instead of failing.
     */
    override suspend fun insert(entities: Array<UpdateHistoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfAppDatabaseUpdateHistoryEntity.insert(_connection, entities)
    }

    /**
     * Matches rows by the entity's id and rewrites all six columns. An entity with no matching row
     * changes nothing.
     */
    override suspend fun update(entities: Array<UpdateHistoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfAppDatabaseUpdateHistoryEntity.handleMultiple(_connection, entities)
    }

    /**
     * The DELETE returns no rows, so one step() runs it to completion.
     */
    override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM update_history"
        _connection.prepare(_sql).use { _stmt ->
            var _result: Unit
            _stmt.step()
            _result = Unit
            return@use _result
        }
    }

    /**
     * Returns at most maxCount rows, newest update_ms first, and an empty list when nothing
     * matches. For example, with update_ms 10, 30 and 20 and maxCount 2, the result holds the 30
     * row, then the 20 row. In SQLite a negative LIMIT means no limit.
     */
    override suspend fun getRecentHistory(maxCount: Int): List<UpdateHistoryEntity> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM update_history ORDER BY update_ms DESC LIMIT ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, maxCount.toLong())
            // Column positions are resolved by name once before the loop. The lookup throws if the
            // SELECT * result lacks one of them.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
            val _columnIndexOfFeature: Int = getColumnIndexOrThrow(_stmt, "feature")
            val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfUpdateMs: Int = getColumnIndexOrThrow(_stmt, "update_ms")
            val _result: MutableList<UpdateHistoryEntity> = mutableListOf()
            // Each step() moves to the next row. id and version get null checks because the entity
            // takes them as nullable, while the other four columns are read directly.
            while (_stmt.step()) {
                val _item: UpdateHistoryEntity
                val _tmpId: Long?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                }
                val _tmpLogin: String
                _tmpLogin = _stmt.getText(_columnIndexOfLogin)
                val _tmpFeature: String
                _tmpFeature = _stmt.getText(_columnIndexOfFeature)
                val _tmpVersion: String?
                if (_stmt.isNull(_columnIndexOfVersion)) {
                    _tmpVersion = null
                } else {
                    _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                }
                val _tmpStatus: String
                _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                val _tmpUpdateMs: Long
                _tmpUpdateMs = _stmt.getLong(_columnIndexOfUpdateMs)
                // The argument order must follow the entity's constructor: id, login, feature,
                // version, status, update_ms.
                _item = UpdateHistoryEntity(_tmpId,_tmpLogin,_tmpFeature,_tmpVersion,_tmpStatus,_tmpUpdateMs)
                _result.add(_item)
            }
            return@use _result
        }
    }

    /**
     * Placeholders 1 to 6 are bound in the order of the column list, so reordering either side
     * would store values in the wrong columns.
     */
    private val __insertAdapterOfAppDatabaseUpdateHistoryEntity: EntityInsertAdapter<UpdateHistoryEntity> = object : EntityInsertAdapter<UpdateHistoryEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `update_history` (`id`,`login`,`feature`,`version`,`status`,`update_ms`) VALUES (?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: UpdateHistoryEntity) {
            val _tmpId: Long? = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            statement.bindText(2, entity.login)
            statement.bindText(3, entity.feature)
            val _tmpVersion: String? = entity.version
            if (_tmpVersion == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpVersion)
            }
            statement.bindText(5, entity.status)
            statement.bindLong(6, entity.updateMs)
        }
    }

    /**
     * Binds only the id, which is the single placeholder in the WHERE clause.
     */
    private val __deleteAdapterOfAppDatabaseUpdateHistoryEntity: EntityDeleteOrUpdateAdapter<UpdateHistoryEntity> = object : EntityDeleteOrUpdateAdapter<UpdateHistoryEntity>() {
        protected override fun createQuery(): String = "DELETE FROM `update_history` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: UpdateHistoryEntity) {
            val _tmpId: Long? = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
        }
    }

    private val __updateAdapterOfAppDatabaseUpdateHistoryEntity: EntityDeleteOrUpdateAdapter<UpdateHistoryEntity> = object : EntityDeleteOrUpdateAdapter<UpdateHistoryEntity>() {
        protected override fun createQuery(): String = "UPDATE OR ABORT `update_history` SET `id` = ?,`login` = ?,`feature` = ?,`version` = ?,`status` = ?,`update_ms` = ? WHERE `id` = ?"

        // Both position 1, the new id, and position 7, the WHERE key, come from entity.id, so an
        // updated row keeps its id.
        protected override fun bind(statement: SQLiteStatement, entity: UpdateHistoryEntity) {
            val _tmpId: Long? = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            statement.bindText(2, entity.login)
            statement.bindText(3, entity.feature)
            val _tmpVersion: String? = entity.version
            if (_tmpVersion == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpVersion)
            }
            statement.bindText(5, entity.status)
            statement.bindLong(6, entity.updateMs)
            val _tmpId_1: Long? = entity.id
            if (_tmpId_1 == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmpId_1)
            }
        }
    }

    public companion object {
        /**
         * An empty list, as every column maps directly to a Long or a String.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
