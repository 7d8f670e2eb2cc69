package com.dalrera.android.services.core.database.converter

import androidx.room.TypeConverter
import app.database.entity.CustomDataType
import app.database.entity.RequestType
import com.dalrera.android.services.common.api.data.StatusAction
import com.dalrera.android.services.common.api.data.UserProfile
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.internal.data.Network
import com.dalrera.android.services.core.internal.data.Os
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * Converters for all types used in the [SunDatabase]
 *
 * In order to persist some entity properties some converter has to be coded in the Room [androidx.room.Database]
 */
class Converters {

    /**
     * Used for Json mapping
     */
    internal class StringMapTypeToken : TypeToken<HashMap<String, String?>>()

    /**
     * Converter from a [HashMap] of String keys and values to its Json string equivalent (empty when null)
     *
     * @param map to convert
     */
    @TypeConverter
    fun mapToString(map: HashMap<String, String?>?): String {
        /**
         * A null map is stored as an empty string, not the Json text "null".
         */
        return map?.let { GsonBuilder().create().toJson(map) } ?: ""
    }

    /**
     * Converter from string to the [Application] type
     *
     * @param value the string
     */
    @TypeConverter
    fun stringToApplication(value: String?): Application? {
        // A null column stays null; text that is not valid Json makes Gson throw.
        return value?.let { GsonBuilder().create().fromJson(it, Application::class.java) }
    }

    /**
     * Converter from string to the [Device] type
     *
     * @param value the string
     */
    @TypeConverter
    fun stringToDevice(value: String?): Device? {
        return value?.let { GsonBuilder().create().fromJson(it, Device::class.java) }
    }

    /**
     * Converter from string to the [Network] type
     *
     * @param value the string
     */
    @TypeConverter
    fun stringToNetwork(value: String?): Network? {
        return value?.let { GsonBuilder().create().fromJson(it, Network::class.java) }
    }

    /**
     * Converter from string to the [Os] type
     *
     * @param value the string
     */
    @TypeConverter
    fun stringToOs(value: String?): Os? {
        return value?.let { GsonBuilder().create().fromJson(it, Os::class.java) }
    }

    /**
     * Converter from string to the [UserProfile] type
     *
     * @param value the string
     */
    @TypeConverter
    fun stringToUserProfile(value: String?): UserProfile? {
        return value?.let { GsonBuilder().create().fromJson(it, UserProfile::class.java) }
    }

    /**
     * Converter from string to the [HashMap] of String key and values
     *
     * @param value the string
     */
    @TypeConverter
    fun stringToMap(value: String): HashMap<String, String>? {
        // The TypeToken subclass keeps the generic map type that erasure would lose, so Gson
        // builds a map of strings.
        return GsonBuilder().create().fromJson(value, StringMapTypeToken().type)
    }

    /**
     * Converter from string to the [CustomDataType] type
     *
     * @param string the string
     */
    @TypeConverter
    fun stringToCustomDataType(string: String): CustomDataType {
        // Names matching no constant, including renamed ones, read back as CUSTOM_DATA_UNKNOWN
        // instead of throwing.
        return try {
            CustomDataType.valueOf(string)
        } catch (ex: Exception) {
            CustomDataType.CUSTOM_DATA_UNKNOWN
        }
    }

    /**
     * Converter from the [CustomDataType] enum to the string equivalent
     *
     * @param value the [CustomDataType] enum to convert
     */
    @TypeConverter
    fun customDataTypeToString(value: CustomDataType): String {
        // The constant name is stored, so renaming a constant makes existing rows read as
        // CUSTOM_DATA_UNKNOWN.
        return value.name
    }

    /**
     * Converter from the [UserProfile] object to the Json equivalent
     *
     * @param value the [UserProfile] object to convert
     */
    @TypeConverter
    fun userProfileToString(value: UserProfile?): String {
        // A null profile is written as the Json text "null", which Gson reads back as null.
        return GsonBuilder().create().toJson(value)
    }

    /**
     * Converter from the [Application] object which represents a user [Application] to the Json equivalent
     *
     * @param value the [Application] object to convert
     */
    @TypeConverter
    fun applicationToString(value: Application?): String {
        // As with profiles, a null value becomes "null", unlike the empty string mapToString
        // writes.
        return GsonBuilder().create().toJson(value)
    }

    /**
     * Converter from the [Device] object to the Json equivalent
     *
     * @param value the [Device] object to convert
     */
    @TypeConverter
    fun deviceToString(value: Device?): String {
        return GsonBuilder().create().toJson(value)
    }

    /**
     * Converter from the [Network] object to the Json equivalent
     *
     * @param value the [Network] object to convert
     */
    @TypeConverter
    fun networkToString(value: Network?): String {
        return GsonBuilder().create().toJson(value)
    }

    /**
     * Converter from the [Os] object to the Json equivalent
     *
     * @param value the [Os] object to convert
     */
    @TypeConverter
    fun osToString(value: Os?): String {
        return GsonBuilder().create().toJson(value)
    }

    /**
     * Converter from [Int] to [StatusAction] enum
     *
     * @param value the [Int] to parse
     */
    @TypeConverter
    fun intToStatusAction(value: Int): StatusAction {
        // Any unmatched value reads as ACTION_OK; if two constants shared a value, the first
        // branch listed would win.
        return when (value) {
            StatusAction.ACTION_OK.value -> StatusAction.ACTION_OK
            StatusAction.ACTION_SHOULD_WORK.value -> StatusAction.ACTION_SHOULD_WORK
            StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED.value -> StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED
            StatusAction.ACTION_UPGRADE_MODE_MANDATORY.value -> StatusAction.ACTION_UPGRADE_MODE_MANDATORY
            StatusAction.ACTION_NOT_COMPATIBLE.value -> StatusAction.ACTION_NOT_COMPATIBLE
            else -> StatusAction.ACTION_OK
        }
    }

    /**
     * Converter from [StatusAction] enum to the [Int] value
     *
     * @param statusAction the [StatusAction] to parse
     */
    @TypeConverter
    fun statusActionToInt(statusAction: StatusAction): Int {
        // The enum's own `value` is stored, not its ordinal, so reordering constants keeps rows
        // readable.
        return statusAction.value
    }

    /**
     * Converter from [Int] to [RequestType] enum
     *
     * @param value the [Int] value to parse
     */
    @TypeConverter
    fun intToWsResultId(value: Int): RequestType {
        // Unmatched values read as INIT_APP, so an unknown stored type is treated as that request.
        return when (value) {
            RequestType.INIT_APP.value -> RequestType.INIT_APP
            RequestType.UPDATE_APP.value -> RequestType.UPDATE_APP
            RequestType.GET_APP.value -> RequestType.GET_APP
            RequestType.REALTIME_REPORT_USAGE.value -> RequestType.REALTIME_REPORT_USAGE
            RequestType.APP_LAUNCH.value -> RequestType.APP_LAUNCH
            RequestType.FETCH_CONF.value -> RequestType.FETCH_CONF
            RequestType.CUSTOMER_INFO.value -> RequestType.CUSTOMER_INFO
            RequestType.PUSH_INFO.value -> RequestType.PUSH_INFO
            else -> RequestType.INIT_APP
        }
    }

    /**
     * Converter from [RequestType] enum to the [Int] value
     *
     * @param wsResultId the [RequestType] to parse
     */
    @TypeConverter
    fun wsResultIdToInt(wsResultId: RequestType): Int {
        // `value` is what gets persisted and must stay stable for rows already written.
        return wsResultId.value
    }

}
