package com.dalrera.android.services.core.channel.ws.model

import androidx.annotation.RestrictTo
import com.dalrera.android.services.core.channel.database.model.BaseStructureItem
import com.dalrera.android.services.core.channel.database.model.StructureItem
import com.dalrera.android.services.core.channel.model.ChannelStructure
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * DTO model representing [Structure] part as [com.dalrera.android.services.core.channel.database.model.StructureItem]
 */
data class Item(
        @Expose
        @SerializedName("id")
        var id: String? = null,
        @Expose
        @SerializedName("isSection")
        var isSection: Boolean? = null,
        @Expose
        @SerializedName("name")
        var name: String? = null,
        @Expose
        @SerializedName("items")
        val items: List<Item>? = null,
        @Expose
        @SerializedName("eventsListId")
        var eventsListId: String? = null,
        @Expose
        @SerializedName("icon")
        var icon: String? = null,
        @Expose
        @SerializedName("isRegistrable")
        var isRegistrable: Boolean? = null,
        @Expose
        @SerializedName("serviceId")
        var serviceId: String? = null,
        @Expose
        @SerializedName("keywords")
        val keywords: List<String>? = null

) {

    /**
     * Create a new [StructureItem]
     * @param itemId : Id of the item to create
     * @param structureType : Type of the structure of the parent channel/section
     * @param parentId : Id of the channel/section to use as a parent
     * @param position : Position of the item within the section
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal fun createItem(itemId: String, structureType: ChannelStructure.StructureType, parentId: String, position: Int): StructureItem {
        // The structure type value, parent id and item id go into BaseStructureItem; position
        // orders the item within that parent.
        return StructureItem(
                BaseStructureItem(
                        structureType.value,
                        parentId,
                        itemId
                ),
                position
        ).apply {
            // Optional fields are copied as they are, so a null in the response stays null on the
            // stored item.
            this.icon = this@Item.icon
            this.name = this@Item.name
            this@apply.registrable = this@Item.isRegistrable
            this@apply.eventsListId = this@Item.eventsListId
            this@apply.section = this@Item.isSection
            this@apply.serviceId = this@Item.serviceId
            // Only records whether children exist: a null or empty items list both give false, and
            // the nested items are not converted here.
            this@apply.hasChild = !this@Item.items.isNullOrEmpty()
        }
    }

    /**
     * Replaces the generated data-class toString, so logging an item prints an empty string.
     */
    override fun toString(): String {
        return ""
    }

}
