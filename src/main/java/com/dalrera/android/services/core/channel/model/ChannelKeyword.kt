package com.dalrera.android.services.core.channel.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Model to describe a channel keyword
 *
 * @property itemId item id
 * @property name name of the item
 * @property keyword keyword of the item
 */
@Parcelize
data class ChannelKeyword(
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("keyword")
    val keyword: String?
) : Parcelable {

    /**
     * Always returns an empty string. All three fields may be null, and equality still compares
     * them.
     */
    override fun toString(): String {
        return ""
    }
}
