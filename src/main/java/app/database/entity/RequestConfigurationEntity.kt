/*
 * Room row that stores timestamps, device ids and action codes for push configuration, identities,
 * consents, customer info and push info. Push configuration and identities each keep a changed and
 * an uploaded timestamp, while consents keep only a changed timestamp. Customer info and push info
 * each keep the last device id sent with them, a timestamp and an action code. Every value sits in
 * a private field that callers and Room reach only through the explicit getter and setter pairs.
 * Each column declares a SQLite default of 0 or empty text that matches its Kotlin default, so a
 * new instance and a row missing the column read the same.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RequestConfiguration")
data class RequestConfigurationEntity(
    @PrimaryKey(autoGenerate = true) private var dbId: Long = 0,

    @ColumnInfo(name = "push_configuration_changed_ts", defaultValue = "0", )
    private var pushConfigurationChangedTimestamp: Long = 0,
    @ColumnInfo(name = "push_configuration_uploaded_ts", defaultValue = "0", )
    private var pushConfigurationUploadedTimestamp: Long = 0,

    @ColumnInfo(name = "identities_changed_ts", defaultValue = "0", ) private var identitiesChangedTimestamp: Long = 0,
    @ColumnInfo(name = "identities_uploaded_ts", defaultValue = "0", ) private var identitiesUploadedTimestamp : Long = 0,

    @ColumnInfo(name = "consents_changed_ts", defaultValue = "0",) private var consentsChangedTimestamp : Long = 0,

    @ColumnInfo(name = "device_id", defaultValue = "") private var lastDeviceId: String = "",
    @ColumnInfo(name = "device_id_send_by_customer_info", defaultValue = "") private var lastDeviceIdSendByCustomerInfo: String = "",

    @ColumnInfo(name = "customer_info_ts", defaultValue = "0", ) private var lastCustomerInfoTimestamp: Long = 0,
    @ColumnInfo(name = "customer_info_delete_action", defaultValue = "0", ) private var lastCustomerInfoAction: Int = 0,

    @ColumnInfo(name = "device_id_send_by_push_info", defaultValue = "", ) private var lastDeviceIdSendByPushInfo: String = "",
    @ColumnInfo(name = "push_info_ts", defaultValue = "0", ) private var lastPushInfoTimestamp: Long = 0,
    @ColumnInfo(name = "push_info_delete_action", defaultValue = "0", ) private var lastPushInfoAction: Int = 0
) {

    companion object {
        const val ACTION_NONE = 0
        const val ACTION_DELETE = 1
    }

    fun getDbId(): Long {
        return dbId
    }

    fun setDbId(value: Long) {
        dbId = value
    }

    fun setPushConfigurationChangedTimestamp(value: Long) {
        pushConfigurationChangedTimestamp = value
    }

    fun setPushConfigurationUploadedTimestamp(value: Long) {
        pushConfigurationUploadedTimestamp = value
    }

    fun setIdentitiesChangedTimestamp(value: Long) {
        identitiesChangedTimestamp = value
    }

    fun setIdentitiesUploadedTimestamp(value: Long) {
        identitiesUploadedTimestamp = value
    }

    fun setConsentsChangedTimestamp(value: Long) {
        consentsChangedTimestamp = value
    }

    fun setLastDeviceId(value: String) {
        lastDeviceId = value
    }

    fun setLastDeviceIdSendByCustomerInfo(value: String) {
        lastDeviceIdSendByCustomerInfo = value
    }

    fun setLastCustomerInfoTimestamp(value: Long) {
        lastCustomerInfoTimestamp = value
    }

    fun setLastCustomerInfoAction(value: Int) {
        lastCustomerInfoAction = value
    }

    fun setLastDeviceIdSendByPushInfo(value: String) {
        lastDeviceIdSendByPushInfo = value
    }

    fun setLastPushInfoTimestamp(value: Long) {
        lastPushInfoTimestamp = value
    }

    fun setLastPushInfoAction(value: Int) {
        lastPushInfoAction = value
    }

    // These getters return the stored values unchanged; together with the setters above they are
    // the only access to the private fields, and Room uses them to map each column.
    fun getPushConfigurationChangedTimestamp(): Long = pushConfigurationChangedTimestamp
    fun getPushConfigurationUploadedTimestamp(): Long = pushConfigurationUploadedTimestamp
    fun getIdentitiesChangedTimestamp(): Long = identitiesChangedTimestamp
    fun getIdentitiesUploadedTimestamp(): Long = identitiesUploadedTimestamp
    fun getConsentsChangedTimestamp(): Long = consentsChangedTimestamp
    fun getLastDeviceId(): String = lastDeviceId
    fun getLastDeviceIdSendByCustomerInfo(): String = lastDeviceIdSendByCustomerInfo
    fun getLastCustomerInfoTimestamp(): Long = lastCustomerInfoTimestamp
    fun getLastCustomerInfoAction(): Int = lastCustomerInfoAction
    fun getLastDeviceIdSendByPushInfo(): String = lastDeviceIdSendByPushInfo
    fun getLastPushInfoTimestamp(): Long = lastPushInfoTimestamp
    fun getLastPushInfoAction(): Int = lastPushInfoAction
}
