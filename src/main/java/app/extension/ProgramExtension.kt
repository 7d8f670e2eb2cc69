package app.extension

import android.content.Context
import com.dalrera.android.tv.live.model.Program
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.LoggerFactory
import app.extensions.isEnded
import app.extensions.isUpcoming
import ui.TimeFormatter

private val logger = LoggerFactory.getLogger("ProgramExtension")

// Image size suffix
private const val IMAGE_SIZE_SUFFIX = "?h=360&w=640"

/**
 * Gets the subtitle of the program
 *  - For sports events: returns subGenre
 *  - For other programs: returns genre
 */
fun Program.getSubtitle(): String {
    val parts = StringBuilder()

    // Sport events return only the sub-genre and other programs only the genre. The result is an
    // empty string when the chosen field is null or empty.
    if (isSportEvent) {
        // For sports: add subGenre only
        if (!subGenre.isNullOrEmpty()) {
            parts.append(subGenre)
        }
    } else {
        // For others: add genre only
        if (!genre.isNullOrEmpty()) {
            if (parts.isNotEmpty()) parts.append(" - ")
            parts.append(genre)
        }
    }

    return parts.toString()
}

/**
 * Gets the full title including sport information (for sports events).
 */
fun Program.getFullTitle(): String {
    val parts = mutableListOf<String?>()

    if (isSportEvent) {
        // For sports: add championshipRound and eventPlace only
        if (!championshipRound.isNullOrEmpty()) {
            parts.add(championshipRound)
        }
        if (!eventPlace.isNullOrEmpty()) {
            parts.add(eventPlace)
        }
    }

    // Non-sport programs, or sport events missing both fields, give an empty string. For example,
    // round "Round 3" and place "Stadium" give "Round 3 - Stadium".
    return parts.joinToString(" - ")
}

/**
 * Gets the status text of the program.
 *
 * @param context The application context
 * @return The status text to display, or null if the program is neither live, ended nor upcoming
 */
fun Program.getStatusText(context: Context): String? {
    // The first matching check wins, so live is tested before ended and upcoming.
    return when {
        isLiveNow -> context.getString(R.string.program_status_in_progress)
        isEnded() -> context.getString(R.string.program_status_passed)
        isUpcoming() -> {
            // program doesn't start yet
            context.getString(
                R.string.program_status_to_come,
                TimeFormatter.formatRelativeDay(context, startDateMsValue),
                TimeFormatter.formatDateWithPattern(context, startDateMsValue)
            )
        }
        else -> null
    }
}

/**
 * Gets the duration in minutes.
 */
fun Program.getDurationMinutes(): Int {
    // Integer division truncates: 5,399,999 ms gives 89 minutes, not 90.
    return (this.durationMs / 1000 / 60).toInt()
}

/**
 * Gets the image URL with size parameter.
 */
fun Program.getImageUrl(): String? {
    // The suffix begins with "?", so it is added as the URL's query string.
    return image?.let { "$it$IMAGE_SIZE_SUFFIX" }
}

/**
 * Gets the image with title URL with size parameter, falling back to [getImageUrl].
 */
fun Program.getImageUrlWithFallback(): String? {
    // Returns null only when both imageWithTitle and image are null.
    return imageWithTitle?.let { "$it$IMAGE_SIZE_SUFFIX" } ?: getImageUrl()
}

/**
 * Gets the progress percentage of the program relative to the current time.
 * Returns 0 if the program has no positive duration.
 */
fun Program.getProgressPercent(): Int {
    val now = System.currentTimeMillis()
    val start = startDateMsValue
    val end = endDateMsValue
    val total = end - start

    // Guards against division by zero when the end equals or precedes the start.
    if (total <= 0) return 0

    // The result is not clamped: it is negative before the start and above 100 after the end. For
    // example, start 0, end 1,000 and now 250 give 25.
    return (100 * (now - start) / total).toInt()
}
