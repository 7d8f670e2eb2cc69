/*
 * Parcelable model of an offers page's general branding: a logo URL, a background image URL and a
 * label. Instances are filled only through the nested Builder, because the setters are private.
 * They pass between Android components by writing the three strings to a Parcel and reading them
 * back in the same order. Equality and the hash code cover all three fields.
 */
package com.dalrera.android.sport.cms.model.offers

import android.os.Parcel
import android.os.Parcelable

class CmsOfferGeneral() : Parcelable {
        class Builder {
        /**
         * The builder owns a single instance and build returns that same object, so a later with
         * call still changes an object already built.
         */
        private val offer = CmsOfferGeneral()

        fun build(): CmsOfferGeneral {
            return offer
        }

        fun withBackgroundImageUrl(backgroundImageUrl: String?): Builder {
            offer.backgroundImageUrl = backgroundImageUrl
            return this
        }

        fun withLabel(label: String?): Builder {
            offer.label = label
            return this
        }

        fun withLogoUrl(logoUrl: String?): Builder {
            offer.logoUrl = logoUrl
            return this
        }
    }

        var logoUrl: String? = null
        private set

    var backgroundImageUrl: String? = null
        private set

    var label: String? = null
        private set

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one order without
     * the other shifts values into the wrong fields.
     */
    constructor(parcel: Parcel): this() {
        logoUrl          = parcel.readString()
        backgroundImageUrl   = parcel.readString()
        label            = parcel.readString()
    }

    override fun describeContents() = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false

        val that = o as CmsOfferGeneral
        if (logoUrl != that.logoUrl) return false
        return if (backgroundImageUrl != that.backgroundImageUrl) false else label == that.label
    }

    override fun hashCode(): Int {
        // Null fields count as 0. For example, with only label = "a", the result is 31*(31*0+0)+97
        // = 97.
        var result = logoUrl?.hashCode() ?: 0
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return super.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(logoUrl)
        dest.writeString(backgroundImageUrl)
        dest.writeString(label)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CmsOfferGeneral> = object : Parcelable.Creator<CmsOfferGeneral> {
            override fun createFromParcel(source: Parcel): CmsOfferGeneral = CmsOfferGeneral(source)
            override fun newArray(size: Int): Array<CmsOfferGeneral?> = arrayOfNulls(size)
        }

        fun builder(): Builder {
            return CmsOfferGeneral.Builder()
        }
    }
}
