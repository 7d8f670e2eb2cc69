/*
 * Binds one guide row to a Program and reports clicks on it. bind stores the channel and program,
 * fills the title and time range, and sets the live and restart icons. It then resets the row to
 * the unselected look so that a recycled row keeps no highlight. setSelectedState switches the
 * background, text and icon colours between the selected and unselected palettes. A click passes
 * the stored channel and program to the GuideListener, if there is one.
 */
package com.welvelia.androidtv.rmcsport.app.guide

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.common.utils.DateUtils
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.LoggerFactory
import app.viewbinding.TvGuideProgramItemBinding

class ProgramViewHolder(private val binding: TvGuideProgramItemBinding, private val listener: ProgramsAdapter.GuideListener?) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    companion object {

        private val LOG = LoggerFactory.getLogger(ChannelViewHolder::class.java)
    }

    private var channel: Channel? = null

    private var program: Program? = null

    init {
        itemView.setOnClickListener(this)
    }

    val layoutView: View
        get() = binding.tvGuideProgramItemLayout

    /**
     * The restart icon is decided when bind runs, not as time passes. It appears only when
     * canRestart is true and the program has already started, so a program starting later stays
     * without one until it is bound again. The multiplex icon is always hidden here.
     */
    fun bind(channel: Channel?, program: Program, canRestart: Boolean) {
        this.program = program
        this.channel = channel
        binding.title.text = program.displayTitle

        binding.title.visibility = View.VISIBLE
        binding.time.visibility = View.VISIBLE

        val startTimeStr = DateUtils.formatHourMinute(program.startDateMsValue)
        val endTimeStr = DateUtils.formatHourMinute(program.endDateMsValue)
        binding.time.text = itemView.resources.getString(R.string.tv_guide_time_range_format, startTimeStr, endTimeStr)

        binding.liveImage.visibility = if (program.isLiveFlag) View.VISIBLE else View.GONE

        val currentDate = System.currentTimeMillis()
        binding.imageRestart.visibility = if (canRestart && program.startDateMsValue <= currentDate) View.VISIBLE else View.GONE

        binding.imageMultiplex.visibility = View.GONE

        setSelectedState(false)
    }

    fun getProgram(): Program? = program

    fun setSelectedState(selected: Boolean) {
        val context = itemView.context
        if (selected) {
            binding.tvGuideProgramItemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_accent_color))
            binding.textLayoutPattern.visibility = View.VISIBLE
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.item_text_color_selected))
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.item_text_color_selected))

            // mutate gives this row its own drawable state, so tinting it does not recolour the
            // restart icon in other rows that share the drawable.
            DrawableCompat.setTint(binding.imageRestart.drawable.mutate(), ContextCompat.getColor(context, R.color.item_text_color_selected))
        } else {
            binding.tvGuideProgramItemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_color_other))
            binding.textLayoutPattern.visibility = View.GONE
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.secondary_accent_color))
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.secondary_accent_color))

            DrawableCompat.setTint(binding.imageRestart.drawable.mutate(), ContextCompat.getColor(context, R.color.secondary_accent_color))
        }
    }

    /**
     * A click before the first bind does nothing because program is still null; channel may still
     * be null when the listener is called.
     */
    override fun onClick(view: View) {
        program?.let {
            listener?.onProgramClicked(channel, it)
        }

    }
}
