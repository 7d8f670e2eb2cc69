/*
 * Stores and reads diagnostic tags and diagnostic sessions in two SQLite tables, RealtimeDiagTag
 * and DiagSession, through a RoomDatabase. Every query method hands a block to performSuspending,
 * which supplies a connection. Writes run with inTransaction = true, and reads run read-only
 * without a transaction. Each block prepares a statement, binds arguments by 1-based index, steps
 * it and closes it in a finally clause, so a thrown exception never leaves a statement open.
 * Nested values such as the key-value map, network, application, OS and device are turned into
 * text by one shared Converters instance on the way in and parsed back on the way out.
 */
package com.dalrera.android.services.core.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

import com.dalrera.android.services.core.database.converter.Converters
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.internal.data.Network
import com.dalrera.android.services.core.internal.data.Os

import app.database.entity.RealtimeDiagSession
import app.database.entity.RealtimeDiagTag
import app.database.entity.RealtimeTagSchema
import app.database.entity.SessionEntity

import java.util.HashMap

import kotlin.reflect.KClass

/**
 * Implements RealtimeDiagDao over the given database. The suppression covers the unchecked cast of
 * the tag key-value map to HashMap in the tag insert adapter.
 */
@Suppress("UNCHECKED_CAST")
public class DiagDaoImpl(
    private val __db: RoomDatabase
) : RealtimeDiagDao {
    /**
     * One Converters instance shared by both insert adapters and by getTags and
     * getLastOpenSession. Reads and writes must use matching pairs, such as mapToString with
     * stringToMap and networkToString with stringToNetwork, or stored text will not parse back
     * into the same object.
     */
    private val converters: Converters = Converters()

    /**
     * Writes one RealtimeDiagTag row: tagId goes to dbId, and the fourteen fields of entity.info
     * fill the remaining columns in the order listed in createQuery.
     */
    private val __insertAdapterOfRealtimeDagTag: EntityInsertAdapter<RealtimeDiagTag> = object
        : EntityInsertAdapter<RealtimeDiagTag>() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a tag built with tagId 0 gets its key
        // from SQLite when dbId is an integer primary key; any other id is stored as given. OR
        // ABORT makes a constraint conflict, such as a duplicate dbId, fail the statement with an
        // exception.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `${"RealtimeDiagTag"}` (`${"dbId"}`,`${"rt_tag_session_id"}`,`${"rt_tag_session_type"}`,`${"rt_tag_ts"}`,`${"rt_tag_type"}`,`${"rt_tag_key"}`,`${"rt_tag_value"}`,`${"rt_tag_identity"}`,`${"rt_tag_line"}`,`${"rt_tag_order"}`,`${"rt_tag_duration_ms"}`,`${"rt_tag_kv"}`,`${"rt_tag_os"}`,`${"rt_tag_device"}`,`${"rt_tag_network"}`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder numbers must match the column list in createQuery: 1 is dbId and 2 to 15
        // follow the listed column order. Every absent nullable field is bound as SQL NULL rather
        // than as text.
        protected override fun bind(statement: SQLiteStatement, entity: RealtimeDiagTag) {
            statement.bindLong(1, entity.tagId)
            val _tmpRoot: RealtimeTagSchema = entity.info
            val _tmpRawSessionId: String? = _tmpRoot.getSessionId()
            if (_tmpRawSessionId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpRawSessionId)
            }
            val _tmpRawSessionType: String? = _tmpRoot.getSessionType()
            if (_tmpRawSessionType == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpRawSessionType)
            }
            val _tmpRawTs: String? = _tmpRoot.getTs()
            if (_tmpRawTs == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpRawTs)
            }
            val _tmpRawType: String? = _tmpRoot.getType()
            if (_tmpRawType == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpRawType)
            }
            val _tmpRawKey: String? = _tmpRoot.getKey()
            if (_tmpRawKey == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpRawKey)
            }
            val _tmpRawValue: String? = _tmpRoot.getValue()
            if (_tmpRawValue == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpRawValue)
            }
            val _tmpRawIdentity: String? = _tmpRoot.getIdentity()
            if (_tmpRawIdentity == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpRawIdentity)
            }
            val _tmpRawLine: String? = _tmpRoot.getLine()
            if (_tmpRawLine == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpRawLine)
            }
            val _tmpRawOrder: String? = _tmpRoot.getOrder()
            if (_tmpRawOrder == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpRawOrder)
            }
            // The Int duration is widened to Long for binding; getTags narrows it back with toInt,
            // which round-trips any Int value.
            val _tmpRawDurationInMs: Int? = _tmpRoot.getDurationInMs()
            if (_tmpRawDurationInMs == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmpRawDurationInMs.toLong())
            }
            // The whole map is serialized into one text column by mapToString. The cast to HashMap
            // is unchecked for its type arguments, and a null map reaches the converter as null,
            // so the converter's result decides whether column 12 is NULL.
            val _tmp: String? = this@DiagDaoImpl.converters.mapToString(_tmpRoot.getKvStore() as HashMap<String, String?>?)
            if (_tmp == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmp)
            }
            // The OS version name goes to rt_tag_os and the app version name to rt_tag_device.
            // getTags reads those same two columns back into the same two fields, so both sides
            // must change together.
            val _tmpRawOsVersionName: String? = _tmpRoot.getOsVersionName()
            if (_tmpRawOsVersionName == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpRawOsVersionName)
            }
            val _tmpRawAppVersionName: String? = _tmpRoot.getAppVersionName()
            if (_tmpRawAppVersionName == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpRawAppVersionName)
            }
            // Network is stored as converter text; a null result binds NULL in the last column.
            val _tmp_1: String? = this@DiagDaoImpl.converters.networkToString(_tmpRoot.getNetwork())
            if (_tmp_1 == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmp_1)
            }
        }
    }

    /**
     * Writes one DiagSession row: sessionId fills session_id, and the eight fields of entity.info
     * fill the rest, with application, OS, device and network stored as converter text.
     */
    private val __insertAdapterOfRealtimeDiagSession: EntityInsertAdapter<RealtimeDiagSession> = object :
        EntityInsertAdapter<RealtimeDiagSession>() {
        // As with tags, nullif(?, 0) lets a sessionId of 0 become NULL so SQLite can assign the
        // key, and insertDiagSession returns that assigned id.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `${"DiagSession"}` (`${"session_id"}`,`${"session_ts"}`,`${"session_type"}`,`${"session_duration"}`,`${"session_application"}`,`${"session_os"}`,`${"session_device"}`,`${"session_network"}`,`${"session_rt_tags_count"}`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: RealtimeDiagSession) {
            statement.bindLong(1, entity.sessionId)
            val _tmpRoot: SessionEntity = entity.info
            // The session timestamp is a Long bound as an integer, unlike the tag timestamp, which
            // is bound as text.
            val _tmpRawSessionTimestamp: Long? = _tmpRoot.timestamp
            if (_tmpRawSessionTimestamp == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpRawSessionTimestamp)
            }
            val _tmpRawSessionType: String? = _tmpRoot.type
            if (_tmpRawSessionType == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpRawSessionType)
            }
            val _tmpRawDurationValue: Int? = _tmpRoot.duration
            if (_tmpRawDurationValue == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpRawDurationValue.toLong())
            }
            val _tmp: String? = this@DiagDaoImpl.converters.applicationToString(_tmpRoot.application)
            if (_tmp == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmp)
            }
            val _tmp_1: String? = this@DiagDaoImpl.converters.osToString(_tmpRoot.os)
            if (_tmp_1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmp_1)
            }
            val _tmp_2: String? = this@DiagDaoImpl.converters.deviceToString(_tmpRoot.device)
            if (_tmp_2 == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmp_2)
            }
            val _tmp_3: String? = this@DiagDaoImpl.converters.networkToString(_tmpRoot.network)
            if (_tmp_3 == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmp_3)
            }
            // rtTagsCount is non-null, so it is bound directly with no NULL branch.
            // updateSessionTagCount later overwrites this column for an existing session.
            statement.bindLong(9, _tmpRoot.rtTagsCount.toLong())
        }
    }

    /**
     * Deletes a tag by its id alone. Every other field of the entity is ignored, so a tag whose
     * tagId matches no row deletes nothing.
     */
    private val __deleteAdapterOfRealtimeDiagTag: EntityDeleteOrUpdateAdapter<RealtimeDiagTag> =
        object : EntityDeleteOrUpdateAdapter<RealtimeDiagTag>() {
            protected override fun createQuery(): String = "DELETE FROM `${"RealtimeDiagTag"}` WHERE `${"dbId"}` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: RealtimeDiagTag) {
                statement.bindLong(1, entity.tagId)
            }
        }

    /**
     * Empties the tag table and returns how many rows were removed; on an empty table the result
     * is 0. Sessions are not touched.
     */
    override suspend fun deleteAllTags(): Int = performSuspending(
        db = this.__db,
        isReadOnly = false,
        inTransaction = true
    ) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM RealtimeDiagTag")
        try {
            _stmt.step()
            // Reads the change count of the most recent statement on this connection, so it must
            // come directly after step, before any other statement runs.
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns up to limit tags, ordered from the lowest dbId upward. For example, with 120 rows
     * and limit 50, the rows with the 50 smallest ids come back. A table with fewer rows returns
     * all of them, and an empty table gives an empty list.
     */
    override suspend fun getTags(limit: Int): List<RealtimeDiagTag> {
        val _sql: String = "SELECT DISTINCT * FROM RealtimeDiagTag order by dbId asc limit ?"
        return performSuspending(
            db = this.__db,
            isReadOnly = true,
            inTransaction = false
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column positions are looked up by name once, before the loop. A missing column
                // throws here instead of producing misread rows.
                val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
                val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "rt_tag_session_id")
                val _columnIndexOfSessionType: Int = getColumnIndexOrThrow(_stmt,
                        "rt_tag_session_type")
                val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "rt_tag_ts")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "rt_tag_type")
                val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "rt_tag_key")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "rt_tag_value")
                val _columnIndexOfIdentity: Int = getColumnIndexOrThrow(_stmt, "rt_tag_identity")
                val _columnIndexOfLine: Int = getColumnIndexOrThrow(_stmt, "rt_tag_line")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "rt_tag_order")
                val _columnIndexOfDurationInMs: Int = getColumnIndexOrThrow(_stmt,
                        "rt_tag_duration_ms")
                val _columnIndexOfKvStore: Int = getColumnIndexOrThrow(_stmt, "rt_tag_kv")
                val _columnIndexOfOsVersionName: Int = getColumnIndexOrThrow(_stmt, "rt_tag_os")
                val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "rt_tag_device")
                val _columnIndexOfNetwork: Int = getColumnIndexOrThrow(_stmt, "rt_tag_network")
                val _result: MutableList<RealtimeDiagTag> = mutableListOf()
                // Each step advances to the next row and returns false after the last one, which
                // ends the loop.
                while (_stmt.step()) {
                    val _item: RealtimeDiagTag
                    // dbId is read as a plain Long with no NULL check, unlike every other column.
                    val _tmpDbId: Long = _stmt.getLong(_columnIndexOfDbId)
                    val _tmpSessionIdRaw: String?
                    if (_stmt.isNull(_columnIndexOfSessionId)) {
                        _tmpSessionIdRaw = null
                    } else {
                        _tmpSessionIdRaw = _stmt.getText(_columnIndexOfSessionId)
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
                    // Duration is stored as an integer and narrowed back to Int here.
                    val _tmpDurationInMsRaw: Int?
                    if (_stmt.isNull(_columnIndexOfDurationInMs)) {
                        _tmpDurationInMsRaw = null
                    } else {
                        _tmpDurationInMsRaw = _stmt.getLong(_columnIndexOfDurationInMs).toInt()
                    }
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfKvStore)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfKvStore)
                    }
                    // A NULL kv column yields a null map without calling the converter; only
                    // non-null text goes through stringToMap.
                    val _tmpKvStoreRaw: HashMap<String, String>?
                    if (_tmp == null) {
                        _tmpKvStoreRaw = null
                    } else {
                        _tmpKvStoreRaw = this@DiagDaoImpl.converters.stringToMap(_tmp)
                    }
                    val _tmpOsVersionNameRaw: String?
                    if (_stmt.isNull(_columnIndexOfOsVersionName)) {
                        _tmpOsVersionNameRaw = null
                    } else {
                        _tmpOsVersionNameRaw = _stmt.getText(_columnIndexOfOsVersionName)
                    }
                    val _tmpAppVersionNameRaw: String?
                    if (_stmt.isNull(_columnIndexOfAppVersionName)) {
                        _tmpAppVersionNameRaw = null
                    } else {
                        _tmpAppVersionNameRaw = _stmt.getText(_columnIndexOfAppVersionName)
                    }
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfNetwork)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfNetwork)
                    }
                    // Unlike the map, the network text is passed to stringToNetwork even when it
                    // is null, so the converter alone decides what a NULL column becomes.
                    val _tmpNetworkRaw: Network? = this@DiagDaoImpl.converters.stringToNetwork(_tmp_1)
                    // Constructor arguments follow the same field order as the bind calls in the
                    // tag insert adapter, so each schema field round-trips through its own column.
                    _item =
                        RealtimeDiagTag(_tmpDbId,
                            RealtimeTagSchema(_tmpSessionIdRaw, _tmpSessionTypeRaw, _tmpTsRaw, _tmpTypeRaw,
                                _tmpKeyRaw, _tmpValueRaw, _tmpIdentityRaw, _tmpLineRaw, _tmpOrderRaw,
                                _tmpDurationInMsRaw, _tmpKvStoreRaw, _tmpOsVersionNameRaw, _tmpAppVersionNameRaw,
                                _tmpNetworkRaw))
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * count(*) returns one row, so the 0 branch only covers a step that yields nothing. The Long
     * count is narrowed to Int.
     */
    override suspend fun countTags(): Int {
        val _sql: String = "SELECT count(*) FROM RealtimeDiagTag"
        return performSuspending(
            db = this.__db,
            isReadOnly = true,
            inTransaction = false
        ) { _connection ->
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

    /**
     * Sets the stored tag count of one session. If no row has that session_id, the UPDATE changes
     * nothing and no error is raised. Placeholders are bound in SQL order: the count first, then
     * the id.
     */
    override suspend fun updateSessionTagCount(
        sessionId: Long,
        rtLightTagCount: Int,
    ): Unit = performSuspending(
        db = this.__db,
        isReadOnly = false,
        inTransaction = true
    ) { _connection ->
        val _sql: String = "UPDATE DiagSession SET session_rt_tags_count = ? WHERE session_id == ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, rtLightTagCount.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, sessionId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs the delete adapter once per tag inside a single transaction and returns the summed
     * change count. An empty list returns 0, and tags already gone add 0, so the result can be
     * smaller than rtTags.size. If any delete throws, the transaction rolls back and none of the
     * deletions remain.
     */
    override suspend fun deleteTags(rtTags: List<RealtimeDiagTag>): Int = performSuspending(
        db = this.__db,
        isReadOnly = false,
        inTransaction = true
    ) { _connection ->
        this.__deleteAdapterOfRealtimeDiagTag.handleMultiple(_connection, rtTags)
    }

    /**
     * An open session is one whose session_duration is still NULL. Among those, the one with the
     * highest session_id is returned, or null when every session has a duration or the table is
     * empty. For example, with sessions 3 and 7 open and 9 closed, session 7 is returned.
     */
    override suspend fun getLastOpenSession(): RealtimeDiagSession? {
        val _sql: String = "SELECT * FROM DiagSession WHERE session_duration IS NULL ORDER BY session_id DESC LIMIT 1"
        return performSuspending(
            db = this.__db,
            isReadOnly = true,
            inTransaction = false
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "session_id")
                val _columnIndexOfSessionTimestamp: Int = getColumnIndexOrThrow(_stmt, "session_ts")
                val _columnIndexOfSessionType: Int = getColumnIndexOrThrow(_stmt, "session_type")
                val _columnIndexOfDurationValue: Int = getColumnIndexOrThrow(_stmt,
                        "session_duration")
                val _columnIndexOfApplicationInfo: Int = getColumnIndexOrThrow(_stmt,
                        "session_application")
                val _columnIndexOfOsInfo: Int = getColumnIndexOrThrow(_stmt, "session_os")
                val _columnIndexOfDeviceInfo: Int = getColumnIndexOrThrow(_stmt, "session_device")
                val _columnIndexOfNetworkInfo: Int = getColumnIndexOrThrow(_stmt, "session_network")
                val _columnIndexOfRtTagsValue: Int = getColumnIndexOrThrow(_stmt,
                        "session_rt_tags_count")
                val _result: RealtimeDiagSession?
                if (_stmt.step()) {
                    val _tmpDbId: Long = _stmt.getLong(_columnIndexOfDbId)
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
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfApplicationInfo)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfApplicationInfo)
                    }
                    // Application, OS, device and network text each goes to its converter even
                    // when NULL, so each converter decides what a missing column maps to.
                    val _tmpApplicationInfo: Application? = this@DiagDaoImpl.converters.stringToApplication(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfOsInfo)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfOsInfo)
                    }
                    val _tmpOsInfo: Os? = this@DiagDaoImpl.converters.stringToOs(_tmp_1)
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDeviceInfo)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDeviceInfo)
                    }
                    val _tmpDeviceInfo: Device? = this@DiagDaoImpl.converters.stringToDevice(_tmp_2)
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfNetworkInfo)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfNetworkInfo)
                    }
                    val _tmpNetworkInfo: Network? = this@DiagDaoImpl.converters.stringToNetwork(_tmp_3)
                    // The tag count is read without a NULL check, matching the insert adapter,
                    // which always binds a value for it.
                    val _tmpRtTagsValue: Int
                    _tmpRtTagsValue = _stmt.getLong(_columnIndexOfRtTagsValue).toInt()
                    _result =
                        RealtimeDiagSession(_tmpDbId,
                            SessionEntity(_tmpSessionTimestamp, _tmpSessionType, _tmpDurationValue, _tmpApplicationInfo,
                                _tmpOsInfo, _tmpDeviceInfo, _tmpNetworkInfo, _tmpRtTagsValue))
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Empties the session table and returns the removed row count. Tags are not touched, so
     * clearing both tables also needs deleteAllTags.
     */
    override suspend fun deleteAllSessions(): Int = performSuspending(
        db = this.__db,
        isReadOnly = false,
        inTransaction = true
    ) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DiagSession")
        try {
            _stmt.step()
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }

    // Keeps the first [limit] tags with a timestamp at or after [tsToKeep] and deletes every other tag.
    override suspend fun deleteTagsBeyondLimit(limit: Int, tsToKeep: String): Int = performSuspending(
        db = this.__db,
        isReadOnly = false,
        inTransaction = true
    ) { _connection ->
        val _sql: String = "DELETE FROM RealtimeDiagTag where dbId NOT IN (SELECT DISTINCT dbId  FROM RealtimeDiagTag WHERE rt_tag_ts >= ? order by dbId asc limit ?)"
        // Example: tags have dbIds 1 to 10, tags 1 to 3 have rt_tag_ts below tsToKeep, and limit
        // is 4. The subquery picks 4, 5, 6 and 7, so 1, 2, 3, 8, 9 and 10 are deleted and 6 is
        // returned. Rows with a NULL rt_tag_ts fail the >= test and are always deleted, and a
        // limit of 0 empties the table.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, tsToKeep)
            _argIndex = 2
            _stmt.bindLong(_argIndex, limit.toLong())
            _stmt.step()
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }

    /**
     * Counts the rows that deleteTagsBeyondLimit would remove for the same arguments, using the
     * identical subquery; with the example given there, it returns 6. The count and the delete do
     * not share a transaction, so a write between them can make the two numbers differ.
     */
    override suspend fun countTagsBeyondLimit(limit: Int, tsToKeep: String): Int {
        val _sql: String = "SELECT count(*) FROM RealtimeDiagTag where dbId NOT IN (SELECT DISTINCT dbId  FROM RealtimeDiagTag WHERE rt_tag_ts >= ? order by dbId asc limit ?)"
        return performSuspending(
            db = this.__db,
            isReadOnly = true,
            inTransaction = false
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, tsToKeep)
                _argIndex = 2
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
     * Delegates to insertDiagSession and returns the key of the new row, which is the assigned id
     * when sessionId was 0.
     */
    override suspend fun insertSession(rtdiagSession: RealtimeDiagSession): Long = insertDiagSession(rtdiagSession)

    /**
     * Delegates to insertDiagTag; the new dbId is not returned to the caller.
     */
    override suspend fun insertTag(rtdiagTag: RealtimeDiagTag) = insertDiagTag(rtdiagTag)

    /**
     * Inserts inside a transaction, so an OR ABORT conflict throws out of this call and nothing is
     * written.
     */
    suspend fun insertDiagSession(rtSession: RealtimeDiagSession): Long =
        performSuspending(
            db = this.__db,
            isReadOnly = false,
            inTransaction = true
        ) { _connection ->
            this.__insertAdapterOfRealtimeDiagSession.insertAndReturnId(_connection, rtSession)
        }

    /**
     * Unlike the session insert, this uses insert rather than insertAndReturnId, so the new row id
     * is discarded.
     */
    suspend fun insertDiagTag(rtTag: RealtimeDiagTag) {
        return performSuspending(
            db = this.__db,
            isReadOnly = false,
            inTransaction = true
        ) { _connection ->
            this.__insertAdapterOfRealtimeDagTag.insert(_connection, rtTag)
        }
    }

    public companion object {
        /**
         * Returns an empty list. The Converters used above is created inside this class by the
         * converters field.
         */
        public fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
