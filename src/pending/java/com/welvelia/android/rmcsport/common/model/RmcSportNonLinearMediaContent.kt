/*
 * Wraps three kinds of non-linear video (a movie product, a discover video and an event video)
 * behind MediaContent, so callers read id, titles, images and a millisecond duration without
 * knowing the source model. The sealed parent supplies null or zero defaults, and each subclass
 * overrides only what its wrapped model can provide. Each subclass parcels just its wrapped model,
 * and its CREATOR rebuilds the wrapper from that single parcelable.
 */
package com.welvelia.android.rmcsport.common.model

import android.os.Parcel
import android.os.Parcelable
import com.dalrera.android.sport.firebase.model.EventVideo
import com.dalrera.android.sport.firebase.model.VideoImages
import com.dalrera.android.sport.gaia.model.DiscoverVideo
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.tv.v2.model.MediaContent

/**
 * Representation of non linear media content
 */
sealed class RmcSportNonLinearMediaContent : MediaContent, Parcelable {

    /**
     * Sameness is decided by id alone, so a Movie and an Event with equal ids match here, while
     * the data-class equals compares the wrapped models instead.
     */
    override fun sameIdAs(another: MediaContent): Boolean {
        return id == another.id
    }

    /**
     * Subtitle to display
     */
    open val subTitle: String?
        get() = null

    /**
     * Content description
     */
    open val description: String?
        get() = null

    /**
     * Age of morality info
     */
    open val moralityLevel: Int?
        get() = null

    /**
     * Image on landscape orientation
     */
    open val landscapeImageUrl: String?
        get() = null

    /**
     * Image on landscape orientation (small)
     */
    open val landscapeSmallImageUrl: String?
        get() = null

    /**
     * Value of video duration in milliseconds
     */
    open val durationMs: Long
        get() = 0

    /**
     * Data class representing a movie
     */
    data class Movie(val movie: ProductDetails.Movie): RmcSportNonLinearMediaContent() {
        override val id: String
            get() = movie.id
        override val title: String?
            get() = movie.title
        override val subTitle: String?
            get() = movie.subTitle
        override val description: String?
            get() = movie.description
        override val moralityLevel: Int?
            get() = movie.moralityLevel
        override val landscapeImageUrl: String?
            get() = movie.landscapeImage?.url
        override val landscapeSmallImageUrl: String?
            get() = movie.landscapeSmallImage?.url
        /**
         * Minutes become milliseconds, and a null minute count gives 0; for example 90 minutes
         * gives 90 * 60 * 1000 = 5,400,000.
         */
        override val durationMs: Long
            get() = ((movie.durationInMn ?: 0) * 60 * 1000).toLong()

        /**
         * Only the wrapped movie is written, and MovieCreator reads back exactly that one
         * parcelable, so both sides must change together if more state is parcelled.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(movie, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = MovieCreator()
        }

        class MovieCreator: Parcelable.Creator<Movie> {
            override fun createFromParcel(parcel: Parcel): Movie {
                // The class loader of Movie resolves the parcelled model's class. The !! throws if
                // the parcel holds null instead of building a Movie around a missing model.
                return Movie(parcel.readParcelable(Movie::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Movie?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Data class representing a discover video
     */
    data class Discover(val discoverVideo: DiscoverVideo): RmcSportNonLinearMediaContent() {
        /**
         * Discover does not override description or moralityLevel, so both stay null from the
         * parent defaults.
         */
        override val id: String
            get() = discoverVideo.id

        override val title: String?
            get() = discoverVideo.title

        override val subTitle: String?
            get() = discoverVideo.subTitle

        override val landscapeImageUrl: String?
            get() = discoverVideo.landscapeImage?.url

        override val landscapeSmallImageUrl: String?
            get() = discoverVideo.landscapeSmallImage?.url
        /**
         * Seconds are widened to Long before scaling, so 125 seconds gives 125,000 ms.
         */
        override val durationMs: Long
            get() = discoverVideo.durationInSeconds.toLong() * 1000L

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(discoverVideo, flags)
        }

        companion object {
            @JvmField
            val CREATOR = DiscoverCreator()
        }

        class DiscoverCreator : Parcelable.Creator<Discover> {
            override fun createFromParcel(parcel: Parcel): Discover {
                // Mirrors writeToParcel: one parcelable is read and must be non-null.
                return Discover(parcel.readParcelable(Discover::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Discover?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data class representing an Event
     */
    data class Event(val eventVideo: EventVideo): RmcSportNonLinearMediaContent() {
        override val id: String
            get() = eventVideo.id
        override val title: String?
            get() = eventVideo.title
        override val description: String?
            get() = eventVideo.description
        override val subTitle: String?
            get() = eventVideo.subTitle
        override val landscapeImageUrl: String?
            get() = eventVideo.getImageUrl(VideoImages.Orientation.LANDSCAPE)
        /**
         * Both image properties ask for the LANDSCAPE orientation, so an Event returns the same
         * URL for the regular and the small slot.
         */
        override val landscapeSmallImageUrl: String?
            get() = eventVideo.getImageUrl(VideoImages.Orientation.LANDSCAPE)
        /**
         * No unit conversion is done here, only widening to Long. Event leaves moralityLevel at
         * the parent's null.
         */
        override val durationMs: Long
            get() = eventVideo.durationMs.toLong()

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(eventVideo, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = EventCreator()
        }

        class EventCreator: Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                // Reads back the single EventVideo written by writeToParcel; a null value throws
                // through !!.
                return Event(parcel.readParcelable(Event::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }
}
