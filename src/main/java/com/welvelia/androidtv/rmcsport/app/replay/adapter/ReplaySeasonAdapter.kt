/*
 * Shows one season's replay tiles as a paged row, diffing page updates with DIFF_CALLBACK. Each
 * holder binds a loaded tile and reports focus and clicks through SeasonListener. Left and right
 * key-down events move focus through focusItem. Up and down are forwarded to the listener as row
 * changes and are left unconsumed, so default focus search still runs. The list given to listeners
 * on click comes from setTiles, separate from the paged items that are displayed.
 */
package com.welvelia.androidtv.rmcsport.app.replay.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileTile
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.widget.ReplayProductContentView
import org.slf4j.LoggerFactory

class ReplaySeasonAdapter(
    val category : MobileCategoryTile
) : PagingDataAdapter<MobileTile, ReplaySeasonAdapter.PreviewHolder>(DIFF_CALLBACK) {

    companion object {

        private val LOG = LoggerFactory.getLogger(ReplaySeasonAdapter::class.java)

        /**
         * Tiles match only by a non-null id: if the old tile has a null id, it never matches, even
         * when the new id is also null. Contents are compared by toString output, so a change
         * counts only if toString shows it.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<MobileTile> = object : DiffUtil.ItemCallback<MobileTile>() {

            override fun areItemsTheSame(oldItem: MobileTile, newItem: MobileTile): Boolean {
                return oldItem.id?.let {
                    oldItem.id == newItem.id
                } ?: false
            }

            override fun areContentsTheSame(oldItem: MobileTile, newItem: MobileTile): Boolean {
                return oldItem.toString() == newItem.toString()
            }
        }
    }

    /**
     * Captured in onAttachedToRecyclerView; focusItem does nothing until then.
     */
    private var recyclerView: RecyclerView? = null

    private fun focusItem(index: Int) {
        // itemCount here is the paged count. A target of -1 or itemCount is ignored.
        if (index < 0 || index >= itemCount) return
        recyclerView?.let {
            // Scroll first so the holder can exist. If it is not laid out yet, focus is requested
            // once the scroll has been laid out.
            it.scrollToPosition(index)
            (it.findViewHolderForAdapterPosition(index) as? PreviewHolder)?.also { holder ->
                holder.contentView.requestFocus()
            } ?: it.post { (it.findViewHolderForAdapterPosition(index) as? PreviewHolder)?.contentView?.requestFocus() }
        }
    }

    /**
     * Not used for display; it is only passed to the listener on click. If setTiles is never
     * called, clicks pass an empty list.
     */
    private var tiles: List<MobileTile> = arrayListOf()

    /**
     * getItem returns null for a placeholder that has not loaded yet, and the holder is then left
     * unbound.
     */
    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        getItem(position)?.also {
            holder.bind(it)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        return PreviewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_replay_product_item, parent, false))
    }

    override fun onViewRecycled(holder: PreviewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    /**
     * Does not notify the adapter, because this list does not drive what is shown.
     */
    fun setTiles(tiles: List<MobileTile>) {
        this.tiles = tiles
    }

    private var listener: SeasonListener? = null

    fun setListener(listener: SeasonListener?) {
        this.listener = listener
    }

    interface SeasonListener {
        fun onTileFocused(tile: MobileTile, position: Int)
        fun onTileClicked(tile: MobileTile, tiles: List<MobileTile>)
        fun onRowDown()
        fun onRowUp()
    }

    inner class PreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

        private var tile: MobileTile? = null

        val contentView : ReplayProductContentView = itemView.findViewById(R.id.replay_product_content_view)

        fun postFocus() {
            // Defer the focus request
            contentView.postDelayed({ contentView.requestFocus() }, 30)
        }

        /**
         * The position comes from bindingAdapterPosition. Position 0 sends left focus to its own
         * card id, and the last position sends right focus to its own card id.
         */
        fun bind(jmovie: MobileTile) {
            tile = jmovie
            contentView?.let {
                it.onFocusChangeListener = this
                it.setOnClickListener(this)
                it.setOnKeyListener(this)
                it.bindTile(jmovie)

                if (bindingAdapterPosition == 0) {
                    it.nextFocusLeftId = R.id.replay_product_content_view
                } else if (bindingAdapterPosition == itemCount - 1) {
                    it.nextFocusRightId = R.id.replay_product_content_view
                }
            }
        }

        /**
         * Drops the image and listeners, so a recycled card sends no events for its old tile.
         */
        fun unbind() {
            contentView?.clearImage()
            contentView?.onFocusChangeListener = null
            contentView?.setOnClickListener(null)
            contentView?.setOnKeyListener(null)
        }

        /**
         * Reports the bound tile and its adapter position only when focus is gained and a tile is
         * set.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            contentView?.let {
                it.updateFocusStyle(hasFocus)
                if (hasFocus) {
                    listener?.let { listener ->
                        val t = tile
                        if (t != null) {
                            listener.onTileFocused(t, bindingAdapterPosition)
                        }
                    }
                }
            }
        }

        /**
         * Passes the list from setTiles, not the paged items.
         */
        override fun onClick(v: View) {
            tile?.also {
                listener?.onTileClicked(it, tiles)
            }
        }

        /**
         * Left and right behave as in ReplayContentAdapter: key-down is consumed when a move is
         * attempted, and right on the last tile is consumed while focusItem ignores it. Up and
         * down notify the listener on key-down but return false, so the default focus search still
         * moves focus afterwards.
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
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        listener?.onRowUp()
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        listener?.onRowDown()
                    }
                }
            }
            return false
        }
    }

    /**
     * Keeps the RecyclerView used by focusItem.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
