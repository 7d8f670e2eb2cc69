/*
 * Carries a reset delivery channel across Android component boundaries as a Parcelable: an integer
 * type meant to be the SMS or mail constant, a value, and a notification string. writeToParcel and
 * the protected parcel constructor must keep the same int, string, string order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.dalrera.android.services.authent.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import com.dalrera.android.services.common.helper.StringHelper

open class ResetMedia(@param:MediaType @field:MediaType @JvmField val type: Int, @JvmField val value: String, @JvmField val notification: String) : Parcelable {

    // Missing strings in the parcel are read back as empty strings
    protected constructor(parcel: Parcel) : this(
        parcel.readInt(),
        StringHelper.emptyIfNull(parcel.readString()),
        StringHelper.emptyIfNull(parcel.readString())
    )

    /**
     * This is a source-only annotation, so lint flags type arguments other than TYPE_MAIL or
     * TYPE_SMS, but nothing checks them at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_MAIL, TYPE_SMS)
    annotation class MediaType

    override fun toString(): String {
        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(value)
        dest.writeString(notification)
    }

    companion object {

        const val TYPE_SMS = 1
        const val TYPE_MAIL = 2

        @JvmField
        val CREATOR: Parcelable.Creator<ResetMedia> = object : Parcelable.Creator<ResetMedia> {
            override fun createFromParcel(source: Parcel): ResetMedia {
                return ResetMedia(source)
            }

            override fun newArray(size: Int): Array<ResetMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
