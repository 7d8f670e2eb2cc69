package com.dalrera.android.tv.live.model

import android.os.Parcelable
import android.text.TextUtils
import com.dalrera.android.tv.live.utils.EpgHelper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Model of a emission on a channel at a defined time frame
 *
 * @param id Unique id of the emission
 * @param channelEpgId Unique id of the channel in which the emission will run
 * @param startDateMs Start date of the emission in milliseconds since epoch
 * @param endDateMs End date of the emission in milliseconds since epoch
 * @param title Title of the emission
 * @param genre Genre of the emission
 * @param image Image representing the emission (generic image)
 * @param imageWithTitle Image representing the emission (with a title)
 * @param isPrimeTime1 If the emission is matching prime time 1 criteria
 * @param isLive If the emission is a live emission
 * @param nextBroadcastId Id of the emission that run just after this one on the channel
 * @param isRestartable If the emission is restartable
 * @param subTitle Secondary title of the emission
 * @param plurimediaId Plurimedia id associed to the emission
 * @param seasonNumber Season number of program if a serie
 * @param episodeNumber Episode number of program if a serie
 * @param moralityLevel Morality or parental viewing restriction rating scale in age
 * @param eventName The event name linked to this emission
 * @param eventPlace The event place linked to this emission
 * @param eventDate The event date linked to this emission
 * @param championshipName The championship name linked to this emission
 * @param championshipRound The championship round linked to this emission
 * @param isMultiplexable If the emission can be multiplexed
 * @param optaId Opta identifier
 * @param optaSdApiId Opta SD API identifier
 * @param subGenre the program subgenre
 */
@Parcelize
data class Program(
    val id: String,
    val channelEpgId: String,
    val startDateMs: Long,
    val endDateMs: Long,
    val title: String?,
    val genre: String?,
    val image: String?,
    val imageWithTitle: String?,
    val isPrimeTime1: Boolean,
    val isLive: Boolean,
    val nextBroadcastId: String?,
    val isRestartable: Boolean,
    val subTitle: String?,
    val plurimediaId: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val moralityLevel: Int?,
    val eventName: String?,
    val eventPlace: String?,
    val eventDate: String?,
    val championshipName: String?,
    val championshipRound: String?,
    val isMultiplexable: Boolean,
    val optaId: String?,
    val optaSdApiId: String?,
    val subGenre: String?
) : Parcelable, Comparable<Program> {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other == null || Program::class.java != other.javaClass) {
            false
        } else {
            val that = other as Program
            // Equality uses only id, title and channelEpgId, so programs differing only in dates,
            // images or flags are equal. Keep this in step with hashCode.
            TextUtils.equals(this.id, that.id) && TextUtils.equals(this.title, that.title) && channelEpgId == that.channelEpgId
        }
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares. A null title contributes 0.
        var result = id.hashCode()
        result = 31 * result + channelEpgId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun compareTo(other: Program): Int {
        // Orders by title alone, and null titles sort first. Programs with the same title compare
        // as 0 even when equals is false.
        return compareValues(title, other.title)
    }

    /**
     * Check if the program is running now
     */
    @IgnoredOnParcel
    val isLiveNow: Boolean
        get() {
            val nowUtcMs = System.currentTimeMillis()
            // Start is inclusive and end exclusive, so at a boundary only the program that is
            // starting counts as live.
            return startDateMs <= nowUtcMs && nowUtcMs < endDateMs
        }

    /**
     * Check if the program is related to sport
     */
    @IgnoredOnParcel
    val isSportEvent: Boolean
        get() = EpgHelper.INSTANCE.isSportEmission(genre) || !TextUtils.isEmpty(championshipName)

    /**
     * Get a text with the sub-genre and the championship name if applicable
     */
    @IgnoredOnParcel
    val displayText: String
        get() {
            var text = ""
            if (isSportEvent) {
                if (subGenre != null && subGenre.isNotEmpty()) {
                    text = subGenre
                }

                if (!TextUtils.isEmpty(championshipName)) {
                    // The separator is added only when a sub-genre is already present, giving
                    // "Rugby - Final". With no sub-genre the text is just the championship name.
                    if (!text.isBlank()) {
                        text += " - "
                    }
                    text += championshipName
                }

                // Falls back to the title only when the header shows something else. A sport event
                // with a subtitle or event name shows that as the header, so the title is not
                // displayed twice.
                if (text.isBlank() && !title.isNullOrEmpty() && displayTitle != title) {
                    text = title!!
                }
            }

            // This applies to every program. For a sport event with a non-empty subtitle,
            // displayTitle already returns it, so it is never repeated here.
            if (text.isBlank() && displayTitle != subTitle && !subTitle.isNullOrEmpty()) {
                text = subTitle!!
            }

            return text
        }

    /**
     * Get the title to be displayed
     */
    @IgnoredOnParcel
    val displayTitle: String?
        get() {
            if (isSportEvent) {
                // For sport events the subtitle wins over the event name, which wins over the
                // title.
                if (!TextUtils.isEmpty(subTitle)) {
                    return subTitle
                }
                if (!TextUtils.isEmpty(eventName)) {
                    return eventName
                }
            }
            return title
        }

    /**
     * Get a progress ratio of the emission
     */
    @IgnoredOnParcel
    val progress: Float
        get() {
            return EpgHelper.INSTANCE.progressRatio(startDateMs, endDateMs)
        }

    /**
     * Get the normalized id
     */
    @IgnoredOnParcel
    val normalizedId: String?
        get() = EpgHelper.INSTANCE.extractEpgRef(id)

    /**
     * Get the duration in millis of emission
     */
    @IgnoredOnParcel
    val durationMs: Long
        get() = EpgHelper.INSTANCE.elapsedMillis(startDateMs, endDateMs)

    @IgnoredOnParcel
    val idValue: String get() = id

    @IgnoredOnParcel
    val startDateMsValue: Long get() = startDateMs

    @IgnoredOnParcel
    val endDateMsValue: Long get() = endDateMs

    @IgnoredOnParcel
    val isLiveFlag: Boolean get() = isLive

    override fun describeContents(): Int {
        return 0
    }
}
