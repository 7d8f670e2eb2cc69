package com.dalrera.android.services.core.channel.model

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.Relation
import com.dalrera.android.services.common.helper.StringHelper
import com.dalrera.android.services.core.channel.database.model.ChannelItem
import com.dalrera.android.services.core.channel.ws.model.Event
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Parcelize
class ChannelStructure(
        val parentId: String?,
        val itemId: String
) : Parcelable {

    private companion object : Parceler<ChannelStructure> {

        private val LOGGER: Logger = LoggerFactory.getLogger(ChannelStructure::class.java)

        /**
         * Fields are read in exactly the order write emits them, so any change on one side must be
         * mirrored on the other or every later field is misread.
         */
        override fun create(parcel: Parcel): ChannelStructure {
            // The constructor needs a non-null itemId, so a null read back becomes an empty
            // string.
            val structure = ChannelStructure(parcel.readString(), StringHelper.emptyIfNull(parcel.readString()))
            // Assigning through the setter also rebuilds structureType. write always stores
            // structureType.value, so a null structureTypeInt comes back as 0.
            structure.structureTypeInt = parcel.readInt()
            // writeValue/readValue keep null distinct from false, which writeInt could not.
            structure.section = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            structure.name = parcel.readString()
            structure.icon = parcel.readString()
            structure.registrable = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            structure.serviceId = parcel.readString()
            // items is a val, so it is filled in place. hasChild, eventList and
            // registeredEventList are not parcelled and come back at their defaults.
            ParcelCompat.readList(parcel, structure.items, ChannelStructure::class.java.classLoader, ChannelStructure::class.java)
            return structure
        }

        override fun ChannelStructure.write(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(parentId)
            writeString(itemId)
            writeInt(structureType.value)
            writeValue(section)
            writeString(name)
            writeString(icon)
            writeValue(registrable)
            writeString(serviceId)
            writeList(items)
        }
    }


    override fun toString(): String {
        return ""
    }

    /**
     * Type of structure representation
     */
    @Parcelize
    enum class StructureType(val value: Int) : Parcelable {
        /**
         * Represent a structure for "All alerts available"
         */
        STRUCTURE_ALL_ALERTS(0),

        /**
         * Represent a structure for "My alerts"
         */
        STRUCTURE_MY_ALERTS(1)
    }

    /**
     * type of this structure. If was convert from [structureTypeInt]
     */
    @Ignore
    var structureType: StructureType = StructureType.STRUCTURE_ALL_ALERTS

    /**
     * type of this structure in int form.
     */
    @ColumnInfo(name = "structureType")
    var structureTypeInt: Int? = null
        set(value) {
            // Null or unknown codes fall back to STRUCTURE_ALL_ALERTS. For example, 5 gives
            // ALL_ALERTS while structureTypeInt still holds 5.
            structureType = when (value) {
                StructureType.STRUCTURE_MY_ALERTS.value -> StructureType.STRUCTURE_MY_ALERTS
                StructureType.STRUCTURE_ALL_ALERTS.value -> StructureType.STRUCTURE_ALL_ALERTS
                else -> StructureType.STRUCTURE_ALL_ALERTS
            }
            field = value
        }

    /**
     * Item is a folder
     */
    @ColumnInfo(name = "isSection")
    var section: Boolean? = null

    /**
     * name of this item
     */
    var name: String? = null

    /**
     * icon of this item
     */
    var icon: String? = null

    /**
     * depends of is section, the item class hasn't the same associate object
     */
    @ColumnInfo(name = "isRegistrable")
    var registrable: Boolean? = null

    /**
     * serviceId to retrieve channels for this structure object
     */
    var serviceId: String? = null

    /**
     * Sub channel structure items.
     */
    @Ignore
    val items: MutableList<ChannelStructure> = mutableListOf()

    /**
     * Relation between categories is channel
     */
    var hasChild: Boolean = false

    /**
     * List of [Event] for a channel
     */
    var eventList: List<Event>? = null

    /**
     * List of [Channel] if the structure represents a channel
     */
    @Relation(parentColumn = "itemId", entityColumn = "itemId", entity = ChannelItem::class)
    var registeredEventList: List<Channel>? = null

}
