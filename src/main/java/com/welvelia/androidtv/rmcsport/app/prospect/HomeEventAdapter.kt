/*
 * Binds a fixed list of HomeEvent items to RecyclerView rows that all use one layout. Every row
 * gets a countdown, and the view type only decides whether the holder binds the event as a match
 * or as a show. The countdown is stopped when a row is recycled.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.cms.model.homeprospect.HomeEvent
import com.welvelia.androidtv.rmcsport.ResourceIds
import org.slf4j.LoggerFactory

class HomeEventAdapter(val context: Context, val events: List<HomeEvent>) :
    RecyclerView.Adapter<ProspectEventViewHolder>() {

    override fun getItemCount(): Int = events.size

    override fun getItemViewType(position: Int): Int {
        // Exact, case-sensitive match: a type of "match" gives VIEW_TYPE_MATCH, while "Match",
        // "show" or any other value gives VIEW_TYPE_OTHER.
        return if (events[position].type == MATCH_TYPE) VIEW_TYPE_MATCH else VIEW_TYPE_OTHER
    }

    override fun onBindViewHolder(holder: ProspectEventViewHolder, position: Int) {

        val event = events[position]
        holder.bindCountdown(event)

        if (getItemViewType(position) == VIEW_TYPE_MATCH) {
            holder.bindMatch(event)
        } else {
            holder.bindShow(event)
        }
    }

    /**
     * Both view types inflate the same layout, and the holder gets the adapter's context rather
     * than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProspectEventViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(ResourceIds.LayoutFileIds.homeEventItem, parent, false) as ConstraintLayout
        return ProspectEventViewHolder(layout, context)
    }

    override fun onViewRecycled(holder: ProspectEventViewHolder) {
        super.onViewRecycled(holder)
        // Stops the countdown started in onBindViewHolder so it does not run on for the event this
        // holder showed before.
        holder.stopCountdown()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(HomeEventAdapter::class.java)
        const val VIEW_TYPE_MATCH = 1
        const val VIEW_TYPE_OTHER = 2

        const val MATCH_TYPE = "match"
    }
}
