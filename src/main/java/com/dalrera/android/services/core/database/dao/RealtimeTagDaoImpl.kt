/*
 * Stores realtime tag rows and session rows in a Room-managed SQLite database and reads them back
 * as entities. Writes go through prebuilt adapters that bind each entity field to a numbered
 * placeholder, turning the map, network, application, os and device values into text with one
 * shared Converters instance. Reads prepare raw SQL, look up column indexes by name, and rebuild
 * entities, turning SQL NULL into Kotlin null. Every write runs through performSuspending as a
 * non-read-only transaction, and every read runs as a read-only call without one. Each prepared
 * statement is closed in a finally block. Callers can treat the tag table as a capped buffer:
 * fetch the oldest batch, count or delete rows beyond the oldest `limit` by dbId, and delete given
 * tags by key.
 */
package com.dalrera.android.services.core.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.database.converter.Converters
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.internal.data.Network
import com.dalrera.android.services.core.internal.data.Os
import app.database.entity.RealtimeSession
import app.database.entity.RealtimeTagEntity
import app.database.entity.RealtimeTagSchema
import app.database.entity.SessionEntity
import kotlin.reflect.KClass

/**
 * DAO implementation for RealtimeTagDao that holds one database handle, one Converters instance
 * and three adapters, built once in init and reused by every call, so each call only binds values
 * and steps the statement.
 */
@Suppress("UNCHECKED_CAST")
public class RealtimeTagDaoImpl(
    __db: RoomDatabase,
) : RealtimeTagDao {
    /**
     * Database passed to every performSuspending call; init assigns it from the constructor
     * parameter of the same name.
     */
    private val __db: RoomDatabase

    /**
     * One converter instance shared by both insert adapters and both readers; the text it writes
     * is parsed back by stringToMap, stringToNetwork and the related functions, so its write and
     * read formats must match.
     */
    private val __converters: Converters = Converters()

    /**
     * Deletes tags by primary key; see RealtimeTagDeleteAdapter below.
     */
    private val __realtimeTagDeleteAdapter: EntityDeleteOrUpdateAdapter<RealtimeTagEntity>

    /**
     * Used by insertRealtimeTag; the column order in its query fixes the placeholder positions its
     * bind() must follow.
     */
    private val __insertAdapterOfRealtimeTagEntity: EntityInsertAdapter<RealtimeTagEntity>

    /**
     * Used by insertSessionEntity, which returns the row id it inserts.
     */
    private val __insertAdapterOfRealtimeSession: EntityInsertAdapter<RealtimeSession>

    init {
        this.__db = __db
        this.__realtimeTagDeleteAdapter = RealtimeTagDeleteAdapter()
        this.__insertAdapterOfRealtimeTagEntity =
            object : EntityInsertAdapter<RealtimeTagEntity>() {
                // The column list fixes placeholder positions 1..15 for bind(). INSERT OR ABORT
                // makes a constraint conflict fail the statement with an exception instead of
                // replacing the row. nullif(?, 0) writes a key of 0 as NULL rather than 0, which
                // is the usual way to ask SQLite to pick a fresh row id.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `RealtimeTag` (`dbId`,`rt_tag_session_id`,`rt_tag_session_type`,`rt_tag_ts`,`rt_tag_type`,`rt_tag_key`,`rt_tag_value`,`rt_tag_identity`,`rt_tag_line`,`rt_tag_order`,`rt_tag_duration_ms`,`rt_tag_kv`,`rt_tag_os`,`rt_tag_device`,`rt_tag_network`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: RealtimeTagEntity,
                ) {
                    // Position 1 is dbId, filled from the entity's syncTime; the delete adapter
                    // binds the same field, so the two must stay in step.
                    statement.bindLong(1, entity.syncTime)
                    // Every other column comes from the nested syncState schema object. Each
                    // nullable value binds NULL when absent, and getTags turns that NULL back into
                    // Kotlin null.
                    val _tmp = entity.syncState
                    val _tmpSessionIdRaw = _tmp.getSessionId()
                    if (_tmpSessionIdRaw == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpSessionIdRaw)
                    }
                    val _tmpSessionTypeRaw = _tmp.getSessionType()
                    if (_tmpSessionTypeRaw == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpSessionTypeRaw)
                    }
                    val _tmpTsRaw = _tmp.getTs()
                    if (_tmpTsRaw == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpTsRaw)
                    }
                    val _tmpTypeRaw = _tmp.getType()
                    if (_tmpTypeRaw == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpTypeRaw)
                    }
                    val _tmpKeyRaw = _tmp.getKey()
                    if (_tmpKeyRaw == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpKeyRaw)
                    }
                    val _tmpValueRaw = _tmp.getValue()
                    if (_tmpValueRaw == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpValueRaw)
                    }
                    val _tmpIdentityRaw = _tmp.getIdentity()
                    if (_tmpIdentityRaw == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpIdentityRaw)
                    }
                    val _tmpLineRaw = _tmp.getLine()
                    if (_tmpLineRaw == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpLineRaw)
                    }
                    val _tmpOrderRaw = _tmp.getOrder()
                    if (_tmpOrderRaw == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpOrderRaw)
                    }
                    // Duration is an Int on the entity but is bound as a 64-bit integer; getTags
                    // narrows it back with toInt().
                    val _tmpDurationInMsRaw = _tmp.getDurationInMs()
                    if (_tmpDurationInMsRaw == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmpDurationInMsRaw.toLong())
                    }
                    // The key-value map is serialized into one text column. The cast gives the
                    // converter the HashMap type with nullable values, and a null converter result
                    // is stored as NULL.
                    val _tmpKvStoreRaw = _tmp.getKvStore()
                    val _tmp_1 = __converters.mapToString(_tmpKvStoreRaw as HashMap<String, String?>?)
                    if (_tmp_1 == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindText(12, _tmp_1)
                    }
                    // Column 13 (rt_tag_os) receives the OS version name and column 14
                    // (rt_tag_device) the app version name; getTags reads the same columns back
                    // into the same schema slots.
                    val _tmpOsVersionNameRaw = _tmp.getOsVersionName()
                    if (_tmpOsVersionNameRaw == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpOsVersionNameRaw)
                    }
                    val _tmpAppVersionNameRaw = _tmp.getAppVersionName()
                    if (_tmpAppVersionNameRaw == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, _tmpAppVersionNameRaw)
                    }
                    // Network is stored as converter text in column 15 and parsed by
                    // stringToNetwork on read.
                    val _tmpNetworkRaw = _tmp.getNetwork()
                    val _tmp_2 = __converters.networkToString(_tmpNetworkRaw)
                    if (_tmp_2 == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, _tmp_2)
                    }
                }
            }
        this.__insertAdapterOfRealtimeSession =
            object : EntityInsertAdapter<RealtimeSession>() {
                // Nine columns map to placeholders 1..9 in this order. As with tags, a session_id
                // of 0 is written as NULL so a fresh id is chosen, and insertSessionEntity returns
                // that id.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `Session` (`session_id`,`session_ts`,`session_type`,`session_duration`,`session_application`,`session_os`,`session_device`,`session_network`,`session_rt_tags_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: RealtimeSession,
                ) {
                    // lastSyncTime fills session_id; getLastOpenSession reads it back as the
                    // session's id.
                    statement.bindLong(1, entity.lastSyncTime)
                    val _tmp = entity.state
                    // Timestamp, type and duration are nullable. A NULL duration is what marks a
                    // session as open for getLastOpenSession, so inserting a session without a
                    // duration creates an open one.
                    val _tmpSessionTimestamp = _tmp.timestamp
                    if (_tmpSessionTimestamp == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, _tmpSessionTimestamp)
                    }
                    val _tmpSessionType = _tmp.type
                    if (_tmpSessionType == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpSessionType)
                    }
                    val _tmpDurationValue = _tmp.duration
                    if (_tmpDurationValue == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, _tmpDurationValue.toLong())
                    }
                    // The four structured values (application, os, device, network) are each
                    // serialized to text by their own converter; a null result binds NULL.
                    val _tmpApplicationInfo = _tmp.application
                    val _tmp_1 = __converters.applicationToString(_tmpApplicationInfo)
                    if (_tmp_1 == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmp_1)
                    }
                    val _tmpOsInfo = _tmp.os
                    val _tmp_2 = __converters.osToString(_tmpOsInfo)
                    if (_tmp_2 == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmp_2)
                    }
                    val _tmpDeviceInfo = _tmp.device
                    val _tmp_3 = __converters.deviceToString(_tmpDeviceInfo)
                    if (_tmp_3 == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmp_3)
                    }
                    val _tmpNetworkInfo = _tmp.network
                    val _tmp_4 = __converters.networkToString(_tmpNetworkInfo)
                    if (_tmp_4 == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmp_4)
                    }
                    // The tag count is non-null and always bound; updateSessionTagCount can
                    // overwrite it later.
                    statement.bindLong(9, _tmp.rtTagsCount.toLong())
                }
            }
    }

    /**
     * Deletes each listed tag by dbId inside one write transaction and returns the total rows
     * removed. A tag already gone adds 0, so three tags of which one was deleted earlier give 2,
     * and an empty list gives 0.
     */
    public override suspend fun deleteTags(tags: List<RealtimeTagEntity>): Int =
        performSuspending(__db, false, true) { _connection ->
            val _result = __realtimeTagDeleteAdapter.handleMultiple(_connection, tags)
            _result
        }

    /**
     * Removes every session row in a write transaction. getTotalChangedRows, read right after
     * step(), gives the number of rows the DELETE removed, which is 0 on an empty table.
     */
    public override suspend fun deleteAllSessions(): Int {
        val _sql: String = "DELETE FROM session"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Inserts one tag in a write transaction and does not return the generated key; a constraint
     * conflict throws because of INSERT OR ABORT.
     */
    public override suspend fun insertRealtimeTag(tag: RealtimeTagEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfRealtimeTagEntity.insert(_connection, tag)
        }
    }

    /**
     * Both interface-level insert methods delegate to the adapter-backed methods, so each entity
     * type has a single insert path.
     */
    override suspend fun insertSession(session: RealtimeSession): Long = insertSessionEntity(session)

    override suspend fun insertTag(tag: RealtimeTagEntity) = insertRealtimeTag(tag)

    /**
     * Returns the row id SQLite assigned; getLastOpenSession later reports it as the session id,
     * and updateSessionTagCount expects it.
     */
    public override suspend fun insertSessionEntity(session: RealtimeSession): Long =
        performSuspending(__db, false, true) { _connection ->
            val _result = __insertAdapterOfRealtimeSession.insertAndReturnId(_connection, session)
            _result
        }

    public override suspend fun getTags(limit: Int): List<RealtimeTagEntity> {
        // Returns the oldest tags first by ascending dbId, up to limit rows. A limit of 0 gives an
        // empty list, and SQLite treats a negative limit as no limit, so it returns every row.
        val _sql: String = "SELECT DISTINCT * FROM realtimetag order by dbId asc limit ?"
        // Runs read-only and outside a transaction, since it issues a single SELECT.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column positions are looked up by name once, before the row loop, so the mapping
                // does not depend on SELECT * column order. A missing column throws here rather
                // than partway through the rows.
                val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
                val _columnIndexOfSyncSessionId: Int =
                    getColumnIndexOrThrow(_stmt, "rt_tag_session_id")
                val _columnIndexOfSessionType: Int =
                    getColumnIndexOrThrow(_stmt, "rt_tag_session_type")
                val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "rt_tag_ts")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "rt_tag_type")
                val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "rt_tag_key")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "rt_tag_value")
                val _columnIndexOfIdentity: Int = getColumnIndexOrThrow(_stmt, "rt_tag_identity")
                val _columnIndexOfLine: Int = getColumnIndexOrThrow(_stmt, "rt_tag_line")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "rt_tag_order")
                val _columnIndexOfDurationInMs: Int =
                    getColumnIndexOrThrow(_stmt, "rt_tag_duration_ms")
                val _columnIndexOfKvStore: Int = getColumnIndexOrThrow(_stmt, "rt_tag_kv")
                val _columnIndexOfDevice: Int = getColumnIndexOrThrow(_stmt, "rt_tag_device")
                val _columnIndexOfOs: Int = getColumnIndexOrThrow(_stmt, "rt_tag_os")
                val _columnIndexOfNetwork: Int = getColumnIndexOrThrow(_stmt, "rt_tag_network")
                val _result: MutableList<RealtimeTagEntity> = mutableListOf()
                // Each step() moves to the next row, and every nullable column is checked with
                // isNull first so NULL becomes Kotlin null.
                while (_stmt.step()) {
                    val _item: RealtimeTagEntity
                    val _tmpDbId: Long
                    _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                    val _tmpSessionIdRaw: String?
                    if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
                        _tmpSessionIdRaw = null
                    } else {
                        _tmpSessionIdRaw = _stmt.getText(_columnIndexOfSyncSessionId)
                    }
                    val _tmpSessionTypeRaw: String?
                    if (_stmt.isNull(_columnIndexOfSessionType)) {
                        _tmpSessionTypeRaw = null
                    } else {
                        _tmpSessionTypeRaw = _stmt.getText(_columnIndexOfSessionType)
                    }
                    val _tmpTsRaw: String?
                    if (_stmt.isNull(_columnIndexOfTs)) {
                        _tmpTsRaw = null
                    } else {
                        _tmpTsRaw = _stmt.getText(_columnIndexOfTs)
                    }
                    val _tmpTypeRaw: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpTypeRaw = null
                    } else {
                        _tmpTypeRaw = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpKeyRaw: String?
                    if (_stmt.isNull(_columnIndexOfKey)) {
                        _tmpKeyRaw = null
                    } else {
                        _tmpKeyRaw = _stmt.getText(_columnIndexOfKey)
                    }
                    val _tmpValueRaw: String?
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValueRaw = null
                    } else {
                        _tmpValueRaw = _stmt.getText(_columnIndexOfValue)
                    }
                    val _tmpIdentityRaw: String?
                    if (_stmt.isNull(_columnIndexOfIdentity)) {
                        _tmpIdentityRaw = null
                    } else {
                        _tmpIdentityRaw = _stmt.getText(_columnIndexOfIdentity)
                    }
                    val _tmpLineRaw: String?
                    if (_stmt.isNull(_columnIndexOfLine)) {
                        _tmpLineRaw = null
                    } else {
                        _tmpLineRaw = _stmt.getText(_columnIndexOfLine)
                    }
                    val _tmpOrderRaw: String?
                    if (_stmt.isNull(_columnIndexOfOrder)) {
                        _tmpOrderRaw = null
                    } else {
                        _tmpOrderRaw = _stmt.getText(_columnIndexOfOrder)
                    }
                    val _tmpDurationInMsRaw: Int?
                    if (_stmt.isNull(_columnIndexOfDurationInMs)) {
                        _tmpDurationInMsRaw = null
                    } else {
                        // Stored as a 64-bit integer and narrowed to Int to match the schema
                        // field.
                        _tmpDurationInMsRaw = _stmt.getLong(_columnIndexOfDurationInMs).toInt()
                    }
                    val _tmpKvStoreRaw: HashMap<String, String>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfKvStore)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfKvStore)
                    }
                    // The map converter is only called for non-null text; a NULL column leaves the
                    // map null.
                    if (_tmp == null) {
                        _tmpKvStoreRaw = null
                    } else {
                        _tmpKvStoreRaw = __converters.stringToMap(_tmp)
                    }
                    // Reads rt_tag_os into the OS version slot and rt_tag_device into the app
                    // version slot, mirroring positions 13 and 14 in the insert adapter.
                    val _tmpOsVersionNameRaw: String?
                    if (_stmt.isNull(_columnIndexOfOs)) {
                        _tmpOsVersionNameRaw = null
                    } else {
                        _tmpOsVersionNameRaw = _stmt.getText(_columnIndexOfOs)
                    }
                    val _tmpAppVersionNameRaw: String?
                    if (_stmt.isNull(_columnIndexOfDevice)) {
                        _tmpAppVersionNameRaw = null
                    } else {
                        _tmpAppVersionNameRaw = _stmt.getText(_columnIndexOfDevice)
                    }
                    val _tmpNetworkRaw: Network?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfNetwork)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfNetwork)
                    }
                    // Unlike the map converter, the network converter is called even when the
                    // column is NULL, so stringToNetwork decides what a NULL becomes.
                    _tmpNetworkRaw = __converters.stringToNetwork(_tmp_1)
                    // The row's dbId becomes the entity's first constructor argument, which the
                    // delete adapter later binds back as the key.
                    _item =
                        RealtimeTagEntity(_tmpDbId,
                            RealtimeTagSchema(_tmpSessionIdRaw, _tmpSessionTypeRaw, _tmpTsRaw,
                                _tmpTypeRaw, _tmpKeyRaw, _tmpValueRaw, _tmpIdentityRaw, _tmpLineRaw,
                                _tmpOrderRaw, _tmpDurationInMsRaw, _tmpKvStoreRaw,
                                _tmpOsVersionNameRaw, _tmpAppVersionNameRaw, _tmpNetworkRaw))
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun countTags(): Int {
        // count(*) returns a single row even on an empty table, so an empty table gives 0 through
        // the first branch. The else branch only covers step() finding no row.
        val _sql: String = "SELECT count(*) FROM realtimetag"
        // A single aggregate query, so it runs read-only without a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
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

    public override suspend fun getLastOpenSession(): RealtimeSession? {
        // An open session is one whose duration is still NULL, and the highest session_id among
        // them wins: open sessions 4 and 7 give 7. With no open session the method returns null.
        val _sql: String =
            "SELECT * FROM session WHERE session_duration IS NULL ORDER BY session_id DESC LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
                val _columnIndexOfSessionTimestamp: Int = getColumnIndexOrThrow(_stmt, "session_ts")
                val _columnIndexOfSessionType: Int = getColumnIndexOrThrow(_stmt, "session_type")
                val _columnIndexOfDurationValue: Int =
                    getColumnIndexOrThrow(_stmt, "session_duration")
                val _columnIndexOfApplicationInfo: Int =
                    getColumnIndexOrThrow(_stmt, "session_application")
                val _columnIndexOfOsInfo: Int = getColumnIndexOrThrow(_stmt, "session_os")
                val _columnIndexOfDeviceInfo: Int = getColumnIndexOrThrow(_stmt, "session_device")
                val _columnIndexOfNetworkInfo: Int = getColumnIndexOrThrow(_stmt, "session_network")
                val _columnIndexOfRtTagsValue: Int =
                    getColumnIndexOrThrow(_stmt, "session_rt_tags_count")
                val _result: RealtimeSession?
                if (_stmt.step()) {
                    val _tmpState: SessionEntity
                    val _tmpSessionTimestamp: Long?
                    if (_stmt.isNull(_columnIndexOfSessionTimestamp)) {
                        _tmpSessionTimestamp = null
                    } else {
                        _tmpSessionTimestamp = _stmt.getLong(_columnIndexOfSessionTimestamp)
                    }
                    val _tmpSessionType: String?
                    if (_stmt.isNull(_columnIndexOfSessionType)) {
                        _tmpSessionType = null
                    } else {
                        _tmpSessionType = _stmt.getText(_columnIndexOfSessionType)
                    }
                    val _tmpDurationValue: Int?
                    if (_stmt.isNull(_columnIndexOfDurationValue)) {
                        _tmpDurationValue = null
                    } else {
                        _tmpDurationValue = _stmt.getLong(_columnIndexOfDurationValue).toInt()
                    }
                    val _tmpApplicationInfo: Application?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfApplicationInfo)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfApplicationInfo)
                    }
                    // Each structured column goes to its converter even when NULL, which leaves
                    // null handling to the converter.
                    _tmpApplicationInfo = __converters.stringToApplication(_tmp)
                    val _tmpOsInfo: Os?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfOsInfo)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfOsInfo)
                    }
                    _tmpOsInfo = __converters.stringToOs(_tmp_1)
                    val _tmpDeviceInfo: Device?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDeviceInfo)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDeviceInfo)
                    }
                    _tmpDeviceInfo = __converters.stringToDevice(_tmp_2)
                    val _tmpNetworkInfo: Network?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfNetworkInfo)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfNetworkInfo)
                    }
                    _tmpNetworkInfo = __converters.stringToNetwork(_tmp_3)
                    val _tmpRtTagsValue: Int
                    // Read without a null check; on insert this column is bound from a non-null
                    // Int.
                    _tmpRtTagsValue = _stmt.getLong(_columnIndexOfRtTagsValue).toInt()
                    _tmpState =
                        SessionEntity(_tmpSessionTimestamp, _tmpSessionType, _tmpDurationValue,
                            _tmpApplicationInfo, _tmpOsInfo, _tmpDeviceInfo, _tmpNetworkInfo,
                            _tmpRtTagsValue)
                    // The id is read last and wrapped with the rebuilt state into RealtimeSession,
                    // the same pair the insert adapter takes apart as lastSyncTime and state.
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfSessionId)
                    _result = RealtimeSession(_tmpId, _tmpState)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    // Counts the tags beyond the first `limit` rows ordered by dbId.
    public override suspend fun countRealtimeTagsOverLimit(limit: Int): Int {
        // The subquery picks the dbIds of the oldest limit rows, and every row outside it is
        // counted. With dbIds 1..10 and limit 3, the subquery yields 1, 2 and 3, so the result is
        // 7. A limit of 10 or more gives 0, a limit of 0 counts every row, and a negative limit
        // selects all rows in the subquery, so the result is 0.
        val _sql: String =
            "SELECT count(*) FROM realtimetag where dbId NOT IN (SELECT DISTINCT dbId  FROM realtimetag order by dbId asc limit ?)"
        // Uses the same NOT IN condition as deleteRealtimeTagsOverLimit, so this count matches how
        // many rows that delete removes if the table does not change in between.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                val _result: Int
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

    /**
     * Empties the tag table in a write transaction and returns the number of rows removed.
     */
    public override suspend fun deleteAllTags(): Int {
        val _sql: String = "DELETE FROM realtimetag"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    // Deletes the tags beyond the first `limit` rows ordered by dbId.
    public override suspend fun deleteRealtimeTagsOverLimit(limit: Int): Int {
        // Keeps the oldest limit tags by dbId and deletes the newer ones: dbIds 1..10 with limit 3
        // delete 4..10 and return 7. A limit of 0 makes the subquery empty, so every row is
        // deleted; a negative limit keeps every row, so nothing is deleted.
        val _sql: String =
            "DELETE FROM realtimetag where dbId NOT IN (SELECT DISTINCT dbId  FROM realtimetag order by dbId asc limit ?)"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets the stored tag count of one session, with placeholder 1 as the count and 2 as the id.
     * If no row has that session_id, the table stays unchanged and no error is raised.
     */
    public override suspend fun updateSessionTagCount(sessionId: Long, tags: Int) {
        val _sql: String =
            "UPDATE session SET session_rt_tags_count = ? WHERE session_id == ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, tags.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, sessionId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes one tag row per entity by matching dbId; deleteTags runs it once per list element
     * through handleMultiple.
     */
    internal class RealtimeTagDeleteAdapter() :
            EntityDeleteOrUpdateAdapter<RealtimeTagEntity>() {
        protected override fun createQuery(): String = "DELETE FROM `RealtimeTag` WHERE `dbId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: RealtimeTagEntity) {
            // Binds the same entity field the insert adapter writes into dbId, so the key used
            // here matches the stored key.
            statement.bindLong(1, entity.syncTime)
        }
    }

    public companion object {
        /**
         * Returns an empty list, since the only converter class used here is constructed directly
         * in __converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
