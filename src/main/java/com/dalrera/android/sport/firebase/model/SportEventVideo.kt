/*
 * Extends EventVideo with the event's team side and adds checks for away and goal events. Parcel
 * reading builds the base EventVideo first and eventTeam after it, mirroring writeToParcel, and
 * Android reaches it through CREATOR.
 */
package com.dalrera.android.sport.firebase.model

import android.os.Parcel
import android.os.Parcelable

class SportEventVideo(eventVideo: EventVideo?) : EventVideo(eventVideo) {
    var eventTeam: String? = null

    /**
     * With a null video these three fields stay null.
     */
    init {
        description = eventVideo?.description
        title = eventVideo?.title
        images = eventVideo?.images
    }

    constructor() : this(null)

    constructor(parcel: Parcel) : this(EventVideo(parcel)) {
        // The base fields are read from the parcel and copied in through the primary constructor
        // Read after the base fields, matching writeToParcel, which writes eventTeam last.
        eventTeam = parcel.readString()
    }

    /**
     * Exact, case-sensitive match, so null or any other spelling gives false.
     */
    fun isAway(): Boolean {
        return eventTeam == "away"
    }

    /**
     * Own goals count as goals here.
     */
    fun isGoal(): Boolean {
        return eventType == EventVideo.EventType.OWN_GOAL
            || eventType == EventVideo.EventType.GOAL_ON_PENALTY
            || eventType == EventVideo.EventType.GOAL
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the Parcel constructor: base fields first, then eventTeam.
        super.writeToParcel(parcel, flags)
        parcel.writeString(eventTeam)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportEventVideo> = ParcelCreator

        object ParcelCreator : Parcelable.Creator<SportEventVideo> {
            override fun createFromParcel(source: Parcel): SportEventVideo {
                return SportEventVideo(source)
            }

            override fun newArray(size: Int): Array<SportEventVideo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
