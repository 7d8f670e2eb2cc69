/*
 * Shows one row of a replay screen: a title and a horizontal strip of subcategory tiles paged from
 * the shared ReplayViewModel's category flow. bindCategory creates the ReplayTileAdapter on the
 * first call only, replaces any earlier collection job, and on each emitted page hides the loading
 * bar and shows the strip. The first row moves focus to the tiles only after a caller arms
 * setAwaitingFocusFlag. Tile focus and clicks come back through TileListener and are passed up to
 * the category listener, and release detaches the adapter, job and key listener.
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
import com.dalrera.android.sport.gaia.model.MobileCategoryTileType
import com.dalrera.android.sport.gaia.model.MobileTile
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.replay.adapter.ReplayCategoryAdapter
import com.welvelia.androidtv.rmcsport.app.replay.adapter.ReplayTileAdapter
import com.welvelia.androidtv.rmcsport.app.replay.viewmodel.ReplayViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class ReplaySubCategoryListViewHolder(
    detailView: View,
    lifeCycleOwner: Fragment,
    listener: ReplayCategoryAdapter.CategoryListener?,
    replayMobileCategoryTileAdapter: ReplayCategoryAdapter
) : RecyclerView.ViewHolder(detailView), ReplayTileAdapter.TileListener {

    /**
     * Arms or disarms one focus request, which takes effect on the next emitted page if this row
     * is at position 0.
     */
    fun setAwaitingFocusFlag(flag: Boolean) {
        awaitingFocus = flag
    }

    fun release() {
        tileList.adapter = null
        loadJob?.cancel()
        titleView.setOnKeyListener(null)
    }

    /**
     * Starts false, so no focus request happens until setAwaitingFocusFlag(true) is called.
     */
    private var awaitingFocus = false

    private val titleView: TextView =
        detailView.findViewById(R.id.rmc_homepage_replay_subcategory_viewholder_title)

    private val loadingBar: ProgressBar = itemView.findViewById(R.id.median_tiles_load_indicator)

    private val fragment: Fragment = lifeCycleOwner
    private val viewModel: ReplayViewModel =
        ViewModelProvider(lifeCycleOwner).get(ReplayViewModel::class.java)

    /**
     * NotLoading on the source refresh hides the bar; Loading or Error shows it.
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
        detailView.findViewById(R.id.rmc_homepage_replay_subcategory_viewholder_tiles)

    private val listener: ReplayCategoryAdapter.CategoryListener? = listener
    private var subCategoryAdapter: ReplayTileAdapter? = null
    private var categoryTile: MobileCategoryTile? = null

    private val tileAdapter = replayMobileCategoryTileAdapter
    private var loadJob: Job? = null

    private fun handleKey(
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Acts on key-down only and returns false, so the title does not consume the event.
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

    override fun onDown() {
        listener?.onDown()
    }

    override fun onUp() {
        // Only the row at adapter position 0 passes an upward move on; other rows forward nothing.
        if (adapterPosition == 0)
            listener?.onUp()
    }

    override fun onTileClick(mobileTile: MobileTile) {
        listener?.onCategoryClick(mobileTile)
    }

    override fun onTileFocus(
        mobileTile: MobileTile,
        position: Int
    ) {
        // A focused tile is reported as a SUBCATEGORIES preview, and its position is stored in the
        // ReplayCategoryAdapter passed in.
        listener?.onPreviewTypeClick(mobileTile, MobileCategoryTileType.SUBCATEGORIES)
        tileAdapter.setSelectedPosition(position)
    }

    fun bindCategory(mobileCategoryTile: MobileCategoryTile) {
        // The adapter is built only on the first bind and kept for every later category; new
        // paging data, not a new adapter, replaces the tiles.
        subCategoryAdapter =
            subCategoryAdapter ?: ReplayTileAdapter(
                mobileCategoryTile
            )
        subCategoryAdapter?.addLoadStateListener {
            updateLoadingState(it)
        }

        categoryTile = mobileCategoryTile
        tileList.adapter = subCategoryAdapter
        titleView.text = mobileCategoryTile.name

        // Cancelling the old job first keeps pages of a previous category from reaching this
        // adapter after a rebind.
        loadJob?.cancel()
        loadJob = fragment.lifecycleScope.launch {
            viewModel.getCategoryPagingFlow(mobileCategoryTile = mobileCategoryTile).collectLatest {
                titleView.isFocusable = false
                titleView.setOnKeyListener(null)
                titleView.isFocusable = false
                titleView.setOnKeyListener(null)
                loadingBar.visibility = View.GONE
                tileList.visibility = View.VISIBLE
                // submitData runs in a child coroutine so the focus check below does not wait for
                // it; coroutineScope returns only after that child ends or is cancelled by
                // collectLatest.
                coroutineScope {
                    launch { subCategoryAdapter?.submitData(it) }
                    if (adapterPosition == 0 && awaitingFocus) {
                        tileList.requestFocus()
                        awaitingFocus = false
                    }
                }
            }
        }
        // The listener is set after the launch because it is the same adapter on every bind;
        // setting it again has no new effect.
        subCategoryAdapter!!.setListener(this)
        titleView.setOnKeyListener { view, keyCode, keyEvent ->
            handleKey(
                view,
                keyCode,
                keyEvent
            )
        }
    }

    companion object {
        private val LOG =
            LoggerFactory.getLogger(ReplaySubCategoryListViewHolder::class.java)
    }
}
