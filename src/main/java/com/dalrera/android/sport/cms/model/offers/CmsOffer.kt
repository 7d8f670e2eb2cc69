/*
 * Carries an offer's display labels, price and purchase identifiers, and moves them through a
 * Parcel. writeToParcel and the private Parcel constructor must keep the same field order, and
 * CREATOR is how outside code reaches that constructor. The fields use three encodings: plain
 * strings, a nullable Int through writeValue and readValue, and the inApp flag packed into an int.
 */
package com.dalrera.android.sport.cms.model.offers

import android.os.Parcel
import android.os.Parcelable

/**
 * The default of false for inApp applies only when the argument is omitted, so callers can still
 * pass null explicitly.
 */
data class CmsOffer(val title: String?,
                    val backgroundImageUrl : String?,
                    val logoOffer : String?,
                    val frequencyLabel: String?,
                    val bindingLabel: String?,
                    val label: String?,
                    val price : Int?,
                    val priceLabel: String?,
                    val inApp: Boolean? = false,
                    val discountCode: String?,
                    val typeId : String?,
                    val catalogId : String?,
                    val serviceId : String?,
                    val productId : String?,
                    val urlTargetId : String?) : Parcelable {

    /**
     * This constructor is private, so callers rebuild an offer only through CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Calling super here returns Any's class-name-and-hash form instead of the data class listing
     * of fields.
     */
    override fun toString(): String {
        return super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(logoOffer)
        parcel.writeString(frequencyLabel)
        parcel.writeString(bindingLabel)
        parcel.writeString(label)
        // writeValue stores a type tag before the value, which lets a null price survive the round
        // trip and come back as Int? through readValue.
        parcel.writeValue(price)
        parcel.writeString(priceLabel)
        // A null inApp is written as 0 and reads back as false, not null, so null and false are
        // not told apart after parcelling.
        parcel.writeInt(if(inApp == true) 1 else 0)
        parcel.writeString(discountCode)
        parcel.writeString(typeId)
        parcel.writeString(catalogId)
        parcel.writeString(serviceId)
        parcel.writeString(productId)
        parcel.writeString(urlTargetId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CmsOffer> {
            override fun createFromParcel(parcel: Parcel): CmsOffer {
                return CmsOffer(parcel)
            }

            override fun newArray(size: Int): Array<CmsOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
