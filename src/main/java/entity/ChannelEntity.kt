/*
 * Room row for one channel in the "channel" table, holding its stream, catalogue and access flags
 * alongside display data such as title, number and images. Plain strings, booleans and the int map
 * straight to columns. The fields streams, categories and images are lists, which Room can store
 * only through type converters registered on the database. The nullable string columns, such as
 * the npvr, startover and timeshift ids, may be absent in a row. The remaining columns must always
 * hold a value.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalrera.android.tv.live.database.entity.ChannelImagesEntity
import com.dalrera.android.tv.live.database.entity.ChannelStreamEntity

/**
 * The primary key is service_id, not id, so two channels with the same service_id cannot both be
 * stored. Only the three aff_on_* columns declare a schema default.
 */
@Entity(tableName = "channel")
data class ChannelEntity(
    @PrimaryKey
    @ColumnInfo(name = "service_id")
    val serviceId: String,

    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "epg_id")
    val epgId: String,

    @ColumnInfo(name = "access")
    val isAccess: Boolean,

    @ColumnInfo(name = "can_cast")
    val canCast: Boolean,

    @ColumnInfo(name = "uhd")
    val isUhd: Boolean,

    @ColumnInfo(name = "npvr")
    val isNpvr: Boolean,

    @ColumnInfo(name = "npvr_id")
    val npvrIdField: String?,

    @ColumnInfo(name = "is_adult")
    val isAdult: Boolean,

    @ColumnInfo(name = "start_over")
    val isStartOver: Boolean,

    @ColumnInfo(name = "startover_id")
    val startOverId: String?,

    @ColumnInfo(name = "timeshift")
    val isTimeShift: Boolean,

    @ColumnInfo(name = "timeshift_id")
    val timeShiftId: String?,

    @ColumnInfo(name = "session_controlled")
    val isSessionControlled: Boolean,

    @ColumnInfo(name = "stream_available")
    val isStreamAvailable: Boolean,

    @ColumnInfo(name = "streams")
    val streams: List<ChannelStreamEntity>,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "description")
    val description: String?,

    @ColumnInfo(name = "number")
    val number: Int,

    @ColumnInfo(name = "categories")
    val categories: List<String>,

    @ColumnInfo(name = "images")
    val images: List<ChannelImagesEntity>,

    @ColumnInfo(name = "replay_catalog_id")
    val replayCatalogId: String?,

    @ColumnInfo(name = "is_fast")
    val isFast: Boolean,

    @ColumnInfo(name = "region_code")
    val regionCode: String?,

    @ColumnInfo(name = "third_party_application_id")
    val thirdPartyApplicationId: String?,

    @ColumnInfo(name = "aff_on_npvr", defaultValue = "false")
    val isAffOnNpvr: Boolean,

    @ColumnInfo(name = "aff_on_timeshift", defaultValue = "false")
    val isAffOnTimeShift: Boolean,

    @ColumnInfo(name = "aff_on_startover", defaultValue = "false")
    val isAffOnStartOver: Boolean
) {
    // These getters return the constructor values unchanged. They have no backing field, so Room
    // maps no column for them.
    val serviceIdValue: String get() = serviceId
    val isUhdValue: Boolean get() = isUhd
    val isAdultValue: Boolean get() = isAdult
    val isStartOverValue: Boolean get() = isStartOver
    val isFastValue: Boolean get() = isFast
}
