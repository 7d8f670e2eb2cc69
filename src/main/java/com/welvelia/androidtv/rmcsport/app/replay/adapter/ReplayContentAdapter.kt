/*
 * Shows a horizontal row of replay movie cards and moves focus between them with the remote. Each
 * view holder binds one movie to a ReplayProductContentView, reports focus and clicks through
 * ContentListener, and handles left and right key-down itself by calling the adapter's focusItem.
 * focusItem scrolls the attached RecyclerView and focuses the target card, waiting one layout pass
 * if that card is not laid out yet. The RecyclerView is captured in onAttachedToRecyclerView, so
 * key navigation has no effect before the adapter is attached.
 */
package com.welvelia.androidtv.rmcsport.app.replay.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.gaia.model.ProductDetails.Movie
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.widget.ReplayProductContentView
import org.slf4j.LoggerFactory

class ReplayContentAdapter(

) : RecyclerView.Adapter<ReplayContentAdapter.ReplayContentViewHolder>() {

    companion object {
        private val LOG = LoggerFactory.getLogger(ReplayContentAdapter::class.java)
    }

    /**
     * Set in onAttachedToRecyclerView; while it is null, focusItem does nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Set focus on the View with index
     */
    private fun focusItem(index: Int) {
        // Out-of-range targets are ignored. For example, pressing right on the last of 5 cards
        // calls focusItem(5), which returns here.
        if (index < 0 || index >= itemCount) return
        recyclerView?.let {
            // Scroll first so the target can be laid out. findViewHolderForAdapterPosition gives
            // null for a position with no laid-out holder, and then focus is requested once the
            // scroll has been laid out.
            it.scrollToPosition(index)
            (it.findViewHolderForAdapterPosition(index) as ReplayContentViewHolder?)?.also { holder ->

                holder.contentView.requestFocus()
            } ?: it.post { (it.findViewHolderForAdapterPosition(index) as ReplayContentViewHolder?)?.contentView?.requestFocus() }
        }
    }

    /**
     * Replaced as a whole by setMovies and handed unchanged to the listener on click.
     */
    private var movies: List<Movie> = arrayListOf()

    override fun onBindViewHolder(holder: ReplayContentViewHolder, position: Int) {
        holder.bind(movies[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplayContentViewHolder {
        return ReplayContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_replay_product_item, parent, false))
    }

    override fun onViewRecycled(holder: ReplayContentViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    override fun getItemCount(): Int {
        return movies.size
    }

    /**
     * Ids follow position, so an item's id changes whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setMovies(movies: List<Movie>) {
        this.movies = movies
        // Full refresh with no diffing, so every visible holder is rebound.
        this.notifyDataSetChanged()
    }

    private var listener: ContentListener? = null

    fun setListener(listener: ContentListener?) {
        this.listener = listener
    }

    interface ContentListener {
        fun onItemFocused(movie: Movie, position: Int)
        fun onItemClicked(movie: Movie, movies: List<Movie>)
    }

    inner class ReplayContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

        private var movie: Movie? = null

        val contentView : ReplayProductContentView = itemView.findViewById(R.id.replay_product_content_view)

        fun postFocus() {
            // Defer the focus request
            contentView.postDelayed({ contentView.requestFocus() }, 30)
        }

        /**
         * The position is passed in from onBindViewHolder. With 5 movies, position 0 points its
         * left focus at its own card id and position 4 points its right focus at its own card id.
         * With a single movie, only the left branch runs.
         */
        fun bind(jmovie: Movie, position : Int) {
            movie = jmovie
            contentView?.let {
                it.onFocusChangeListener = this
                it.setOnClickListener(this)
                it.setOnKeyListener(this)
                it.bindMovie(jmovie)

                if (position == 0) {
                    it.nextFocusLeftId = R.id.replay_product_content_view
                } else if (position == itemCount - 1) {
                    it.nextFocusRightId = R.id.replay_product_content_view
                }
            }
        }

        /**
         * Clears the focus style, the image and all listeners, so a recycled card shows no old
         * image and sends no events for its previous movie.
         */
        fun unbind() {
            contentView.updateFocusStyle(false)
            contentView.clearImage()
            contentView.onFocusChangeListener = null
            contentView.setOnClickListener(null)
            contentView.setOnKeyListener(null)
        }

        /**
         * Reports the bound movie with its current adapter position. Nothing is reported before
         * bind has set a movie.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            contentView.updateFocusStyle(hasFocus)
            if (hasFocus) {
                val context = this
                listener?.let {
                    if (context.movie != null) {
                        it.onItemFocused(context.movie!!, context.bindingAdapterPosition)
                    }
                }
            }
        }

        /**
         * Hands the whole current list along with the clicked movie.
         */
        override fun onClick(v: View) {
            movie?.also {
                listener?.onItemClicked(it, movies)
            }
        }

        /**
         * Only key-down events for left and right are consumed. Left on position 0 returns false,
         * so default focus handling applies. For any bound position, the right condition holds, so
         * on the last card the event is consumed but focusItem ignores the target. Up, down, other
         * keys and key-up events return false.
         */
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (bindingAdapterPosition > 0) {
                            focusItem(bindingAdapterPosition - 1)
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (bindingAdapterPosition < itemCount) {
                            focusItem(bindingAdapterPosition + 1)
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * Keeps the RecyclerView that focusItem scrolls and searches.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
