/*
 * Groups a general offer section with a list of CmsOffer items, built through a Builder and passed
 * around as a Parcelable. The Builder writes straight into a single instance, so build returns
 * that same object each time, and later setter calls still change it. writeToParcel writes
 * offersGeneral and then the list, and the Parcel constructor reads them back in that order into
 * the list the object already owns.
 */
package com.dalrera.android.sport.cms.model.offers

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

class CmsOffersData() : Parcelable {

    var offersGeneral: CmsOfferGeneral? = null
        private set

    /**
     * Both setOffers and the Parcel constructor fill this list in place instead of replacing it.
     */
    private var offers: MutableList<CmsOffer> = mutableListOf()

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CmsOffersData> = object
            : Parcelable.Creator<CmsOffersData> {
            override fun createFromParcel(source: Parcel): CmsOffersData = CmsOffersData(
                source
            )

            override fun newArray(size: Int): Array<CmsOffersData?> = arrayOfNulls(size)
        }


        fun builder(): Builder {
            return Builder()
        }
    }

    constructor(parcel: Parcel) : this() {
        // The cast is to a nullable type because a null written by writeValue reads back as null.
        offersGeneral = parcel.readValue(CmsOfferGeneral::class.java.classLoader) as CmsOfferGeneral?
        ParcelCompat.readList(parcel, offers, CmsOffer::class.java.classLoader, CmsOffer::class.java)
    }

    /**
     * Returns the internal list typed as read-only, and it is never null despite the nullable
     * return type.
     */
    fun getOffers(): List<CmsOffer>? = offers

    class Builder {

        private val data = CmsOffersData()

        fun build(): CmsOffersData {
            return data
        }

        fun setOffersGeneral(cmsOfferGeneral: CmsOfferGeneral?) : Builder {
            data.offersGeneral = cmsOfferGeneral
            return this
        }

        fun setOffers(offers: List<CmsOffer>?): Builder {
            // Clearing first makes repeated calls replace the list rather than append to it, and
            // passing null leaves the list empty.
            data.offers.clear()
            offers?.let {
                data.offers.addAll(offers)
            }
            return this
                    }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CmsOffersData

        if (offersGeneral != other.offersGeneral) return false
        if (offers != other.offers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offersGeneral?.hashCode() ?: 0
        // Mixes both fields with the usual 31 multiplier, matching equals, which compares exactly
        // these two fields.
        result = 31 * result + offers.hashCode()
        return result
    }

    override fun toString(): String {
        return super.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(offersGeneral)
        // written without a type tag so that the list can be read back with readList
        dest.writeList(offers)
    }

}
