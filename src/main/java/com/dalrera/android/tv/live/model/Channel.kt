/*
 * Holds one live TV channel's attributes and moves them across Android Parcels. writeToParcel
 * writes every constructor property in a fixed order, turning booleans into 1 or 0 and lists into
 * a count followed by each element. ChannelCreator.createFromParcel reads that same sequence back
 * and calls the constructor, so the two methods must always change together. Identity is narrower
 * than the data: equals and hashCode look only at serviceId, title, isAccess, isNpvr and
 * isTimeShift, while compareTo orders by serviceId alone. Nested LiveImage and LiveStream entries
 * are written and read through their own Parcelable code inside the same parcel.
 */
package com.dalrera.android.tv.live.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.parcel.BinaryClassMarker

/**
 * `Channel` describes a live TV channel.
 *
 * @property id                         The channel identifier
 * @property epgId                      The EPG identifier of the channel
 * @property images                     The list of images linked to the channel
 * @property liveStreams                The list of live streams of the channel
 * @property canCast                    Whether the channel can be cast
 * @property categories                 The list of categories of the channel
 * @property description                channel description
 */
@BinaryClassMarker
data class Channel(
        var id: String,
        var epgId: String,
        var serviceId: String,
        var isAccess: Boolean,
        var canCast: Boolean,
        var isUhd: Boolean,
        var isNpvr: Boolean,
        var npvrId: String?,
        var isAdult: Boolean,
        var isStartOver: Boolean,
        var startOverId: String?,
        val isTimeShift: Boolean,
        val timeShiftId: String?,
        var isSessionControlled: Boolean,
        var isStreamAvailable: Boolean,
        val title: String,
        val description: String?,
        var number: Int,
        var categories: List<String>,
        val images: List<LiveImage>,
        var replayCatalogId: String?,
        var liveStreams: List<LiveStream>,
        val isFast: Boolean,
        val regionCode: String?,
        val thirdPartyApplicationId: String?,
        val hasAffOnNpvr: Boolean,
        val hasAffOnTimeShift: Boolean,
        val hasAffOnStartOver: Boolean
) : Comparable<Channel>, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = ChannelCreator()
    }

    /**
     * Computed on each access, so it follows later assignments to the mutable serviceId.
     */
    val serviceIdValue: String get() = serviceId

    /**
     * Likewise returns the current isAccess value each time it is read.
     */
    val isAccessEnabled: Boolean get() = isAccess

    /**
     * Replaces the data-class generated equality: only the five checked fields count, so two
     * channels that differ only in id, number, images or streams are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Requires exactly the Channel class, so null or any other type is never equal.
            other == null || Channel::class.java != other.javaClass -> false
            else -> {
                val channel = other as Channel
                // TextUtils.equals treats two nulls as equal and otherwise compares contents; each
                // later line keeps the result true only while every earlier check matched.
                var isEqual = TextUtils.equals(serviceId, channel.serviceId)
                isEqual = isEqual && TextUtils.equals(title, channel.title)
                isEqual = isEqual && (isAccess == channel.isAccess)
                isEqual = isEqual && (isNpvr == channel.isNpvr)
                isEqual && (isTimeShift == channel.isTimeShift)
            }
        }
    }

    /**
     * Orders by serviceId alone using String's lexicographic order, e.g. "10" sorts before "9";
     * channels sharing a serviceId compare as 0 even when equals returns false because their
     * titles or flags differ.
     */
    override fun compareTo(other: Channel): Int {
        return compareValues(serviceId, other.serviceId)
    }

    /**
     * Mixes the same five fields that equals reads, so equal channels get equal hashes; each step
     * multiplies the running value by 31 before adding the next field's hash.
     */
    override fun hashCode(): Int {
        var result = serviceId.hashCode()
        result = 31 * result + isAccess.hashCode()
        result = 31 * result + isNpvr.hashCode()
        result = 31 * result + isTimeShift.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: createFromParcel reads values by position, so
     * adding, removing or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(epgId)
        dest.writeString(serviceId)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isAccess) 1 else 0)
        dest.writeInt(if (canCast) 1 else 0)
        dest.writeInt(if (isUhd) 1 else 0)
        dest.writeInt(if (isNpvr) 1 else 0)
        dest.writeString(npvrId)
        dest.writeInt(if (isAdult) 1 else 0)
        dest.writeInt(if (isStartOver) 1 else 0)
        dest.writeString(startOverId)
        dest.writeInt(if (isTimeShift) 1 else 0)
        dest.writeString(timeShiftId)
        dest.writeInt(if (isSessionControlled) 1 else 0)
        dest.writeInt(if (isStreamAvailable) 1 else 0)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(number)
        dest.writeStringList(categories)
        // Parcelable lists are written as their size followed by each element; e.g. two images
        // write 2, then the first image's type and url, then the second's, and the reader loops
        // exactly that many times.
        dest.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, flags)
        }
        dest.writeString(replayCatalogId)

        dest.writeInt(liveStreams.size)
        for (stream in liveStreams) {
            stream.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isFast) 1 else 0)
        dest.writeString(regionCode)
        dest.writeString(thirdPartyApplicationId)
        dest.writeInt(if (hasAffOnNpvr) 1 else 0)
        dest.writeInt(if (hasAffOnTimeShift) 1 else 0)
        dest.writeInt(if (hasAffOnStartOver) 1 else 0)
    }

    /**
     * Parcelable creator used by Android OS
     */
    class ChannelCreator : Parcelable.Creator<Channel> {

        /**
         * Reads fields in the exact order writeToParcel wrote them; the values read with !! (id,
         * epgId, serviceId, title, categories) throw NullPointerException if a null was stored in
         * that slot.
         */
        override fun createFromParcel(parcel: Parcel): Channel {
            val id = parcel.readString()!!
            val eproginfoId = parcel.readString()!!
            val serviceId = parcel.readString()!!
            val isAccess = parcel.readInt() != 0
            val canCast = parcel.readInt() != 0
            val uhd = parcel.readInt() != 0
            val nPVR = parcel.readInt() != 0
            val nPVRFolderId = parcel.readString()
            val isAdult = parcel.readInt() != 0
            val isStartOver = parcel.readInt() != 0
            val startOverFolderId = parcel.readString()
            val isTimeShift = parcel.readInt() != 0
            val timeShiftFolderId = parcel.readString()
            val isSessionControlled = parcel.readInt() != 0
            val isStreamAvailable = parcel.readInt() != 0
            val title = parcel.readString()!!
            val description = parcel.readString()
            val number = parcel.readInt()
            // createStringArrayList reads the list that writeStringList wrote, with the count
            // first and then each string.
            val categories = parcel.createStringArrayList()!!

            // m is the image count written before the images, and the list is presized to it.
            val m = parcel.readInt()
            val images = ArrayList<LiveImage>(m)
            for (i in 0 until m) {
                images.add(LiveImage.CREATOR.createFromParcel(parcel))
            }
            val replayFolderId = parcel.readString()
            val liveStreamSize = parcel.readInt()
            val liveStreamURLs = ArrayList<LiveStream>(liveStreamSize)
            for (i in 0 until liveStreamSize) {
                // parcelableCreator obtains LiveStream's Parcelable creator through
                // kotlinx.parcelize, and each call consumes the bytes that
                // LiveStream.writeToParcel wrote for one stream.
                liveStreamURLs.add(parcelableCreator<LiveStream>().createFromParcel(parcel))
            }
            // The value written from isFast is read here as isLinearTV and passed into the isFast
            // constructor slot.
            val isLinearTV = parcel.readInt() != 0
            val regionCode = parcel.readString()
            val thirdPartyApplicationId = parcel.readString()
            val hasAffOnNpvr = parcel.readInt() != 0
            val hasAffOnTimeShift = parcel.readInt() != 0
            val hasAffOnStartOver = parcel.readInt() != 0

            return Channel(
                    id,
                    eproginfoId,
                    serviceId,
                    isAccess,
                    canCast,
                    uhd,
                    nPVR,
                    nPVRFolderId,
                    isAdult,
                    isStartOver,
                    startOverFolderId,
                    isTimeShift,
                    timeShiftFolderId,
                    isSessionControlled,
                    isStreamAvailable,
                    title,
                    description,
                    number,
                    categories,
                    images,
                    replayFolderId,
                    liveStreamURLs,
                    isLinearTV,
                    regionCode,
                    thirdPartyApplicationId,
                    hasAffOnNpvr,
                    hasAffOnTimeShift,
                    hasAffOnStartOver
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * arrays of channels.
         */
        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
