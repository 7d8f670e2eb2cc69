/*
 * Shows one program's details in a dialog and turns its button clicks into callbacks. onCreate
 * inflates the layout, looks up every view, hides several of them and routes all three buttons to
 * this dialog's onClick. It then calls bindProgram, which fills in the text and sets each view's
 * visibility. bindProgram sorts the program into one of three states (running, finished or
 * scheduled) and each state shows a different mix of progress bar, buttons and duration. A click
 * on the primary or secondary button reaches whatever ActionListener was set with setListener, and
 * any button click closes the dialog.
 */
package com.welvelia.androidtv.rmcsport.app.guide

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.dalrera.android.sport.common.utils.DateUtils
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.welvelia.androidtv.rmcsport.R
import app.extensions.setRating
import org.slf4j.LoggerFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A null program leaves the layout as onCreate set it, with the title, live icon, progress bar,
 * rating icon and duration hidden. showSecondaryButton is read only for a running program; a
 * finished program shows the secondary button regardless.
 */
class ProgramDetailsDialog(context: Context,
                           private val program: ProgramDetails?,
                           private val showSecondaryButton: Boolean) : Dialog(context), View.OnClickListener {

    companion object {

        private val LOG = LoggerFactory.getLogger(ProgramDetailsDialog::class.java)
    }


    interface ActionListener {

        fun onPrimaryAction()

        fun onSecondaryAction()
    }

    /**
     * Stays null until setListener is called; clicks without a listener still close the dialog.
     */
    private var listener: ActionListener? = null

    /**
     * All view references are null until onCreate runs findViewById, so bindProgram must not run
     * before that.
     */
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var informationView: TextView? = null
    private var durationView: TextView? = null
    private var timeView: TextView? = null
    private var timeIndicatorView: TextView? = null

    private var liveIcon: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var descriptionView: TextView? = null
    private var moralityIcon: ImageView? = null

    private var primaryButton: Button? = null
    private var secondaryButton: Button? = null
    private var tertiaryButton: Button? = null

    /**
     * Integer division truncates at each step, so 999 ms gives 0 sec. For 5,400,000 ms,
     * durationMin is 90, and since 90 % 60 = 30 the last branch gives 1 hour 30 min. 3,900,000 ms
     * gives 65 min, and its remainder of 5 takes the leading-zero format. 7,200,000 ms gives
     * exactly 2 hours.
     */
    private fun formatDuration(durationMs: Long): String {

        val durationStringBuilder = StringBuilder()
        val durationSec: Long = durationMs / 1000
        val durationMin = durationSec / 60

        when {
            durationSec < 60 -> durationStringBuilder.append(context.getString(R.string.tv_guide_program_details_duration_value_sec, durationSec))
            durationMin < 60 -> durationStringBuilder.append(context.getString(R.string.tv_guide_program_details_duration_value_min, durationMin))
            durationMin % 60 == 0L -> durationStringBuilder.append(context.getString(R.string.tv_guide_program_details_duration_value_hours, durationMin / 60))
            (durationMin % 60) < 10 -> durationStringBuilder.append(context.getString(R.string.tv_guide_program_details_duration_value_hours_with_min_lz, durationMin / 60, (durationMin % 60)))
            else -> durationStringBuilder.append(context.getString(R.string.tv_guide_program_details_duration_value_hours_with_min, durationMin / 60, (durationMin % 60)))
        }

        return durationStringBuilder.toString()
    }

    /**
     * Both ends use the device's default time zone and a 24-hour clock, with no date. A program
     * crossing midnight therefore reads like "23:00 - 01:00".
     */
    private fun formatTimeRange(startedAtMs: Long, endedAtMs: Long): String {
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = startedAtMs

        val endDate = Calendar.getInstance()
        endDate.timeInMillis = endedAtMs

        val dateFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        return "${dateFormatter.format(startDate.time)} - ${dateFormatter.format(endDate.time)}"
    }

    private fun formatProgramTimes(program: ProgramDetails): String {
        return formatTimeRange(program.startDateMs, program.endDateMs)
    }

    /**
     * titleView and liveIcon are dereferenced with !!, so the layout must contain both; the other
     * views are skipped when absent. An empty subtitle, information or time indicator leaves that
     * view as the layout defines it, because only the non-empty branch touches it.
     */
    private fun bindProgram() {

        if (null != program) {

            titleView!!.text = program.computeBestTitle()
            titleView!!.visibility = View.VISIBLE

            moralityIcon?.let {
                it.setRating(program.moralityLevel)
            }

            // The live flag alone is not enough: a live program whose end time has already passed
            // hides the icon.
            liveIcon!!.visibility =
                if ((program.isLive && program.endDateMs > System.currentTimeMillis())) View.VISIBLE
                else View.GONE

            var subtitle = program.computeBestSubtitle()
            var information = program.information
            // Sport events without information show their subtitle as information instead
            if (program.isSportEvent && TextUtils.isEmpty(information)) {
                information = subtitle
                subtitle = ""
            }
            if (!TextUtils.isEmpty(subtitle)) {

                subtitleView?.let {
                    it.text = subtitle
                }
                subtitleView?.let {
                    it.visibility = View.VISIBLE
                }
            }

            if (!TextUtils.isEmpty(information)) {

                informationView?.let {
                    it.text = information
                }
                informationView?.let {
                    it.visibility = View.VISIBLE
                }
            }

            timeView?.let {
                it.text = formatProgramTimes(program)
            }
            timeView?.let {
                it.visibility = View.VISIBLE
            }
            // When DateUtils places the start within the next day, the indicator is hidden;
            // otherwise it shows the program's own indicator text.
            if (DateUtils.isWithinNextDay(program.startDateMs)) {
                timeIndicatorView?.let {
                    it.visibility = View.GONE
                }
            } else {
                timeIndicatorView?.let {
                    it.visibility = View.VISIBLE
                }
                timeIndicatorView?.let {
                    it.text = program.getTimeIndicatorString(context)
                }
            }

            if (!TextUtils.isEmpty(program.description)) {
                descriptionView?.let {
                    it.text = program.description
                }
                descriptionView?.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                descriptionView?.let {
                    it.visibility = View.GONE
                }
            }

            // isInProgress is tested first, so the end-time check only separates finished programs
            // from scheduled ones when the program is not running. For example, a program that
            // ended one minute ago and is not in progress counts as finished.
            if (program.isInProgress) {

                // Running
                progressBar?.let {
                    // The progress fraction is scaled by 100 and truncated, so 0.425 becomes 42.
                    it.progress = (program.progress * 100).toInt()
                }
                progressBar?.let {
                    it.visibility = View.VISIBLE
                }
                primaryButton?.let {
                    it.visibility = View.VISIBLE
                }
                secondaryButton?.let {
                    it.visibility = if (showSecondaryButton) View.VISIBLE else View.GONE
                }
                durationView?.let {
                    it.visibility = View.GONE
                }

            } else if (program.endDateMs < System.currentTimeMillis()) {

                // Finished
                progressBar?.let {
                    it.visibility = View.GONE
                }
                tertiaryButton?.let {
                    it.visibility = View.VISIBLE
                }
                secondaryButton?.let {
                    it.visibility = View.VISIBLE
                }
            } else {

                // Scheduled
                progressBar?.let {
                    it.visibility = View.GONE
                }
                tertiaryButton?.let {
                    it.visibility = View.VISIBLE
                }

                // Only scheduled programs show a duration; the running branch hides it, and the
                // finished branch leaves it hidden from onCreate.
                val durationText = formatDuration(program.durationMs)
                durationView?.let {
                    it.text = context.getString(R.string.tv_guide_program_details_duration_format, durationText)
                }
                durationView?.let {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * The tertiary button has no callback; like the others, it only closes the dialog. The
     * listener is called before dismiss.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.primaryButton -> listener?.onPrimaryAction()
            R.id.secondaryButton -> listener?.onSecondaryAction()
        }

        dismiss()
    }

    /**
     * setContentView must come before the lookups, and bindProgram comes last because it needs
     * every view reference.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.tv_guide_program_details_dialog)

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        informationView = findViewById(R.id.information)
        durationView = findViewById(R.id.duration)
        timeView = findViewById(R.id.time)
        timeIndicatorView = findViewById(R.id.timeIndicator)

        liveIcon = findViewById(R.id.liveImage)
        progressBar = findViewById(R.id.progress)
        descriptionView = findViewById(R.id.description)
        moralityIcon = findViewById(R.id.moralityMentor)

        primaryButton = findViewById(R.id.primaryButton)
        secondaryButton = findViewById(R.id.secondaryButton)
        tertiaryButton = findViewById(R.id.tertiaryButton)

        // These views start hidden; bindProgram shows whichever of them the program's state needs.
        titleView?.let {
            it.visibility = View.GONE
        }
        liveIcon?.let {
            it.visibility = View.GONE
        }
        progressBar?.let {
            it.visibility = View.GONE
        }
        moralityIcon?.let {
            it.visibility = View.GONE
        }
        durationView?.let {
            it.visibility = View.GONE
        }
        primaryButton?.let {
            it.setOnClickListener(this@ProgramDetailsDialog)
        }
        secondaryButton?.let {
            it.setOnClickListener(this@ProgramDetailsDialog)
        }
        tertiaryButton?.let {
            it.setOnClickListener(this@ProgramDetailsDialog)
        }

        bindProgram()
    }
}
