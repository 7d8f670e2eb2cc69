/*
 * Shows one row of a replay screen: a title and a horizontal strip of season tiles, filled either
 * with pages from the shared ReplayViewModel (bindCategory) or with a fixed list (showTiles).
 * bindCategory keeps or rebuilds its ReplaySeasonAdapter, replaces any earlier collection job with
 * a new one in the fragment's lifecycleScope, and on each emitted page hides the loading bar,
 * shows the strip and, in the first row, moves focus to the tiles once. Until data arrives, the
 * focusable title forwards D-pad up/down to the category listener. Tile events come back through
 * SeasonListener and are passed up to that listener, and release undoes the wiring.
 */
package com.welvelia.androidtv.rmcsport.app.replay.viewholder

import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileTile
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.replay.adapter.ReplayCategoryAdapter
import com.welvelia.androidtv.rmcsport.app.replay.adapter.ReplaySeasonAdapter
import com.welvelia.androidtv.rmcsport.app.replay.viewmodel.ReplayViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class ReplaySeasonListViewHolder(
    detailView: View,
    lifeCycleOwner: Fragment,
    listener: ReplayCategoryAdapter.CategoryListener?,
    replayMobileCategoryTileAdapter: ReplayCategoryAdapter
) : RecyclerView.ViewHolder(detailView), ReplaySeasonAdapter.SeasonListener {
    /**
     * Cancelling the job first stops a pending emission from touching this holder's views after
     * the adapter is detached.
     */
    fun release() {
        loadJob?.cancel()
        tileList.adapter = null
        titleView.setOnKeyListener(null)
    }

    private val titleView: TextView =
        detailView.findViewById(R.id.rmc_homepage_replay_season_viewholder_title)

    private val loadingBar: ProgressBar = itemView.findViewById(R.id.median_tiles_load_indicator)

    private val fragment: Fragment = lifeCycleOwner
    private val viewModel: ReplayViewModel =
        ViewModelProvider(lifeCycleOwner).get(ReplayViewModel::class.java)

    /**
     * Only the source refresh state counts: NotLoading hides the bar, while Loading or Error both
     * show it.
     */
    private fun updateLoadingState(loadState: CombinedLoadStates) {
        if (loadState.source.refresh is LoadState.NotLoading) {
            loadingBar.visibility = View.GONE
        } else {
            loadingBar.visibility = View.VISIBLE
        }
    }

    @JvmField
    val tileList: RecyclerView =
        detailView.findViewById(R.id.rmc_homepage_replay_season_viewholder_tiles)

    private val listener: ReplayCategoryAdapter.CategoryListener? = listener
    private var seasonAdapter: ReplaySeasonAdapter? = null
    private var categoryTile: MobileCategoryTile? = null

    private val replayTileAdapter = replayMobileCategoryTileAdapter
    private var loadJob: Job? = null

    /**
     * Starts true so the first row takes focus once; it is cleared after the first request and
     * never set back here.
     */
    private var awaitingFocus = true
    private fun handleKey(
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only key-down events act, so a press and its release trigger at most one listener call;
        // returning false leaves the event unconsumed.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    listener?.onUp()
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    listener?.onDown()
                }
            }
        }
        return false
    }

    init {
        tileList.layoutManager =
            LinearLayoutManager(
                tileList.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        titleView.isFocusable = true
    }

    override fun onRowDown() {
        listener?.onDown()
    }

    override fun onRowUp() {
        // Moving up out of the strip reaches the category listener only from the row at binding
        // position 0; other rows forward nothing here.
        if (bindingAdapterPosition == 0)
            listener?.onUp()
    }

    override fun onTileFocused(mobileTile: MobileTile, position: Int) {
        listener?.onTileFocus(mobileTile)
        // replayTileAdapter is the ReplayCategoryAdapter passed in, so the focused position is
        // recorded in that adapter.
        replayTileAdapter.setSelectedPosition(position)
    }

    override fun onTileClicked(
        mobileTile: MobileTile,
        mobileTilePlaylist: List<MobileTile>
    ) {
        // categoryTile is set by bindCategory and cleared by showTiles. When it is null the name
        // last shown in the title is used.
        listener?.onSubCategoryClick(
            mobileTile,
            mobileTilePlaylist,
            categoryTile?.name ?: titleView.text.toString()
        )
    }

    fun bindCategory(mobileCategoryTile: MobileCategoryTile) {
        // Identity, not equality, decides reuse: binding the very same instance keeps the adapter
        // and its pages, while any other object, or a null categoryTile, builds a new adapter.
        seasonAdapter =
            if (seasonAdapter == null || categoryTile !== mobileCategoryTile) {
                ReplaySeasonAdapter(
                    mobileCategoryTile
                )
            } else {
                seasonAdapter
            }
        seasonAdapter?.addLoadStateListener {
            updateLoadingState(it)
        }

        categoryTile = mobileCategoryTile

        // Cancelling before relaunching keeps a rebound holder from receiving pages of its
        // previous category; collectLatest also drops work on an older PagingData once a newer one
        // arrives.
        loadJob?.cancel()
        loadJob = fragment.lifecycleScope.launch {
            viewModel.getTilePagingFlow(mobileCategoryTile = mobileCategoryTile).collectLatest {
                // Once data arrives the title stops taking focus and D-pad keys, so navigation
                // goes through the tile strip instead.
                titleView.isFocusable = false
                titleView.setOnKeyListener(null)
                loadingBar.visibility = View.GONE
                tileList.visibility = View.VISIBLE
                seasonAdapter?.submitData(it)
                // Focus is requested only by the first row and only once per holder, because
                // awaitingFocus is cleared right after.
                if (this@ReplaySeasonListViewHolder.bindingAdapterPosition == 0 && awaitingFocus) {
                    tileList.requestFocus()
                    awaitingFocus = false
                }
            }
        }

        tileList.adapter = seasonAdapter
        titleView.text = mobileCategoryTile.name
        // Set on every bind because the adapter may have just been rebuilt.
        seasonAdapter!!.setListener(this)
        titleView.setOnKeyListener { view, keyCode, keyEvent ->
            handleKey(
                view,
                keyCode,
                keyEvent
            )
        }
    }

    /**
     * Shows a fixed tile list instead of paged data and hides the title; it needs seasonAdapter
     * from an earlier bindCategory, since every use here is forced with !!.
     */
    fun showTiles(mobileTiles: MutableList<MobileTile>) {
        titleView.isFocusable = false
        titleView.setOnKeyListener(null)
        loadingBar.visibility = View.GONE
        tileList.adapter = seasonAdapter
        titleView.visibility = View.GONE
        tileList.visibility = View.VISIBLE
        seasonAdapter!!.setTiles(mobileTiles)
        // The whole strip is redrawn because setTiles replaces the list without reporting which
        // items changed.
        seasonAdapter!!.notifyDataSetChanged()
        if (this@ReplaySeasonListViewHolder.bindingAdapterPosition == 0 && awaitingFocus) {
            tileList.requestFocus()
            awaitingFocus = false
        }
        seasonAdapter!!.setListener(this)
        // Clearing categoryTile makes onTileClicked fall back to the title text, and makes the
        // next bindCategory build a fresh adapter, because null !== any bound tile.
        categoryTile = null
    }

    companion object {
        private val LOG =
            LoggerFactory.getLogger(ReplaySeasonListViewHolder::class.java)
    }
}
