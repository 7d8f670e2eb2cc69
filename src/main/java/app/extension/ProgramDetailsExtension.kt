package app.extension

import android.content.Context
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.welvelia.androidtv.rmcsport.R
import ui.TimeFormatter

/**
 * Gets the status text of the program.
 *
 * @param context The application context
 * @return The status text to display, or null if the program is neither in progress, passed nor to come
 */
fun ProgramDetails.getStatusText(context: Context): String? {
    // The first true flag wins, so a program flagged both in progress and passed shows as in
    // progress. The upcoming text fills in the relative day and the formatted start date.
    return when {
        this.isInProgress -> context.getString(R.string.program_status_in_progress)
        this.isPassed -> context.getString(R.string.program_status_passed)
        this.isToCome -> {
            context.getString(
                R.string.program_status_to_come,
                TimeFormatter.formatRelativeDay(context, this.startDateMs),
                TimeFormatter.formatDateWithPattern(context, this.startDateMs)
            )
        }
        else -> null
    }
}
