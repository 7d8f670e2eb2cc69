/*
 * Represents a non-live playable item (a discover video or a movie) as a single AssetMetadata type
 * that can be written to a Parcel. The sealed base returns null or zero for each optional field.
 * Each subclass overrides only the fields its wrapped object supplies, and reads them from that
 * object on every access.
 */
package com.dalrera.android.sport.common.model

import android.os.Parcelable
import com.dalrera.android.sport.gaia.model.DiscoverVideo
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.tv.v2.model.AssetMetadata
import kotlinx.parcelize.Parcelize

sealed class RmcSportNonLinearMediaContent : AssetMetadata, Parcelable {

    /**
     * These are the defaults when a variant has no such data. Discover keeps moralityLevel and
     * description at null, while Movie overrides every one of these fields.
     */
    open val moralityLevel: Int?
        get() = null

    open val description: String?
        get() = null

    open val durationMillis: Long
        get() = 0

    open val landscapeImageUrl: String?
        get() = null

    open val landscapeSmallImageUrl: String?
        get() = null

    open val subTitle: String?
        get() = null

    /**
     * Only ids are compared, so a Discover and a Movie with the same id count as the same asset.
     */
    override fun isSameAs(another: AssetMetadata): Boolean {
        return id == another.id
    }

    @Parcelize
    data class Discover(val discoverVideo: DiscoverVideo) : RmcSportNonLinearMediaContent() {

        override val id: String
            get() = discoverVideo.id

        override val title: String?
            get() = discoverVideo.title

        /**
         * Converts seconds to milliseconds; for example, 90 seconds gives 90000.
         */
        override val durationMillis: Long
            get() = (discoverVideo.durationInSeconds * 1000).toLong()

        override val landscapeImageUrl: String?
            get() = discoverVideo.landscapeImage?.url

        override val landscapeSmallImageUrl: String?
            get() = discoverVideo.landscapeSmallImage?.url

        override val subTitle: String?
            get() = discoverVideo.subTitle
    }

    @Parcelize
    data class Movie(val movie: ProductDetails.Movie) : RmcSportNonLinearMediaContent() {

        override val id: String
            get() = movie.id

        override val title: String?
            get() = movie.title

        override val moralityLevel: Int?
            get() = movie.moralityLevel

        override val description: String?
            get() = movie.description

        /**
         * A missing duration gives 0; for example, 95 minutes gives 95 × 60 × 1000 = 5,700,000 ms.
         */
        override val durationMillis: Long
            get() = ((movie.durationInMn ?: 0) * 60 * 1000).toLong()

        override val landscapeImageUrl: String?
            get() = movie.landscapeImage?.url

        override val landscapeSmallImageUrl: String?
            get() = movie.landscapeSmallImage?.url

        override val subTitle: String?
            get() = movie.subTitle
    }
}
