/*
 * Plain holder for one tag record, which Room flattens into rt_tag_-prefixed columns of the
 * RealtimeTag table through the @Embedded field in RealtimeTagEntity. Every field is private,
 * nullable and mutable, and is reached only through its matching get and set pair, which Room
 * relies on to read and fill columns it cannot touch directly. Only ts has a non-null default;
 * every other field starts as null until set.
 */
package app.database.entity

import androidx.room.ColumnInfo
import com.dalrera.android.services.core.internal.data.Network
import com.dalrera.android.services.core.util.DateFormatter

data class RealtimeTagSchema(
    @ColumnInfo(name = "rt_tag_session_id") private var sessionId: String? = null,
    @ColumnInfo(name = "rt_tag_session_type") private var sessionType: String? = null,
    @ColumnInfo(name = "rt_tag_ts") private var ts: String? = DateFormatter.formatIso(System.currentTimeMillis()),
    @ColumnInfo(name = "rt_tag_type") private var type: String? = null,
    @ColumnInfo(name = "rt_tag_key") private var key: String? = null,
    @ColumnInfo(name = "rt_tag_value") private var value: String? = null,
    @ColumnInfo(name = "rt_tag_identity") private var identity: String? = null,
    @ColumnInfo(name = "rt_tag_line") private var line: String? = null,
    @ColumnInfo(name = "rt_tag_order") private var order: String? = null,
    @ColumnInfo(name = "rt_tag_duration_ms") private var durationInMs: Int? = null,
    @ColumnInfo(name = "rt_tag_kv") private var kvStore: HashMap<String, String>? = null,
    @ColumnInfo(name = "rt_tag_os") private var osVersionName: String? = null,
    @ColumnInfo(name = "rt_tag_device") private var appVersionName: String? = null,
    @ColumnInfo(name = "rt_tag_network") private var network: Network? = null,
) {

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setSessionType(sessionType: String?) {
        this.sessionType = sessionType
    }

    fun setTs(ts: String?) {
        this.ts = ts
    }

    fun setType(type: String?) {
        this.type = type
    }

    fun setKey(key: String?) {
        this.key = key
    }

    fun setValue(value: String?) {
        this.value = value
    }

    fun setIdentity(identity: String?) {
        this.identity = identity
    }

    fun setLine(line: String?) {
        this.line = line
    }

    fun setOrder(order: String?) {
        this.order = order
    }

    fun setDurationInMs(durationInMs: Int?) {
        this.durationInMs = durationInMs
    }

    fun setKvStore(kvStore: HashMap<String, String>?) {
        this.kvStore = kvStore
    }

    fun setOsVersionName(osVersionName: String?) {
        this.osVersionName = osVersionName
    }

    fun setAppVersionName(appVersionName: String?) {
        this.appVersionName = appVersionName
    }

    fun setNetwork(network: Network?) {
        this.network = network
    }

    /**
     * Because this is a data class, equals, hashCode and copy also cover these private fields, so
     * two tags compare equal only when all fourteen values match.
     */
    fun getSessionId(): String? = this.sessionId
    fun getSessionType(): String? = this.sessionType
    fun getTs(): String? = this.ts
    fun getType(): String? = this.type
    fun getKey(): String? = this.key
    fun getValue(): String? = this.value
    fun getIdentity(): String? = this.identity
    fun getLine(): String? = this.line
    fun getOrder(): String? = this.order
    fun getDurationInMs(): Int? = this.durationInMs
    fun getKvStore(): HashMap<String, String>? = this.kvStore
    fun getOsVersionName(): String? = this.osVersionName
    fun getAppVersionName(): String? = this.appVersionName
    fun getNetwork(): Network? = this.network
}
