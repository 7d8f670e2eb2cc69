package app.extension

import android.content.Context
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.welvelia.androidtv.rmcsport.R
import ui.TimeFormatter

/**
 * Status text of the program details, as [com.dalrera.android.tv.live.model.Program.getStatusText]
 * gives it for a program: in progress, passed, or the day and time it starts.
 */
fun ProgramDetails.getStatusText(context: Context): String? {
    return when {
        isInProgress -> context.getString(R.string.program_status_in_progress)
        isPassed -> context.getString(R.string.program_status_passed)
        isToCome -> context.getString(
            R.string.program_status_to_come,
            TimeFormatter.formatRelativeDay(context, startDateMs),
            TimeFormatter.formatDateWithPattern(context, startDateMs)
        )
        else -> null
    }
}
