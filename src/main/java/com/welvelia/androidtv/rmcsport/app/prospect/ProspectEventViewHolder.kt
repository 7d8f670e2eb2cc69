/*
 * Binds one event row, either as a match (competition logo and two teams) or as a show (emission
 * logo and title), and adds a formatted start date. It also runs a live countdown to the start.
 * The countdown is a single Runnable posted on the seconds view that reposts itself every second.
 * bindCountdown starts the chain and stopCountdown removes every pending post of it. Because the
 * holder is reused, each bind sets all the visibilities it depends on.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.cms.model.homeprospect.HomeEvent
import com.bumptech.glide.Glide
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class ProspectEventViewHolder(
    itemView: View,
    private val context: Context
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ProspectEventViewHolder::class.java)
    }

    /**
     * The countdown views are used only through safe calls. If one is missing from the layout,
     * that part is skipped, and without secondsValue the countdown never runs.
     */
    private val secondsValue = itemView.findViewById<TextView>(R.id.prospect_home_countdown_seconds)
    private val minutesValue = itemView.findViewById<TextView>(R.id.prospect_home_countdown_minutes)
    private val hoursValue = itemView.findViewById<TextView>(R.id.prospect_home_countdown_hours)
    private val daysValue = itemView.findViewById<TextView>(R.id.prospect_home_countdown_days)

    private val secondsLabel = itemView.findViewById<TextView>(R.id.prospect_home_countdown_seconds_unit)
    private val minutesLabel = itemView.findViewById<TextView>(R.id.prospect_home_countdown_minutes_unit)
    private val hoursLabel = itemView.findViewById<TextView>(R.id.prospect_home_countdown_hours_unit)
    private val daysLabel = itemView.findViewById<TextView>(R.id.prospect_home_countdown_days_unit)

    private val eventLogo = itemView.findViewById<ImageView>(R.id.prospect_home_historic_show)
    private val showTitle = itemView.findViewById<TextView>(R.id.prospect_home_historic_title)
    private val eventDate = itemView.findViewById<TextView>(R.id.prospect_home_event_date)
    private val team1Logo = itemView.findViewById<ImageView>(R.id.prospect_home_team1_badge)
    private val team1Name = itemView.findViewById<TextView>(R.id.prospect_home_team1_name)
    private val team2Logo = itemView.findViewById<ImageView>(R.id.prospect_home_team2_badge)
    private val team2Name = itemView.findViewById<TextView>(R.id.prospect_home_team2_name)

    /**
     * There is one instance per holder, so removeCallbacks in stopCountdown matches every post
     * made by bindCountdown.
     */
    private val countdownRunnable: CountdownRunnable = CountdownRunnable()

    fun bindCountdown(event: HomeEvent) {
        countdownRunnable.event = event
        // The first update runs on the UI thread at the next message loop, not synchronously.
        secondsValue?.post(countdownRunnable)
    }

    fun bindMatch(event: HomeEvent) {
        loadImage(event.competitionLogo, eventLogo)
        // The title is hidden but keeps its space. bindShow shows it again, so rows switch cleanly
        // between kinds.
        showTitle.visibility = View.INVISIBLE

        loadImage(event.team1ImageUrl, team1Logo)
        loadImage(event.team2ImageUrl, team2Logo)
        team1Name.text = event.team1Label
        team2Name.text = event.team2Label

        // These are set explicitly because a holder last bound by bindShow has them hidden.
        team1Logo.visibility = View.VISIBLE
        team2Logo.visibility = View.VISIBLE
        team1Name.visibility = View.VISIBLE
        team2Name.visibility = View.VISIBLE

        formatDate(event.matchStartDate, eventDate)
    }

    fun bindShow(event: HomeEvent) {
        loadImage(event.emissionLogo, eventLogo)
        showTitle.text = event.emissionName
        showTitle.visibility = View.VISIBLE

        // Undoes what bindMatch makes visible, for holders reused across the two kinds.
        team1Logo.visibility = View.INVISIBLE
        team2Logo.visibility = View.INVISIBLE
        team1Name.visibility = View.INVISIBLE
        team2Name.visibility = View.INVISIBLE

        formatDate(event.emissionStartDate, eventDate)
    }

    fun stopCountdown() {
        secondsValue?.removeCallbacks(countdownRunnable)
    }

    // Shows the time left until the timestamp, hiding the leading units that are not positive
    private fun updateCountdown(timestamp: Long?) {
        if (timestamp != null) {
            // Splits the remaining milliseconds by division and remainder. For example, 90,061,000
            // ms gives 1 day with 3,661,000 left, then 1 hour with 61,000 left, then 1 minute and
            // 1 second.
            var millis = timestamp - System.currentTimeMillis()
            val days = millis / DateUtils.DAY_IN_MILLIS
            millis %= DateUtils.DAY_IN_MILLIS
            val hours = millis / DateUtils.HOUR_IN_MILLIS
            millis %= DateUtils.HOUR_IN_MILLIS
            val minutes = millis / DateUtils.MINUTE_IN_MILLIS
            val seconds = (millis % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS

            // Once a larger unit is shown, every smaller unit is shown too, even at zero; 1 day
            // exactly shows 01 00 00 00. After the start time all parts are zero or negative, so
            // every unit is hidden.
            if (days > 0) {
                setUnitVisible(daysValue, daysLabel, days, true)
                setUnitVisible(hoursValue, hoursLabel, hours, true)
                setUnitVisible(minutesValue, minutesLabel, minutes, true)
                setUnitVisible(secondsValue, secondsLabel, seconds, true)
            } else {
                setUnitVisible(daysValue, daysLabel, days, false)
                if (hours > 0) {
                    setUnitVisible(hoursValue, hoursLabel, hours, true)
                    setUnitVisible(minutesValue, minutesLabel, minutes, true)
                    setUnitVisible(secondsValue, secondsLabel, seconds, true)
                } else {
                    setUnitVisible(hoursValue, hoursLabel, hours, false)
                    if (minutes > 0) {
                        setUnitVisible(minutesValue, minutesLabel, minutes, true)
                        setUnitVisible(secondsValue, secondsLabel, seconds, true)
                    } else {
                        setUnitVisible(minutesValue, minutesLabel, minutes, false)
                        if (seconds > 0) {
                            setUnitVisible(secondsValue, secondsLabel, seconds, true)
                        } else {
                            setUnitVisible(secondsValue, secondsLabel, seconds, false)
                        }
                    }
                }
            }
        } else {
            // With no timestamp, all four units are hidden.
            setUnitVisible(daysValue, daysLabel, 0, false)
            setUnitVisible(hoursValue, hoursLabel, 0, false)
            setUnitVisible(minutesValue, minutesLabel, 0, false)
            setUnitVisible(secondsValue, secondsLabel, 0, false)
        }
    }

    private fun formatDate(timestamp: Long?, view: TextView) {
        // Day and month names follow the device's default locale.
        val dateFormat: Format = SimpleDateFormat("EEE dd MMMM HH:mm", Locale.getDefault())
        // A null timestamp sets null text, which clears the view.
        val strDate = if (timestamp != null) dateFormat.format(timestamp) else null
        view.text = strDate
    }

    private fun loadImage(url: String?, view: ImageView) {
        // A null or empty URL skips the load, so the view keeps whatever image it already held.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(view)
        }
    }

    /**
     * Shows or hides a value view together with its unit label. Both views may be null.
     */
    private fun setUnitVisible(valueView: TextView?, labelView: TextView?, value: Long, visible: Boolean) {
        if (visible) {
            valueView?.visibility = View.VISIBLE
            // Pads to two digits, so 5 becomes "05". The French locale fixes the digit formatting
            // whatever the device locale is.
            valueView?.text = String.format(Locale.FRENCH, "%02d", value)
            labelView?.visibility = View.VISIBLE
        } else {
            // GONE collapses the space, so the units that remain close up.
            valueView?.visibility = View.GONE
            labelView?.visibility = View.GONE
        }
    }

    /**
     * Declared inner so it can reach the holder's views and updateCountdown.
     */
    inner class CountdownRunnable : Runnable {
        var event: HomeEvent? = null

        override fun run() {
            val currentEvent = event
            if (currentEvent != null) {
                // Prefers the match start and falls back to the emission start. If both are null,
                // every unit is hidden, but the runnable still reposts.
                updateCountdown(currentEvent.matchStartDate ?: currentEvent.emissionStartDate)
                // Reposts once a second until stopCountdown removes it. A run with no event
                // updates once and does not repost.
                secondsValue?.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
            } else {
                updateCountdown(null)
            }
        }
    }
}
