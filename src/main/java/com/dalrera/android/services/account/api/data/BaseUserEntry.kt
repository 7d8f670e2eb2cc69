package com.dalrera.android.services.account.api.data

import android.os.Parcel
import android.os.Parcelable
import com.dalrera.android.services.common.helper.StringHelper
import kotlin.jvm.JvmField

/**
 * Base Value holder for developer specific data
 * reachable from the [BaseUserProfile]
 */
public class BaseUserEntry : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseUserEntry> {
            override fun createFromParcel(source: Parcel): BaseUserEntry = BaseUserEntry(source)
            override fun newArray(size: Int): Array<BaseUserEntry?> = arrayOfNulls(size)
        }
    }

    /**
     * The type associated to the user entry set
     */
    @JvmField public val type: String

    /**
     * The map holding the data of the user entry
     */
    @JvmField public val userEntrySet: Map<String, String>?

    /**
     * @param type the type associated to the user entry set
     * @param userEntrySet the map holding the data of the user entry
     */
    public constructor(type: String, userEntrySet: Map<String, String>?) {
        this.type = type
        this.userEntrySet = userEntrySet
    }

    private constructor(parcel: Parcel) {
        this.type = StringHelper.emptyIfNull(parcel.readString())
        // The count comes before the pairs; a negative count makes the HashMap constructor throw.
        val mapSize = parcel.readInt()
        val entries = HashMap<String, String>(mapSize)
        // Never null after unparcelling: a null map was written as count 0 and comes back empty.
        userEntrySet = entries
        for (i in 0..(mapSize - 1)) {
            val key = parcel.readString()
            val value = parcel.readString()
            // A pair with a null key is dropped; a null value is kept as an empty string.
            key?.let { entries.put(it, StringHelper.emptyIfNull(value)) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // A null map is written as size 0, so the reader's count and the pairs that follow stay
        // aligned.
        dest.writeInt(userEntrySet?.size ?: 0)
        userEntrySet?.entries?.forEach { entry ->
            val key: String = entry.key
            val value: String = entry.value
            dest.writeString(key)
            dest.writeString(value)
        }
    }

}
