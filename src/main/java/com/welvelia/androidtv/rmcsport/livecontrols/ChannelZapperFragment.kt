package com.welvelia.androidtv.rmcsport.livecontrols

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.animation.EmptyAnimatorListener
import callbacks.NavigationListener
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.home.TvViewModel
import com.welvelia.androidtv.rmcsport.app.infocard.InfoCardFragment
import com.welvelia.androidtv.rmcsport.app.widget.SwitcherChannelAssetView
import app.viewbinding.ZapperPlayerBinding
import app.extension.getColoredImageUrl
import app.extension.getImageUrlWithFallback
import app.extension.getProgressPercent
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ui.PlaceholderImages
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Overlay showing the channel zapper when navigating through channels
 *
 * Up and down keys switch to the next or previous channel; left, right and validation keys dismiss the zapper
 */
class ChannelZapperFragment : Fragment(), View.OnClickListener {

    private var binding: ZapperPlayerBinding? = null

    /**
     * Shared TV view model, scoped to the host activity
     */
    private val tvViewModel: TvViewModel by viewModels({ requireActivity() })

    /**
     * Host to call to navigate to InfoCardFragment on click on current channel program
     */
    private var hostListener: NavigationListener? = null

    /**
     * Receives onFadedOut after the fade-out animation and after opening the info card.
     */
    private var dismissListener: ZapperListener? = null

    /**
     * Glide target loading the channel logo into the channel switcher
     */
    private var channelLogoTarget: ChannelLogoTarget? = null

    /**
     * Storage of data for channel program and related data
     */
    private val tvProgramZapperData = TvProgramZapperData()

    /**
     * If zapper is currently shown or not
     */
    private var isShown = false

    /**
     * Manage zapper display and related operations
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            // Posted by resetHideTimer, so the zapper hides after HIDE_DELAY without up or down
            // input.
            HIDE_WHAT -> {
                fadeOut()
                true
            }
            SWITCH_WHAT -> {
                // Debounce for zapping: each up or down press cancels the pending switch and
                // re-posts it SWITCH_DELAY later. Only the channel still selected 500 ms after the
                // last press reaches the view model. Ten quick presses post a single channel. The
                // size check covers a channel list that shrank in the meantime.
                if (tvProgramZapperData.cachedChannels.size > tvProgramZapperData.selectedChannelIndex) {
                    tvViewModel.postChannelProgram(tvProgramZapperData.cachedChannels[tvProgramZapperData.selectedChannelIndex], null)
                }
                true
            }
            else -> false
        }
    }

    /**
     * For the host to attach to a focused view; key handling lives in onKey.
     */
    val keyListener = View.OnKeyListener { v, keyCode, event -> onKey(v, keyCode, event) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clicks open the info card only when the host activity implements NavigationListener.
        if (context is NavigationListener) {
            hostListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        hostListener = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val playerBinding = ZapperPlayerBinding.inflate(inflater, container, false)
        binding = playerBinding
        return playerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // configure click
        getBinding().playerZapperBottomPanel.setOnClickListener(this)

        // setup channel image view
        getBinding().zapperChannelImageSwitcher.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        channelLogoTarget =
            ChannelLogoTarget(getBinding().zapperChannelImageSwitcher)

        getBinding().zapperProgramLiveImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.carou_live_mask, null))
        getBinding().zapperCurrentProgramImageSwitcher.setScaleType(ImageView.ScaleType.CENTER_CROP)

        // configure text styles
        getBinding().zapperMainTitle.textStyle = R.style.ZapperTitleText
        getBinding().zapperSubtitle.textStyle = R.style.ZapperInfoText

        getBinding().startDate.textStyle = R.style.ZapperInfoText
        getBinding().endDate.textStyle = R.style.ZapperInfoText

        // observe list of channels
        cachedChannelsRepository = tvViewModel.getChannels()
        cachedChannelsRepository?.observe(viewLifecycleOwner, cachedChannelsObserver)

        // observe channel program to monitor changes in current program
        tvViewModel.channelProgramLiveData.observe(viewLifecycleOwner, channelProgramObserver)
    }

    /**
     * Showing or hiding the fragment slides the zapper panels in or out.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            fadeOut()
        } else {
            showZapper()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // stop observing channels
        cachedChannelsRepository?.removeObserver(cachedChannelsObserver)

        // stop observing channel program
        tvViewModel.channelProgramLiveData.removeObserver(channelProgramObserver)

        // reset click
        getBinding().playerZapperBottomPanel.setOnClickListener(null)

        // stop observing current program
        channelProgramData?.removeObservers(this)
        channelProgramData = null


        getBinding().zapperProgramLiveImage.removeCallbacks(showLogoRunnable)

        // After this, any getBinding call throws, which is why fadeOut checks view first.
        binding = null
    }

    fun isZapperShown(): Boolean {
        return isShown
    }

    /**
     * Hide zapper if shown
     *
     * @return true if the zapper was shown and is now being hidden
     */
    fun hideZapper(): Boolean {
        if (isShown) {
            fadeOut()
            return true
        }
        return false
    }

    fun setDismissListener(listener: ZapperListener?) {
        this.dismissListener = listener
    }

    /**
     * Observe channels
     */
    private fun onChannelsChanged(channels: List<Channel>) {
        // The list is rebuilt from channels with access enabled that the view model reports as
        // accessible.
        tvProgramZapperData.cachedChannels = mutableListOf()

        for (channel in channels) {
            // filter only authorized channels
            if (channel.isAccessEnabled && tvViewModel.isChannelAccessible(channel)) {
                tvProgramZapperData.cachedChannels.add(channel)
            }
        }

        // If the most recent channel, compared with ==, is still listed, the selection follows it
        // to its new index. Otherwise the previous index is kept.
        if (tvProgramZapperData.mostRecentChannel != null) {
            // first try to find if most recent is available in the new list
            var channelIndex = 0
            for (rChannel in tvProgramZapperData.cachedChannels) {
                if (tvProgramZapperData.mostRecentChannel == rChannel) {
                    tvProgramZapperData.selectedChannelIndex = channelIndex
                    break
                }
                channelIndex++
            }
        }

        selectChannel(tvProgramZapperData.selectedChannelIndex, 0)
    }

    private fun getBinding(): ZapperPlayerBinding {
        // Valid only between onCreateView and onDestroyView; it throws otherwise.
        return binding!!
    }

    /**
     * Show zapper if hidden
     */
    private fun showZapper() {
        if (!isShown) {
            isShown = true
            // selectChannel draws nothing while hidden, so the selected channel is redrawn once
            // isShown is true.
            selectChannel(tvProgramZapperData.selectedChannelIndex, 0)

            // Cancels a running slide, so a show during a fade-out restarts from off-screen.
            getBinding().playerZapperTopPanel.animate().cancel()
            getBinding().playerZapperBottomPanel.animate().cancel()

            // Both panels start off-screen by their own height and slide to 0.
            getBinding().playerZapperTopPanel.translationY = -resources.getDimension(R.dimen.player_zapper_top_panel_height)
            getBinding().playerZapperTopPanel.animate().translationY(0f).setDuration(SLIDE_DURATION).start()

            getBinding().playerZapperBottomPanel.translationY = resources.getDimension(R.dimen.player_zapper_bottom_panel_height)
            getBinding().playerZapperBottomPanel.animate().translationY(0f).setDuration(SLIDE_DURATION)
                .setListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The hide timer starts only after the slide-in ends. Visible time is
                    // therefore 750 + 5000 ms without input.
                    resetHideTimer()
                }
            }).start()

        }
    }

    /**
     * Select a channel
     *
     * Select the provided channel in the zapper and handle the selected animation type or not
     *
     * @param selectedChannelIndex Index of the channel in the [TvProgramZapperData.cachedChannels] to be selected
     * @param animationType Type of animation to use for transiting between the current content and the provided one
     */
    private fun selectChannel(selectedChannelIndex: Int, animationType: Int) {
        tvProgramZapperData.selectedChannelIndex = selectedChannelIndex
        tvProgramZapperData.animationType = animationType

        // The index and animation are stored even when nothing is drawn. showZapper later redraws
        // from the stored index. An index past the end of the list is kept but not drawn.
        if (tvProgramZapperData.cachedChannels.isNotEmpty() && isShown && tvProgramZapperData.cachedChannels.size > selectedChannelIndex) {
            val channel = tvProgramZapperData.cachedChannels[selectedChannelIndex]

            // stop observing data
            channelProgramData?.removeObserver(currentProgramObserver)
            channelProgramData = null

            // change & animate image
            updateChannelLogo()
            getBinding().zapperCurrentProgramImageSwitcher.animateTo(tvProgramZapperData.animationType, tvProgramZapperData.slideType)

            // change & animate text
            getBinding().zapperMainTitle.switchToState(tvProgramZapperData.animationType, tvProgramZapperData.slideType)
            getBinding().zapperSubtitle.switchToState(tvProgramZapperData.animationType, tvProgramZapperData.slideType)
            getBinding().startDate.switchToState(tvProgramZapperData.animationType, tvProgramZapperData.slideType)
            getBinding().endDate.switchToState(tvProgramZapperData.animationType, tvProgramZapperData.slideType)

            // Shows the last cached program for this channel at once, or the loading text if there
            // is none, until the live data delivers.
            bindProgram(tvProgramZapperData.tvPrograms[channel])
            channelProgramData = tvViewModel.getNowTvProgramLiveData(channel)
            // Observed with viewLifecycleOwner, so it must run between onViewCreated and
            // onDestroyView.
            channelProgramData?.observe(viewLifecycleOwner, currentProgramObserver)
        }

    }

    /**
     * Bind new program to the data
     *
     * Update program related data. Assumption is made that program contains valid data or null (no data currently available)
     */
    private fun bindProgram(program: Program?) {
        // show view only if zapper is visible
        if (!isShown) {
            // While hidden, nothing is bound and currentProgram is left unchanged.
            return
        }

        tvProgramZapperData.currentProgram = program
        if (program != null) {
            getBinding().zapperMainTitle.setTitle(program.displayTitle, null)
            getBinding().zapperSubtitle.setTitle(program.displayText, null)

            // formatEndTime formats startDateMsValue and formatEndTimeLabel formats
            // endDateMsValue, both as HH:mm in the default locale. For example, 20:45 and 22:30.
            getBinding().startDate.setTitle(formatEndTime(program), null)
            getBinding().endDate.setTitle(formatEndTimeLabel(program), null)

            // reset image
            val programUrlToLoad = program.getImageUrlWithFallback()
            // The placeholder is shown while loading and on error.
            val drawableResId = PlaceholderImages.getPlaceholderResFor(program, 7)

            Glide.with(this)
                .load(programUrlToLoad)
                .apply(RequestOptions().placeholder(drawableResId).error(drawableResId)).into(getBinding().zapperCurrentProgramImageSwitcher.visibleImageView)

            // Progress is shown only for programs live now.
            if (program.isLiveNow) {
                getBinding().zapperMainProgress.visibility = View.VISIBLE
                getBinding().zapperMainProgress.progress = program.getProgressPercent()
            } else {
                getBinding().zapperMainProgress.visibility = View.GONE
            }

            // stop any pending update
            getBinding().zapperProgramLiveImage.removeCallbacks(showLogoRunnable)
            if (program.isLiveFlag) {
                // The live logo appears 400 ms after binding a live-flagged program.
                getBinding().zapperProgramLiveImage.postDelayed(showLogoRunnable, 400)
            } else {
                getBinding().zapperProgramLiveImage.setVisibility(View.GONE)
            }
        } else {
            getBinding().zapperMainTitle.setTitle(getString(R.string.player_alt_content_loading), null)
            getBinding().zapperSubtitle.setTitle("", null)
            getBinding().startDate.setTitle("", null)
            getBinding().endDate.setTitle("", null)
            getBinding().zapperCurrentProgramImageSwitcher.visibleImageView.setImageResource(PlaceholderImages.getPlaceholderRes(6))
            getBinding().zapperMainProgress.visibility = View.GONE
            getBinding().zapperProgramLiveImage.visibility = View.GONE
        }
    }

    /**
     * Set the image of the TV channel in the ZAPPER.
     */
    private fun updateChannelLogo() {
        channelLogoTarget?.let {
            // Clears the previous logo request so that a slow load for an earlier channel cannot
            // land on the new one.
            Glide.with(this).clear(it)

            val channelImageView = getBinding().zapperChannelImageSwitcher.animateTo(tvProgramZapperData.animationType,
                tvProgramZapperData.slideType)

            // showNext may return null; in that case no logo is loaded.
            if (tvProgramZapperData.cachedChannels.size > tvProgramZapperData.selectedChannelIndex && channelImageView != null) {
                val selectedChannel = tvProgramZapperData.cachedChannels[tvProgramZapperData.selectedChannelIndex]
                Glide.with(this).asBitmap().load(selectedChannel.getColoredImageUrl()).apply(RequestOptions()).into(it)
            }
        }

    }

    private fun formatEndTimeLabel(program: Program): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = program.endDateMsValue
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(calendar.time)
    }

    private fun formatEndTime(program: Program): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = program.startDateMsValue
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(calendar.time)
    }

    /**
     * Hide zapper with a slide out animation
     */
    private fun fadeOut() {
        if (isShown) {
            // The flag is cleared even without a view, so a later show is not blocked.
            isShown = false
            // ensure fragment still visible
            if (view != null) {
                getBinding().playerZapperTopPanel.animate().cancel()
                getBinding().playerZapperBottomPanel.animate().cancel()

                getBinding().playerZapperTopPanel.animate()
                    .translationY(-resources.getDimension(R.dimen.player_zapper_top_panel_height))
                    .setDuration(SLIDE_DURATION).start()
                getBinding().playerZapperBottomPanel.animate()
                    .translationY(resources.getDimension(R.dimen.player_zapper_bottom_panel_height))
                    .setDuration(SLIDE_DURATION).setListener(object : EmptyAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            dismissListener?.let {
                                // The dismiss listener is notified only while the fragment is
                                // resumed.
                                if (isResumed) {
                                    it.onFadedOut()
                                }
                            }
                        }
                    }).start()
            }
        }
    }

    /**
     * Reset hide timer
     */
    private fun resetHideTimer() {
        // Removing first keeps at most one pending hide, so each call restarts the full delay.
        handler.removeMessages(HIDE_WHAT)

        handler.sendEmptyMessageDelayed(HIDE_WHAT, HIDE_DELAY.toLong())
    }

    private fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        var processed = false

        // Held keys arrive as repeated ACTION_DOWN events with a growing repeatCount; ACTION_UP is
        // ignored.
        if (event.action == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Up and down are consumed whenever channels exist, even while the zapper is
                // hidden. In that case selectChannel only moves the index and the debounced
                // switch, and nothing is drawn. Dismiss keys are never reported as processed, so
                // they still reach the other key handlers.
                if (tvProgramZapperData.cachedChannels.isNotEmpty()) {
                    handleDirection(keyCode, repeatLevel(event))
                    processed = true
                }
            }

            // on left, right or validation, dismiss because we changed screen
            if (isShown) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        fadeOut()
                    }
                }
            }
        }
        return processed
    }

    private fun handleDirection(keyCode: Int, step: Int) {
        resetHideTimer()

        // The repeat level is stored as slideType and passed to every showNext call made by the
        // selectChannel that follows.
        tvProgramZapperData.slideType = step

        when (keyCode) {
            // Down goes to the previous channel with animation type 2, and up goes to the next
            // with type 3.
            KeyEvent.KEYCODE_DPAD_DOWN -> switchToPreviousChannel()
            KeyEvent.KEYCODE_DPAD_UP -> switchToNextChannel()
        }
    }

    /**
     * Maps key repeat to a slide level: repeatCount 0 gives 0, 1 to 19 gives 1, 20 to 39 gives 2,
     * and 40 or more gives 3.
     */
    private fun repeatLevel(event: KeyEvent): Int {
        val repeat = event.repeatCount
        return if (repeat == 0) {
            0
        } else if (repeat < 20) {
            1
        } else if (repeat < 40) {
            2
        } else {
            3
        }
    }

    private fun switchToNextChannel() {
        if (tvProgramZapperData.cachedChannels.isNotEmpty()) {
            selectChannel(nextIndex(), 3)

            handler.removeMessages(SWITCH_WHAT)
            handler.sendEmptyMessageDelayed(SWITCH_WHAT, SWITCH_DELAY)
        }
    }

    private fun switchToPreviousChannel() {
        if (tvProgramZapperData.cachedChannels.isNotEmpty()) {
            selectChannel(previousIndex(), 2)

            handler.removeMessages(SWITCH_WHAT)
            handler.sendEmptyMessageDelayed(SWITCH_WHAT, SWITCH_DELAY)
        }
    }

    private fun nextIndex(): Int {
        // Wraps around. With 5 channels, index 4 goes to 0. Callers check that the list is not
        // empty first.
        return if (tvProgramZapperData.selectedChannelIndex + 1 >= tvProgramZapperData.cachedChannels.size) {
            0
        } else {
            tvProgramZapperData.selectedChannelIndex + 1
        }
    }

    private fun previousIndex(): Int {
        return if (tvProgramZapperData.selectedChannelIndex - 1 < 0) {
            // Wraps around. With 5 channels, index 0 goes to 4.
            tvProgramZapperData.cachedChannels.size - 1
        } else {
            tvProgramZapperData.selectedChannelIndex - 1
        }
    }

    override fun onClick(v: View) {
        hostListener?.let {
            tvProgramZapperData.currentProgram?.let { cProgram ->
                val channel = tvProgramZapperData.cachedChannels.getOrNull(tvProgramZapperData.selectedChannelIndex) ?: return
                val fManager = parentFragmentManager
                // An existing InfoCardFragment found by tag is reused, and its arguments are
                // replaced.
                var infoCardFragment = fManager.findFragmentByTag("InfoCardFragment") as InfoCardFragment?
                if (infoCardFragment == null) {
                    infoCardFragment = InfoCardFragment()
                }

                infoCardFragment.arguments = InfoCardFragment.createChannelArguments(channel, cProgram, false, false)

                it.replaceFragment(infoCardFragment, "InfoCardFragment", true, null)

                // Opening the info card notifies the dismiss listener like a fade-out, again only
                // while resumed.
                dismissListener?.let { listener ->
                    if (isResumed) {
                        listener.onFadedOut()
                    }
                }
            }
        }
    }

    /**
     * Observer of the list of TV channels.
     */
    private val cachedChannelsObserver = androidx.lifecycle.Observer<List<Channel>> { result -> onChannelsChanged(result) }

    /**
     * Live data of the program of the selected channel.
     */
    private var channelProgramData: LiveData<Program?>? = null

    /**
     * The repository of all known TV channels
     */
    private var cachedChannelsRepository: LiveData<List<Channel>>? = null

    /**
     * Observer of the program of the selected channel
     */
    private val currentProgramObserver = androidx.lifecycle.Observer<Program?> { program ->
        tvProgramZapperData.cachedChannels.let {
            if (it.size > tvProgramZapperData.selectedChannelIndex) {
                val channel = it[tvProgramZapperData.selectedChannelIndex]
                // Each program is cached per channel even while hidden. It is bound only when it
                // differs from currentProgram and the zapper is shown.
                if (program != null && (tvProgramZapperData.currentProgram == null || tvProgramZapperData.currentProgram != program)) {
                    // Remember this program on a [Map]
                    tvProgramZapperData.tvPrograms[channel] = program

                    if (isShown) {
                        bindProgram(program)
                    }
                }
            }
        }
    }

    /**
     * The channel program
     */
    private val channelProgramObserver = androidx.lifecycle.Observer<Pair<Channel?, Program?>> { result ->
        val channel = result.first
        val program = result.second


        // Stored even when null.
        tvProgramZapperData.mostRecentChannel = channel
        if (channel != null) {
            if (tvProgramZapperData.cachedChannels.isNotEmpty()) {

                var channelIndex = 0
                for (rChannel in tvProgramZapperData.cachedChannels) {
                    if (tvProgramZapperData.mostRecentChannel == rChannel) {
                        // Reselects only when the index changes, avoiding a redundant redraw and
                        // re-observe.
                        if (channelIndex != tvProgramZapperData.selectedChannelIndex) {
                            selectChannel(channelIndex, 0)
                        }
                        break
                    }
                    channelIndex++
                }
            }
        }
    }

    /**
     * Glide target loading the image of the TV channel into the channel switcher
     */
    private inner class ChannelLogoTarget constructor(view: SwitcherChannelAssetView) : CustomViewTarget<View, Bitmap>(view) {
        /**
         * Held only softly, so the target does not keep the view alive after the view is
         * destroyed.
         */
        private val viewRef: SoftReference<SwitcherChannelAssetView> = SoftReference(view)

        override fun onLoadFailed(errorDrawable: Drawable?) {
            viewRef.get()?.let {
                // When the logo fails to load, the channel title is shown instead.
                if (tvProgramZapperData.cachedChannels.size > tvProgramZapperData.selectedChannelIndex) {
                    it.setChannelName(tvProgramZapperData.cachedChannels[tvProgramZapperData.selectedChannelIndex].title)
                }
            }
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            viewRef.get()?.let { it.setChannelLogo(null) }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            viewRef.get()?.let { it.setChannelLogo(resource) }
        }
    }

    /**
     * Content holder for the [ChannelZapperFragment] state
     */
    private class TvProgramZapperData {

        /**
         * Index of the selected TV channel in [cachedChannels].
         */
        var selectedChannelIndex: Int = 0

        /**
         * The current program for the displayed program.
         */
        var currentProgram: Program? = null

        /**
         * Last known [TV program][Program] of each [TV channel][Channel]
         */
        val tvPrograms: MutableMap<Channel, Program> = HashMap()

        /**
         * The current animation type
         */
        var animationType: Int = 0

        /**
         * The slide type used for the animation
         */
        var slideType: Int = 0

        /**
         * The most recent channel selected
         */
        var mostRecentChannel: Channel? = null

        /**
         * List of the available TV channels
         *
         */
        var cachedChannels: MutableList<Channel> = mutableListOf()
    }

    /**
     * Allows listening to the dismiss event of the [ChannelZapperFragment]
     *
     */
    interface ZapperListener {
        /**
         * Called when zapper fade-out
         */
        fun onFadedOut()
    }

    companion object {

        /**
         * Handler code - Hide view
         */
        private const val HIDE_WHAT = 1

        /**
         * Handler code - Switch channel
         */
        private const val SWITCH_WHAT = 2

        /**
         * Delay for hiding the notification, when shown (in milliseconds)
         */
        private const val HIDE_DELAY = 5000

        /**
         * Delay for switching channel while playing (in milliseconds)
         */
        private const val SWITCH_DELAY = 500L

        /**
         * Duration of animation in or out for zapper
         */
        private const val SLIDE_DURATION = 750L

        @Suppress("UNUSED")
        private val LOG: Logger = LoggerFactory.getLogger(ChannelZapperFragment::class.java)
    }

    /**
     * Shows the live logo, posted with a delay for live programs.
     */
    private val showLogoRunnable = Runnable { showLogo() }

    private fun showLogo() {
        getBinding().zapperProgramLiveImage.visibility = View.VISIBLE
    }

}
