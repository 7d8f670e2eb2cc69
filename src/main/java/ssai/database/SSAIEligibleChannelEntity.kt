/*
 * Room child table of channels linked to an eligibility row; the list of live restrictions is kept
 * in a single column.
 */
package ssai.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.welvelia.android.exoplayer.v2.ssai.database.ChannelListConverter

/**
 * Deleting an eligibility row cascades to its channels; the index on the foreign-key column serves
 * parent-id lookups such as the relation load.
 */
@Entity(
        tableName = "ssai_eligible_channel",
        foreignKeys = [ForeignKey(
        entity = SSAIEligibilityEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("ssai_eligibility_id"),
        onDelete = ForeignKey.CASCADE)],
        indices = [Index(value = ["ssai_eligibility_id"])]
)
/**
 * Room cannot store a List column directly, so ChannelListConverter has to convert
 * List<TimeRestrictionEntity> to and from a storable value.
 */
@TypeConverters(ChannelListConverter::class)
data class SSAIEligibleChannelEntity (
        @PrimaryKey(autoGenerate = true) val id: Long = 0,
        @ColumnInfo(name = "ssai_eligibility_id") val ssaiEligibilityId: Long = 0,
        @ColumnInfo(name = "service_id") val serviceId: String,
        @ColumnInfo(name = "live_restrictions") val liveRestrictions: List<TimeRestrictionEntity>
)
