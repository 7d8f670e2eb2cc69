package com.dalrera.android.sport.gaia.model

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes
import com.dalrera.android.tv.live.utils.EpgHelper
import kotlinx.parcelize.Parcelize
import resources.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Parcelize
data class ProgramDetails internal constructor(
    val id: String,
    val channelEpgId: String,
    val title: String?,
    val genre: String?,
    val type: String?,
    val description: String?,
    /**
     * Start time, in epoch milliseconds
     */
    val startDateMs: Long,
    /**
     * End time, in epoch milliseconds
     */
    val endDateMs: Long,
    /**
     * Whether this program can be restarted from its beginning.
     */
    val isRestartable: Boolean,

    /**
     * Whether this program is multiplexable.
     */
    val isMultiplexable: Boolean,

    /**
     * The morality level of the program
     */
    val moralityLevel: Int?,

    /**
     * Indicates whether this program is a live broadcast.
     */
    val isLive: Boolean,

    /**
     * Timestamp of the next diffusion of this program.
     */
    val nextDiffusionDate: Long?,

    /**
     * List of images
     */
    val images: List<GaiaSportImage>,

    //
    // Sport
    //
    /**
     * Season ID.
     */
    val seasonId: String?,
    /**
     * Name of the sports tournament in progress.
     */
    val championshipName: String?,
    /**
     * Phase of the sports tournament in progress (a sports quarterfinal, etc.)
     */
    val championshipRound: String?,
    /**
     * Name of the sporting event.
     */
    val eventName: String?,
    /**
     * Location of the sporting event.
     */
    val eventPlace: String?,

    //
    // Opta technical
    //
    /**
     * Opta ID
     */
    val optaId: String?,
    /**
     * Opta SD API ID
     */
    val optaSdApiId: String?,
    /**
     * Competition Id.
     */
    val competitionId: String?,

    val durationInMn : Int

) : Parcelable {
    val durationMs: Long
        get() = EpgHelper.INSTANCE.elapsedMillis(startDateMs, endDateMs)

    /**
     * True if this program has already been broadcast
     */
    val isPassed
        get() = endDateMs < System.currentTimeMillis()

    /**
     * True if this program is currently in broadcast
     */
    val isInProgress: Boolean
        get() {
            val now = System.currentTimeMillis()
            // The start is inclusive and the end exclusive, so at exactly endDateMs the program no
            // longer counts as in progress.
            return startDateMs <= now && now < endDateMs
        }

    /**
     * True if this program is not broadcast yet
     */
    val isToCome
        get() = startDateMs > System.currentTimeMillis()

    /**
     * Progressive locator display of the broadcast.
     */
    val progress: Float
        get() = EpgHelper.INSTANCE.progressRatio(startDateMs, endDateMs)

    /**
     * True if this program is a sport event
     */
    val isSportEvent
        get() = GENRE_EMISSION_SPORTIVE.equals(
            genre,
            true
        ) || !TextUtils.isEmpty(championshipName)

    /**
     * Title that should be used to refer to this program.
     */
    fun computeBestTitle(): String? =
        if (isSportEvent && !TextUtils.isEmpty(eventName)) {
            this.eventName
        } else {
            this.title
        }

    /**
     * Never returns null. It returns an empty string when genre, championship name and title give
     * nothing.
     */
    fun computeBestSubtitle(): String {

        var result = ""

        if (isSportEvent) {
            if (!TextUtils.isEmpty(genre)) {
                // The `!!` cannot throw here, because the empty check has already ruled out null.
                result = this.genre!!
            }
            if (!TextUtils.isEmpty(championshipName)) {
                if (result.isNotBlank()) {
                    result += " - "
                }
                result += this.championshipName
            }

            if (result.isBlank()) {
                // The title becomes the subtitle only when the best title is the event name, so
                // the same text is never shown as both title and subtitle.
                if (!TextUtils.isEmpty(title) && computeBestTitle() != title) {
                    result = this.title!!
                }
            }
        }

        // This applies to non-sport programs, and to sport programs that produced nothing above.
        if (result.isBlank() && !TextUtils.isEmpty(genre)) {
            result = this.genre!!
        }

        return result
    }

    /**
     * Additional information to display about this program.
     */
    val information
        get() = if (isSportEvent) {
            if (!TextUtils.isEmpty(eventPlace)) {
                // Both fields present give "round - place", for example "Final - Paris".
                if (!TextUtils.isEmpty(championshipRound)) {
                    "$championshipRound - $eventPlace"
                } else {
                    eventPlace
                }
            } else if (!TextUtils.isEmpty(championshipRound)) {
                championshipRound
            } else {
                null
            }
        } else {
            null
        }

    /**
     * Returns the url of the first image found in the list of images
     * that is in landscape format and with a title.
     * Or, if not found, the first image found in the list
     * that is in landscape format.
     */
    fun getLandscapeImageWithTitleUrl(): String? {
        val image = images.firstOrNull {
            // withTitle may be null, and null counts as false. The image type is compared ignoring
            // case.
            it.withTitle == true && IMAGE_FORMAT_LANDSCAPE.equals(
                it.type,
                true
            )
        } ?: images.firstOrNull {
            IMAGE_FORMAT_LANDSCAPE.equals(
                it.type,
                true
            )
        }
        return image?.url
    }

    fun getTimeIndicatorString(context: Context): String {
        val now = Calendar.getInstance()
        val start = Calendar.getInstance().apply {
            timeInMillis = startDateMs
        }
        val end = Calendar.getInstance().apply {
            timeInMillis = endDateMs
        }

        val representation = StringBuilder()
        @StringRes val daySpecialTitleResId: Int?
        if (start[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR]) {
            // Whether the program is in progress is checked only when it starts today.
            if (isInProgress) {
                daySpecialTitleResId = R.string.program_time_indicator_in_progress
            } else {
                daySpecialTitleResId = R.string.program_time_indicator_today
            }
        } else if (start[Calendar.DAY_OF_YEAR] - now[Calendar.DAY_OF_YEAR] == 1) {
            daySpecialTitleResId = R.string.program_time_indicator_tomorrow
        } else {
            daySpecialTitleResId = null
        }
        if (daySpecialTitleResId != null) {
            representation.append(context.getString(daySpecialTitleResId))
        } else {
            // Example: mercredi 24/10
            representation.append(SimpleDateFormat("EEEE dd/MM", Locale.getDefault()).format(start.time))
        }

        return representation.toString()
    }

    val progressPercentage: Int
        get() {
            val current = System.currentTimeMillis()
            val max = endDateMs - startDateMs
            // A zero or negative span returns 0 so the division never sees a zero divisor. The
            // result is not clamped: before the start it is negative and after the end it exceeds
            // 100. For example, start 0, end 60000 and now 15000 give 25.
            return if (max <= 0) {
                0
            } else {
                ((((current - startDateMs) * 100) / max).toInt())
            }
        }

    companion object {
        private const val IMAGE_FORMAT_LANDSCAPE = "landscape"
        private const val GENRE_EMISSION_SPORTIVE = "Emission sportive"
    }
}
