/*
 * Shows the details of one guide program: the constructor inflates a layout into this vertical
 * LinearLayout, caches its child views and starts with the content block and placeholder hidden.
 * bind copies a ProgramDetails into those views and decides for each field whether it is shown.
 * formatDuration and formatTimeRange build the duration label and the HH:mm range label. The
 * content block becomes visible only through bind, when the caller passes replicateChild and the
 * program is airing at that moment; a null program only hides it again.
 */
package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.extensions.setRating
import com.dalrera.android.sport.common.utils.DateUtils
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.welvelia.androidtv.rmcsport.R
import java.util.Calendar
import java.util.Locale
import java.text.SimpleDateFormat
import kotlin.jvm.JvmOverloads
import org.slf4j.LoggerFactory

class GuideProgramDetailedView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        @Suppress("PrivatePropertyName", "unused")
        private val LOG = LoggerFactory.getLogger(GuideProgramDetailedView::class.java)
        private const val GONE = View.GONE
    }

    /**
     * Every child view is looked up once in init, so the inflated layout must contain each id used
     * there.
     */
    private var descriptionView: TextView
    private var titleView: TextView
    private var subtitleView: TextView
    private var informationView: TextView
    private var durationView: TextView
    private var startEndView: TextView
    private var timeIndicatorView: TextView
    private var liveView: ImageView
    private var progressBar: ProgressBar
    private var badgeView: TextView
    private var extraView: TextView
    private var moralityView: ImageView

    /**
     * contentView wraps the detail block that setContentVisible toggles; placeholderView is hidden
     * in init and not touched again in this class.
     */
    private var contentView: View
    private var placeholderView: View

    private var expanded = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_guide_program_detailed, this)
        orientation = VERTICAL

        titleView = this.findViewById(R.id.guide_program_title)
        subtitleView = this.findViewById(R.id.guide_program_subtitle)
        informationView = this.findViewById(R.id.guide_program_information)
        durationView = this.findViewById(R.id.guide_program_duration)
        startEndView = this.findViewById(R.id.guide_program_start_end)
        timeIndicatorView = this.findViewById(R.id.guide_program_time_indicator)
        liveView = this.findViewById(R.id.guide_program_live)
        progressBar = this.findViewById(R.id.guide_program_progress)
        descriptionView = this.findViewById(R.id.guide_program_description)
        badgeView = this.findViewById(R.id.guide_program_badge)
        extraView = this.findViewById(R.id.guide_program_extra)
        moralityView = this.findViewById(R.id.guide_program_morality)

        contentView = this.findViewById(R.id.guide_program_content)
        placeholderView = this.findViewById(R.id.guide_program_placeholder)

        // These start hidden so an unbound view shows no empty labels; bind decides again whether
        // the title, information, live icon and progress bar are shown.
        titleView.visibility = GONE
        informationView.visibility = GONE
        liveView.visibility = GONE
        progressBar.visibility = GONE
        moralityView.visibility = GONE

        setContentVisible(false)
        placeholderView.visibility = GONE
    }

    /**
     * Picks the coarsest unit that fits, with integer division dropping fractions. 45,000 ms gives
     * 45 in the seconds string. 1,500,000 ms gives 25 minutes. 3,900,000 ms is 65 minutes, so 1
     * hour and 5 in the one-digit string. 5,400,000 ms gives 1 and 30 in the two-digit string.
     * 7,200,000 ms is exactly 2 hours.
     */
    private fun formatDuration(durationMs: Long): String {

        val durationInSeconds = durationMs / 1000
        val durationInMinutes = durationInSeconds / 60

        val sb = StringBuilder()
        if (durationInSeconds < 60) {
            sb.append(context.getString(R.string.program_details_dialog_duration_in_seconds, durationInSeconds))
        } else if (durationInMinutes < 60) {
            sb.append(context.getString(R.string.program_details_dialog_duration_in_minutes, durationInMinutes))
        } else {
            val minutesLeft = durationInMinutes % 60
            if (minutesLeft == 0L) {
                sb.append(context.getString(R.string.program_details_dialog_duration_in_hours, durationInMinutes / 60))
            } else if (minutesLeft < 10) {
                sb.append(context.getString(R.string.program_details_dialog_duration_in_hours_and_minutes_one_digit, durationInMinutes / 60, minutesLeft))
            } else {
                sb.append(context.getString(R.string.program_details_dialog_duration_in_hours_and_minutes_two_digits, durationInMinutes / 60, minutesLeft))
            }
        }

        return sb.toString()
    }

    /**
     * Formats both instants as 24-hour HH:mm in the default locale and time zone, e.g. 20:45 -
     * 22:30; no date is shown, so a program crossing midnight reads like 23:30 - 01:00.
     */
    private fun formatTimeRange(startDateMs: Long, endDateMs: Long): String {
        val startCal = Calendar.getInstance()
        startCal.timeInMillis = startDateMs

        val endCal = Calendar.getInstance()
        endCal.timeInMillis = endDateMs

        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return "${sdf.format(startCal.time)} - ${sdf.format(endCal.time)}"
    }

    private fun formatProgramTimeRange(programDetails: ProgramDetails): String {
        return formatTimeRange(programDetails.startDateMs, programDetails.endDateMs)
    }

    private fun setContentVisible(visible: Boolean) {
        contentView.visibility = if (visible) View.VISIBLE else GONE
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * replicateChild leaves the labels alone and only gates whether the content block is shown;
     * with a null program, the labels keep what the last bind set.
     */
    fun bind(programDetails: ProgramDetails?, replicateChild: Boolean) {

        if (programDetails != null) {

            titleView.text = programDetails.computeBestTitle()
            titleView.visibility = View.VISIBLE

            moralityView.setRating(programDetails.moralityLevel)
            // Needs both the isLive flag and an end time still in the future, so a finished
            // program marked live shows no icon.
            liveView.visibility = if (programDetails.endDateMs > System.currentTimeMillis() && programDetails.isLive) View.VISIBLE else GONE

            var subtitle: String? = programDetails.computeBestSubtitle()
            var information: String? = programDetails.information

            val isSportEvent = programDetails.isSportEvent

            // Sport events keep their subtitle even when information is empty.
            if (!isSportEvent && TextUtils.isEmpty(information)) {
                // Without information, a non-sport program shows its subtitle as information
                information = subtitle
                subtitle = ""
            }

            // A null or empty string, including the subtitle cleared just above, hides the view
            // instead of leaving a blank line.
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.text = subtitle
                subtitleView.visibility = View.VISIBLE
            } else {
                subtitleView.visibility = GONE
            }

            if (!TextUtils.isEmpty(information)) {
                informationView.text = information
                informationView.visibility = View.VISIBLE
            } else {
                informationView.visibility = GONE
            }

            progressBar.visibility = GONE
            startEndView.text = formatProgramTimeRange(programDetails)
            startEndView.visibility = View.VISIBLE
            // Programs starting within the next day show only the time range; later ones add the
            // text from getTimeIndicatorString.
            if (DateUtils.isWithinNextDay(programDetails.startDateMs)) {
                timeIndicatorView.visibility = GONE
            } else {
                timeIndicatorView.visibility = View.VISIBLE
                timeIndicatorView.text = programDetails.getTimeIndicatorString(context)
            }

            durationView.text = formatDuration(programDetails.durationMs)
            durationView.visibility = View.VISIBLE

            badgeView.visibility = GONE
            extraView.visibility = GONE

            if (!TextUtils.isEmpty(programDetails.description)) {
                descriptionView.text = programDetails.description
                descriptionView.visibility = View.VISIBLE
            } else {
                descriptionView.visibility = GONE
            }

            if (programDetails.isInProgress) {
                progressBar.progress = programDetails.progressPercentage
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = GONE
            }

            // With start 20:00 and end 22:00, the block shows at 21:00 and at exactly 22:00 but
            // not at 22:01, and never when replicateChild is false.
            val now = System.currentTimeMillis()

            setContentVisible(replicateChild && (programDetails.startDateMs <= now && now <= programDetails.endDateMs))

        } else {
            setContentVisible(false)
        }
    }

    fun setMaxLinesForDescription(maxLines: Int) {
        descriptionView.maxLines = maxLines
    }
}
