/*
 * Models a video rendition choice as either a fixed Quality with size and bitrate, or the single
 * QualityAuto object. Both are Parcelable and each supplies the CREATOR field Android needs to
 * rebuild it from a Parcel. getLabel builds the display text: Quality shows its height and hourly
 * data volume, and QualityAuto can wrap a base Quality's label. sortQualities orders a mixed list
 * by ascending bitrate, with Auto placed first.
 */
package com.dalrera.android.tv.v2.model.media

import android.os.Parcel
import android.os.Parcelable
import java.math.RoundingMode
import java.text.DecimalFormat

sealed interface VideoPixelQuality : Parcelable {
    fun getLabel(quality: VideoPixelQuality? = null, baseQuality: Quality? = null): String

    data class Quality(
        val id: String?,
        val width: Int,
        val height: Int,
        val bitrateInBitPerSecond: Int
    ) : VideoPixelQuality {

        // Volume of one hour of stream, in gigaoctets
        private val bitrateInGoPerHour =
            (bitrateInBitPerSecond * 3600.toFloat()) / (1000L * 1000 * 1000 * 8).toFloat()

        /**
         * Both parameters are ignored here; the label depends only on this quality.
         */
        override fun getLabel(quality: VideoPixelQuality?, baseQuality: Quality?) : String {
            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.UP
            // Worked example: height 720 at 1,234,567 bit/s gives 1234567 × 3600 / 8e9 ≈ 0.5555.
            // Rounding up to two places gives "720p - 0.56 Go/h". The pattern drops trailing
            // zeros, and the decimal separator follows the default locale.
            return "$height" + "p" + " - " + df.format(bitrateInGoPerHour).toString() + " Go/h"
        }

        override fun describeContents(): Int = 0

        /**
         * Fields are written in constructor order, and createFromParcel reads them back in that
         * same order, so the two must change together. bitrateInGoPerHour is not written; it is
         * recomputed on construction.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeInt(width)
            dest.writeInt(height)
            dest.writeInt(bitrateInBitPerSecond)
        }

        class QualityCreator : Parcelable.Creator<Quality> {
            override fun createFromParcel(parcel: Parcel): Quality {
                return Quality(
                    id = parcel.readString(),
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                    bitrateInBitPerSecond = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Quality?> = arrayOfNulls(size)
        }

        companion object QualityCreatorCompanion {
            @JvmField
            val CREATOR = QualityCreator()
        }

    }

    data object QualityAuto : VideoPixelQuality {
        @JvmField
        val CREATOR = QualityAutoCreator()

        override fun getLabel(quality: VideoPixelQuality?, baseQuality: Quality?): String {
            // The base label is added only when the given quality is Auto itself and a base
            // exists, for example "Auto (1080p - 2.25 Go/h)". In every other case the result is
            // plain "Auto".
            if (quality is QualityAuto && baseQuality != null) {
                return "Auto (${baseQuality.getLabel()})"
            }
            return "Auto"
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Here this is always QualityAuto, so the parcel always holds 1. The creator reads and
            // discards that int and returns the same object.
            dest.writeInt(if (this === QualityAuto) 1 else 0)
        }

        class QualityAutoCreator : Parcelable.Creator<QualityAuto> {
            override fun createFromParcel(parcel: Parcel): QualityAuto {
                parcel.readInt()
                return QualityAuto
            }

            override fun newArray(size: Int): Array<QualityAuto?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Returns a new list sorted by ascending bitrate and leaves the input unchanged. Because
         * sortedWith is stable, equal bitrates keep their input order.
         */
        fun sortQualities(videoPixelQualities: List<VideoPixelQuality>): List<VideoPixelQuality> {
            return videoPixelQualities.sortedWith { videoPixelQuality1, videoPixelQuality2 ->
                compareByBitrate(videoPixelQuality1, videoPixelQuality2)
            }
        }

        private fun compareByBitrate(videoPixelQuality1: VideoPixelQuality, videoPixelQuality2: VideoPixelQuality): Int {
            // Auto maps to -1, which is below any non-negative bitrate, so it sorts first. The
            // when needs no else branch because the interface is sealed.
            val bitrate1 = when (videoPixelQuality1) {
                is QualityAuto -> -1
                is Quality -> videoPixelQuality1.bitrateInBitPerSecond
            }

            val bitrate2 = when (videoPixelQuality2) {
                is QualityAuto -> -1
                is Quality -> videoPixelQuality2.bitrateInBitPerSecond
            }

            // The sign of the difference sets the order: comparing 3,000,000 with 5,000,000 gives
            // a negative number, so the lower bitrate comes first.
            return bitrate1 - bitrate2
        }
    }


}
