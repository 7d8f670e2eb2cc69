/*
 * Shows a home overlay with a horizontal row of category titles above a horizontal row of content,
 * and fades it out after a period without interaction. When the view is created it observes the
 * channel list, the current channel and the home contents from two activity-scoped view models.
 * Home contents fill the title row and pick a selected tile, and observeTileData then feeds the
 * content row from either the live program list or that tile's category tiles. onFocusSearch moves
 * focus between the two rows, and each interaction restarts a main-looper timer that ends in
 * fadeOut. The shared state is tiles, selectedTile, currentChannel, autoSelectLive and
 * focusedPosition, which is read and changed by observers, clicks and focus searches alike.
 */
package com.welvelia.androidtv.rmcsport.app.home

import android.animation.Animator
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.HomeContents
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileCategoryTileType
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.settings.more.reset.ResetDialog
import org.slf4j.LoggerFactory
import animation.SimpleAnimatorListener
import callbacks.ChannelListener
import app.viewbinding.HomeFragmentBinding

class HomeFragment : Fragment(), HomeCategoriesAdapter.Listener,
    HomeCategoryTitlesAdapter.Listener, BrowseFrameLayout.OnFocusSearchListener {

    /**
     * Both view models are scoped to the hosting activity, so their state is shared with other
     * fragments of that activity and outlives this fragment's view.
     */
    private val channelViewModel: TvViewModel by viewModels(ownerProducer = { requireActivity() })
    private val tileViewModel: HomeViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Set in onCreateView and cleared at the end of onDestroyView; requireBinding may only be used
     * between those two calls.
     */
    private var binding: HomeFragmentBinding? = null
    /**
     * Full rail list from the last successful home contents; the title adapter may be showing only
     * a one-item subset of it.
     */
    private var tiles = mutableListOf<MobileCategoryTile>()
    /**
     * The LiveData references are kept so onDestroyView can detach their observers, and
     * observeTileData replaces tilesData and programsData on each tile change.
     */
    private var channelsData: LiveData<List<Channel>>? = null
    private var homeContentsData: LiveData<DataResult<HomeContents, DataError<GaiaSportError>>>? = null
    private var tilesData: LiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>>? = null
    private var programsData: LiveData<DataResult<List<ProgramDetails>, DataError<GaiaSportError>>>? = null
    private var listener: ChannelListener? = null

    private val requireBinding: HomeFragmentBinding get() = binding!!

    private var tileAdapter: HomeCategoryTitlesAdapter? = null
    var programAdapter: HomeCategoriesAdapter? = null
    private var currentChannel: Channel? = null
    /**
     * Adapter position of the title that had focus when focus moved down into the content, or -1
     * when none has been recorded.
     */
    private var focusedPosition = -1
    private var selectedTile: MobileCategoryTile? = null
    /**
     * While true and a current channel is known, new home contents collapse the title row to the
     * first LIVE tile; a click among several tiles clears it, and focus-up or selectLiveTile sets
     * it again.
     */
    private var autoSelectLive = true

    /**
     * Records the current channel and hands it to the content adapter, then redraws the whole
     * content row.
     */
    private val channelObserver = Observer<Pair<Channel, Program?>> { result ->
        currentChannel = result.first
        programAdapter?.setChannel(result.first)
        programAdapter?.notifyDataSetChanged()
    }

    private val homeContentsObserver =
        Observer<DataResult<HomeContents, DataError<GaiaSportError>>> { result -> onHomeContents(result) }

    private fun onHomeContents(dataResult: DataResult<HomeContents, DataError<GaiaSportError>>) {
        when (dataResult) {
            is DataResult.Success -> {
                val tiles = dataResult.result.railList
                this.tiles = ArrayList(tiles)
                // The title row is focusable only with more than one tile; with a single tile,
                // focus stays in the content row.
                requireBinding.homeCategoryTitles.isFocusable = this.tiles.size > 1
                val selectedCategories = mutableListOf<MobileCategoryTile>()

                // Example: rails [News, LIVE, Football] with a known channel and autoSelectLive
                // set leave only [LIVE] in the title row; without a channel, all three are shown.
                currentChannel?.let {
                    if (autoSelectLive) {
                        for (c in tiles.indices) {
                            val t = tiles[c]
                            if (t.previewType != null && MobileCategoryTileType.LIVE == t.previewType) {
                                selectedCategories.add(t)
                                break
                            }
                        }
                    }
                }
                // ifEmpty falls back to the full list when no LIVE tile was chosen.
                tileAdapter?.setCategories(selectedCategories.ifEmpty { this.tiles })
                tileAdapter?.notifyDataSetChanged()

                // Checking the adapter for categories guards tiles[0] when the rail list is empty.
                if (tileAdapter?.categories?.isEmpty() == false) {
                    // The tile whose data is loaded is the chosen LIVE tile if there is one,
                    // otherwise the first rail.
                    val first = selectedCategories.firstOrNull() ?: tiles[0]
                    selectedTile = first
                    observeTileData(first)
                }
            }
            is DataResult.Failure -> {
                // TODO Handle error
            }
        }
        // The fade-out timer is restarted for both success and failure results.
        scheduleFadeOut()
    }

    private val channelsObserver = Observer<List<Channel>> { channels: List<Channel> ->
        onAllChannels(channels)
    }

    /**
     * An empty list changes nothing, and setChannels is not called in that case.
     */
    private fun onAllChannels(allChannels: List<Channel>) {
        if (allChannels.isNotEmpty()) {
            val accessChannels = mutableListOf<Channel>()
            for (channel in allChannels) {
                if (channel.isAccessEnabled) {
                    // While no current channel has been set, access-enabled channels are posted
                    // with a null program, so channelObserver gets a channel before any user
                    // selection.
                    if (channelViewModel.channelProgramLiveData.value == null) {
                        channelViewModel.postChannelProgram(channel, null)
                    }
                    accessChannels.add(channel)
                }
            }
            // Only access-enabled channels are passed on.
            channelViewModel.setChannels(accessChannels)
        }
    }

    private val tilesObserver =
        Observer<DataResult<List<MobileTile>, DataError<GaiaSportError>>> { result: DataResult<List<MobileTile>, DataError<GaiaSportError>> ->
            when (result) {
                is DataResult.Success -> {
                    // Category tiles replace the content row, and its layout animation replays on
                    // every success.
                    val mobileTiles = result.result
                    programAdapter?.setTiles(mobileTiles)
                    programAdapter?.notifyDataSetChanged()
                    requireBinding.categoryRecycler.startLayoutAnimation()
                }
                is DataResult.Failure -> {
                    // TODO Handle error.
                }
            }
        }

    private val programsObserver =
        Observer<DataResult<List<ProgramDetails>, DataError<GaiaSportError>>> { result: DataResult<List<ProgramDetails>, DataError<GaiaSportError>> ->
            when (result) {
                is DataResult.Success -> {
                    val programs = result.result

                    // Only the program count is compared, so updates that keep the same count
                    // refresh the row without replaying the layout animation.
                    var hasChanged = false
                    if (programAdapter!!.programs.size != programs.size) {
                        hasChanged = true
                    }

                    programAdapter!!.programs = programs
                    // The channel is applied again so the adapter can match it against the new
                    // program list.
                    programAdapter!!.setChannel(currentChannel)
                    programAdapter!!.notifyDataSetChanged()
                    // Scrolls to the current channel's program; when it is not found, the fade-out
                    // timer is restarted instead.
                    scrollToLiveChannel()
                    if (hasChanged) {
                        requireBinding.categoryRecycler.startLayoutAnimation()
                    }
                }
                is DataResult.Failure -> {
                    // FIXME Handle error.
                }
            }
        }

    /**
     * Handles only MSG_FADE_OUT on the main thread; returning false leaves any other message to
     * default handling.
     */
    private val focusHandler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == MSG_FADE_OUT) {
            fadeOut()
            return@Handler true
        }
        return@Handler false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements ChannelListener; otherwise every call
        // through it is skipped.
        if (context is ChannelListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Focus listeners and adapters are detached because the adapters live in fields and are
        // reused when the view is recreated.
        requireBinding.categoryTitleRecyclerContainer.setOnFocusSearchListener(null)
        requireBinding.categoryRecyclerContainer.setOnFocusSearchListener(null)
        requireBinding.categoryRecycler.adapter = null
        requireBinding.homeCategoryTitles.adapter = null
        channelsData?.removeObserver(channelsObserver)
        channelViewModel.channelProgramLiveData.removeObserver(channelObserver)
        homeContentsData?.removeObservers(this)
        programsData?.removeObservers(this)
        tilesData?.removeObservers(this)
        // Binding is cleared last because the steps above still read it.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // Moves the focus between the category titles and the category content.
    override fun onFocusSearch(focused: View?, direction: Int): View? {
        scheduleFadeOut()

        // From a title, UP collapses the row back to the LIVE tile and DOWN hands focus to the
        // content row.
        if (focused != null && focused.id == R.id.category_title_item) {

            when (direction) {
                View.FOCUS_UP ->
                    if (currentChannel != null) {
                        // Needs selectedTile to be set. Index i in tiles is used as the child
                        // index in the title row.
                        for (i in tiles.indices) {
                            val tile = tiles[i]
                            val selection = selectedTile!!
                            if (selection.previewType != null && MobileCategoryTileType.LIVE == tile.previewType) {
                                val chosenView = requireBinding.homeCategoryTitles.getChildAt(i)
                                val focusedChild = requireBinding.homeCategoryTitles.focusedChild
                                if (chosenView != null && (focusedChild == null || focusedChild != chosenView)) {
                                    chosenView.requestFocus()
                                    chosenView.isSelected = true
                                }
                                val oneItem = mutableListOf<MobileCategoryTile>()
                                oneItem.add(tile)
                                tileAdapter?.setCategories(oneItem)
                                tileAdapter?.notifyDataSetChanged()
                                autoSelectLive = true
                                if (selectedTile != tile) {
                                    selectedTile = tile
                                    observeTileData(tile)
                                }
                                // Returning null lets BrowseFrameLayout fall back to its default
                                // focus search after the explicit requestFocus.
                                return null
                            }
                        }
                        return null
                    }

                View.FOCUS_DOWN -> {
                    val recyclerView = requireBinding.homeCategoryTitles
                    val tileChild = recyclerView.focusedChild
                    if (tileChild != null) {
                        // The title position is remembered, and the title row is blocked from
                        // taking focus while the content row has it; FOCUS_UP from content undoes
                        // both.
                        focusedPosition = recyclerView.getChildAdapterPosition(tileChild)
                        recyclerView.isFocusable = false
                        recyclerView.descendantFocusability =
                            ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                    val rv = requireBinding.categoryRecycler
                    // getChildAt(0) is the first attached child, which is the leftmost laid-out
                    // item and not necessarily adapter position 0.
                    if (rv.childCount != 0) {
                        val v = requireBinding.categoryRecycler.getChildAt(0)
                        if (v != null) {
                            v.requestFocus()
                            return v
                        }
                    }
                }
            }
        } else if (focused != null && focused.id == R.id.category_item) {
            when (direction) {
                View.FOCUS_UP -> {
                    // Restores title focusability with the same rule onHomeContents uses.
                    requireBinding.homeCategoryTitles.isFocusable = tiles.size > 1
                    requireBinding.homeCategoryTitles.descendantFocusability =
                        ViewGroup.FOCUS_AFTER_DESCENDANTS
                    // With one tile there is no other title to move to, so when that tile is LIVE,
                    // the content scrolls back to the current channel and focus stays put.
                    if (tiles.size == 1) {
                        focusedPosition = 0
                    }
                    if (focusedPosition > -1) {
                        val v = requireBinding.homeCategoryTitles.getChildAt(focusedPosition)
                        if (tiles.size > 1 && v != null) {
                            v.requestFocus()
                            return v
                        } else if (tiles.size == 1) {
                            if (MobileCategoryTileType.LIVE == tiles[0].previewType) {
                                scrollToLiveChannel()
                                return null
                            }
                        }
                    }
                }

                // Returning the focused view instead of null stops the default search for left and
                // right at this frame, so focus stays on the current item.
                View.FOCUS_RIGHT -> return focused

                View.FOCUS_LEFT -> return focused
            }
        }

        return null
    }

    /**
     * Hiding stops the pending fade, and showing restores full opacity and restarts the timer.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            cancelFadeOut()
        } else {
            showHomeLayout()
            scheduleFadeOut()
        }
    }

    /**
     * Cancels the pending fade so no fade message arrives while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        cancelFadeOut()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are created only once and reused across view recreations; observers use
        // viewLifecycleOwner so they stop with the view.
        requireBinding.homeCategoryTitles.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireBinding.categoryRecycler.layoutManager =
            GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        requireBinding.categoryTitleRecyclerContainer.setOnFocusSearchListener(this)
        requireBinding.categoryRecyclerContainer.setOnFocusSearchListener(this)

        showHomeLayout()

        // Create the adapter.
        if (tileAdapter == null) {
            tileAdapter = HomeCategoryTitlesAdapter()
            tileAdapter!!.listener = this
            tileAdapter?.setHasStableIds(true)
        }
        requireBinding.homeCategoryTitles.adapter = tileAdapter
        if (programAdapter == null) {
            programAdapter = HomeCategoriesAdapter()
            programAdapter!!.listener = this
            programAdapter!!.setHasStableIds(true)
        }
        requireBinding.categoryRecycler.adapter = programAdapter

        channelsData = channelViewModel.getChannels()
        channelsData?.observe(viewLifecycleOwner, channelsObserver)

        // Observe the current channel.
        channelViewModel.channelProgramLiveData.observe(viewLifecycleOwner, channelObserver)

        // Observe the home contents (list of tiles).
        homeContentsData = tileViewModel.getHomeContents()
        homeContentsData!!.observe(viewLifecycleOwner, homeContentsObserver)
    }

    /**
     * Callers must set this.selectedTile to the same tile first, as every caller here does. Old
     * observers are removed so only one source feeds programAdapter: LIVE tiles get the program
     * list, and any other tile gets its category tiles.
     */
    private fun observeTileData(selectedTile: MobileCategoryTile) {
        tilesData?.removeObservers(viewLifecycleOwner)
        programsData?.removeObservers(viewLifecycleOwner)

        if (this.selectedTile!!.previewType != null) {
            if (selectedTile.previewType == MobileCategoryTileType.LIVE) {
                programsData = tileViewModel.getProgramsLiveData()
                programsData?.observe(viewLifecycleOwner, programsObserver)
                return
            }
        }

        // Observe the tiles data.
        tilesData = tileViewModel.getCategoryTiles(selectedTile)
        tilesData?.observe(viewLifecycleOwner, tilesObserver)
    }

    /**
     * With a single tile, nothing is reloaded: focus goes to the content row and, for LIVE, it
     * scrolls to the current channel.
     */
    override fun onTileClick(mobileCategoryTile: MobileCategoryTile) {
        showHomeLayout()
        if (tiles.size == 1) {
            selectedTile = mobileCategoryTile
            requireBinding.categoryRecycler.requestFocus()
            if (selectedTile!!.previewType != null) {
                if (selectedTile!!.previewType == MobileCategoryTileType.LIVE) {
                    scrollToLiveChannel()
                }
            }
        } else {
            autoSelectLive = false
            tileAdapter?.let {
                // Example: a row collapsed to [LIVE] out of three tiles has itemCount 1 < 3, so
                // all three titles come back.
                if ((it.itemCount) < tiles.size) {
                    it.setCategories(tiles)
                    it.notifyDataSetChanged()
                }
            }
            // A new tile loads its data, and clicking the already-selected LIVE tile only scrolls
            // to the current channel.
            if (selectedTile == null || selectedTile != mobileCategoryTile) {
                selectedTile = mobileCategoryTile
                observeTileData(mobileCategoryTile)
            } else if (selectedTile!!.previewType != null) {
                if (selectedTile!!.previewType == MobileCategoryTileType.LIVE) {
                    scrollToLiveChannel()
                }
            }
        }
    }

    override fun onMobileTileClick(mobileTile: MobileTile) {

    }

    /**
     * Switches the channel by EPG id and hides the overlay at once instead of waiting for the
     * timer.
     */
    override fun onProgramClick(programDetails: ProgramDetails) {
        channelViewModel.selectChannelByEpgId(programDetails.channelEpgId)
        fadeOut()
    }

    override fun onProgramFocused(programDetails: ProgramDetails) {
        scheduleFadeOut()
    }

    /**
     * The running fade is cancelled before visibility and alpha are restored, so the restored
     * values are the last ones set.
     */
    private fun showHomeLayout() {
        requireBinding.homeFragment.animate().cancel()
        requireBinding.homeFragment.visibility = View.VISIBLE
        requireBinding.homeFragment.alpha = 1f
    }


    /**
     * Cancel only closes the dialog, while confirm dismisses it and passes the logout flag to the
     * host's setLoading.
     */
    private val resetDialogListener: ResetDialog.ResetDialogListener = object : ResetDialog.ResetDialogListener {
        override fun onCancelClicked(dialog: Dialog) {
            dialog.cancel()
        }

        override fun onConfirmClicked(dialog: Dialog, logout: Boolean) {
            dialog.dismiss()
            listener?.setLoading(logout)
        }
    }

    /**
     * Builds the reset dialog with the listener above and shows it.
     */
    private fun showResetDialog() {
        val resetDialog = ResetDialog(requireContext(), true, true)
        resetDialog.setDialogButtonsClickListener(resetDialogListener)
        resetDialog.show()
    }

    /**
     * Acts as a debounce: each call replaces the pending message, so the overlay fades
     * FADE_OUT_DELAY_MS after the last call. Example: calls at 0 s and 5 s fade it at 12 s.
     */
    private fun scheduleFadeOut() {
        // Cancel any pending fade out.
        focusHandler.removeMessages(MSG_FADE_OUT)

        // Reschedule a new fade out.
        if (requireBinding.homeFragment.visibility == View.VISIBLE) {
            // Nothing is scheduled while the overlay is hidden.
            focusHandler.sendEmptyMessageDelayed(MSG_FADE_OUT, FADE_OUT_DELAY_MS.toLong())
        }
    }

    private fun cancelFadeOut() {
        focusHandler.removeMessages(MSG_FADE_OUT)
    }

    private fun fadeOut() {
        // Does nothing when the fragment is detached or the overlay is already gone.
        if (!isAdded || requireBinding.homeFragment.visibility == View.GONE) {
            return
        }

        requireBinding.homeFragment.animate().alpha(0f).setDuration(FADE_ANIMATION_DURATION_MS.toLong())
            .setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Visibility becomes GONE only if the fragment is still attached and resumed
                    // when the 300 ms animation ends, and then the host's isEnabled is called.
                    if (activity != null && isResumed) {
                        requireBinding.homeFragment.visibility = View.GONE
                        listener?.isEnabled()
                    }
                }
            })
    }

    /**
     * Makes the overlay visible and then tries to select the LIVE tile.
     */
    fun refreshLayout() {
        showHomeLayout()
        selectLiveTile()
    }

    /**
     * Linear search of the adapter's programs for the current channel's EPG id; returns its index
     * or -1. Example: ids [a, b, c] with current channel b scroll to position 1 at offset 0 and
     * return 1.
     */
    fun scrollToLiveChannel(): Int {
        // Finds live channel in list and scrolls to it.
        if (currentChannel != null) {

            val section = programAdapter!!.programs
            val size = section.size

            for (i in 0 until size) {
                val details = section[i]
                if (TextUtils.equals(details.channelEpgId, currentChannel!!.epgId)) {
                    val lm = requireBinding.categoryRecycler.layoutManager as GridLayoutManager?
                    lm?.scrollToPositionWithOffset(i, 0)
                    return i
                }
            }
        }
        // Reached only when there is no current channel or no match, and only then is the fade-out
        // timer restarted.
        scheduleFadeOut()
        return -1
    }

    /**
     * Requires tiles and a current channel. If the LIVE tile is already selected, it scrolls to
     * the channel and marks that position focused.
     */
    fun selectLiveTile() {
        // Try to select the live channel if we can.
        if (tiles.isNotEmpty() && currentChannel != null) {
            val current = selectedTile
            if (current != null && current.previewType != null && current.previewType == MobileCategoryTileType.LIVE) {
                val i = scrollToLiveChannel()
                if (i > -1) {
                    programAdapter!!.setFocusedPosition(i)
                }
                requireBinding.categoryRecycler.startLayoutAnimation()
            } else {
                // Looks for the first LIVE tile, and only when a tile with a preview type is
                // already selected. Its data loads only if its title view is laid out and not
                // already focused; otherwise just selectedTile changes.
                for (c in tiles.indices) {
                    val tile = tiles[c]
                    val selection = selectedTile
                    if (selection != null && selection.previewType != null && tile.previewType != null) {
                        if (tile.previewType == MobileCategoryTileType.LIVE) {
                            selectedTile = tile
                            val chosenView = requireBinding.homeCategoryTitles.getChildAt(c)
                            val focusedChild = requireBinding.homeCategoryTitles.focusedChild
                            if (chosenView != null && (focusedChild == null || focusedChild != chosenView)) {
                                observeTileData(tile)
                                chosenView.isSelected = true
                            }
                            break
                        }
                    }
                }
            }

            // Whatever tile ends up selected, even one that is not LIVE, becomes the only title
            // shown, and autoSelectLive is set again.
            selectedTile?.let {
                val oneItem = mutableListOf<MobileCategoryTile>()
                oneItem.add(it)
                tileAdapter?.setCategories(oneItem)
                tileAdapter?.notifyDataSetChanged()
                autoSelectLive = true
            }
        }
    }

    companion object {
        const val FRAGMENT_TAG = "home_frg"
        private val LOG = LoggerFactory.getLogger(HomeFragment::class.java)
        /**
         * Message code handled by focusHandler.
         */
        private const val MSG_FADE_OUT = 1
        /**
         * Idle time in milliseconds before the overlay starts to fade.
         */
        private const val FADE_OUT_DELAY_MS = 7000
        /**
         * Length in milliseconds of the alpha animation to transparent.
         */
        private const val FADE_ANIMATION_DURATION_MS = 300
    }
}
