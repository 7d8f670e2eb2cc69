package com.dalrera.android.services.core.internal.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This object is a utility object to access network data in a single object.
 *
 * @param simCode the SIM code related to a sim provided network
 * @param bearer the bearer used by the device
 */
data class Network(@Expose @SerializedName(value = "simCode") var simCode: String? = null,
                   @Expose @SerializedName(value = "bearer") var bearer: String? = null) : Parcelable {

    // PARCELABLE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes simCode then bearer; createFromParcel reads in the same order, so reordering
        // either side swaps the values.
        dest.writeString(simCode)
        dest.writeString(bearer)
    }

    class Creator : Parcelable.Creator<Network> {
        override fun createFromParcel(parcel: Parcel) = Network(simCode = parcel.readString(),
                bearer = parcel.readString())

        override fun newArray(size: Int): Array<Network?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR; JvmField exposes it directly instead of
         * behind a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Network> = Creator()
    }
}
