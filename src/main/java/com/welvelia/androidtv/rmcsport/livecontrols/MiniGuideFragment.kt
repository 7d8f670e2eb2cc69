/*
 * Shows a guide overlay for a channel list: a main item with the browsed channel's logo, its
 * current and next program, and up to six preview views for the other channels. Channels come from
 * the activity-scoped view model as LiveData and are filtered to accessible ones, while
 * channelProgramLiveData reports the playing channel, which the guide opens on and highlights.
 * D-pad up/down changes channel with wraparound, left/right steps through that channel's programs
 * cached in previousProgramMap, and OK tunes or opens an info card. Coroutine jobs fetch the
 * now-playing and adjacent programs; every refresh cancels them first, and so does onPause. A
 * main-looper handler hides the guide five seconds after the last key, through the same animated
 * fadeOut that notifies the FadeOutListener.
 */
package com.welvelia.androidtv.rmcsport.livecontrols

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.animation.EmptyAnimatorListener
import app.extension.getImageUrlWithFallback
import app.extension.getProgressPercent
import app.extension.getWhiteImageUrl
import app.viewbinding.MiniGuideBinding
import callbacks.NavigationListener
import com.dalrera.android.sport.common.utils.DateUtils
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.welvelia.androidtv.liveplayer.ui.widget.SwitcherImageView
import com.welvelia.androidtv.rmcsport.ResourceIds
import com.welvelia.androidtv.rmcsport.app.home.TvViewModel
import com.welvelia.androidtv.rmcsport.app.infocard.InfoCardFragment
import com.welvelia.androidtv.rmcsport.app.widget.MiniGuidePreviewView
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ui.PlaceholderImages
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.EventListener
import java.util.Locale

/**
 * The binding exists only from onCreateView until onDestroyView nulls it, and most methods
 * dereference it with !!, so they must run only while the view exists.
 */
class MiniGuideFragment : Fragment() {
    /**
     * The fade-out callback fires only while the fragment is resumed: at the end of the hide
     * animation, or at once when a fade is requested while the guide is already hidden.
     */
    interface FadeOutListener : EventListener {
        fun onFadeOut()
    }

    /**
     * The view model is owned by the activity, so channel and program state is shared with the
     * activity's other fragments rather than recreated with this fragment.
     */
    private val viewModel: TvViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Set only when the host context implements NavigationListener, and cleared in onDetach;
     * without it OK cannot open the locked-channel dialog or the info card.
     */
    private var callbacks: NavigationListener? = null
    private var fadeOutListener: FadeOutListener? = null
    /**
     * Last channel reported by channelProgramLiveData; channelsObserver uses it to find the
     * playing channel's position again when the list changes.
     */
    private var currentChannel: Channel? = null
    /**
     * Program shown in the main item; updateNearbyPrograms derives the previous and next lookup
     * times from its start and end.
     */
    private var currentProgram: Program? = null

    // programs of the current channel, keyed by their offset from the first displayed one
    private val previousProgramMap: SparseArray<Program?> = SparseArray<Program?>()

    /**
     * Created in onViewCreated; it is the only Glide target for the channel logo, so clearing it
     * cancels any earlier logo load.
     */
    private var channelImageTarget: ChannelImageTarget? = null
    private var binding: MiniGuideBinding? = null
    /**
     * Kept so onDestroyView can remove the observer from the same LiveData instance it was added
     * to.
     */
    private var channelsLiveData: LiveData<List<Channel>>? = null
    /**
     * Index into channels of the channel being browsed in the main item, which can differ from the
     * playing one in selectedChannelIndex.
     */
    private var currentChannelIndex: Int = 0
    /**
     * Key of the displayed program in previousProgramMap: 0 right after a channel is selected,
     * decreased by left and increased by right.
     */
    private var currentProgramIndex: Int = 0
    /**
     * True from show until fadeOut; while false the key listener swallows keys and the bind
     * methods fall back to placeholder content.
     */
    private var miniGuideVisible: Boolean = false
    private var nextProgramJob: Job? = null
    /**
     * Holds only channels for which viewModel.isChannelAccessible is true; replaced by a new list
     * on every channels emission.
     */
    private var channels: MutableList<Channel> = ArrayList()
    private var nowProgramsJob: Job? = null
    private var previousProgramJob: Job? = null
    /**
     * Ordered subset of preview1 to preview6 chosen by rebuildPreviews; its size is the number of
     * other channels shown, capped at six.
     */
    private val previewViews: MutableList<MiniGuidePreviewView> = ArrayList<MiniGuidePreviewView>()
    /**
     * Last state animated by setTrayVisible, so repeated calls with the same state do not restart
     * the animation.
     */
    private var previewViewsExpanded: Boolean = false
    /**
     * Key repeat speed from 0 to 3, passed to every animateTo and switchToState call; updated on
     * each direction key.
     */
    private var scrollSpeed: Int = 1
    /**
     * Channels currently bound to a preview view; loadNowPrograms fetches these plus the browsed
     * channel and acts only on results for channels missing from this map.
     */
    private val nowChannelMap: MutableMap<Channel, MiniGuidePreviewView> =
        ArrayMap<Channel, MiniGuidePreviewView>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement NavigationListener leaves callbacks null, which silently
        // disables the dialog and info-card paths in onOkPressed.
        if (context is NavigationListener) {
            this.callbacks = context as NavigationListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        this.binding = MiniGuideBinding.inflate(inflater, container, false)
        return this.binding!!.getRoot()
    }

    /**
     * Observers are removed, image loads cleared and the tray's animation stopped, without its
     * listener, while the binding still exists. The binding is nulled last because these read it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this.channelsLiveData != null) {
            this.channelsLiveData!!.removeObserver(this.channelsObserver)
        }
        viewModel.channelProgramLiveData
            .removeObserver(this.programObserver)
        releasePreviews()
        Glide.with(this).clear(this.channelImageTarget)
        Glide.with(this).clear(this.binding!!.miniguideMainItem.miniguideMainViewProgramImageSwitcher.getVisibleImageView())
        this.binding!!.miniguideMainItemContainer.animate().setListener(null).cancel()
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.callbacks = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding runs the animated fadeOut, which also notifies the fade-out listener; showing
        // reopens on the playing channel and restarts the hide timer.
        if (hidden) {
            fadeOut()
        } else {
            show()
        }
    }

    override fun onPause() {
        super.onPause()
        // The fetch jobs run in the view lifecycle scope, which outlives a pause, so they are
        // cancelled here; they restart only through refreshPreviews or updateNearbyPrograms.
        cancelNowPlayingJob()
        cancelNearbyJobs()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding!!
        // Both start transparent so nothing flashes before setTrayVisible fades the container in
        // and raises the content alpha to 1.
        binding.miniguideMainContent.setAlpha(0.0f)
        binding.miniguideMainItemContainer.setAlpha(0.0f)
        val main = binding.miniguideMainItem
        main.miniGuideChannelImageSwitcher.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        // Wraps the channel logo switcher so logo loads can show a bitmap or fall back to the
        // channel title.
        this.channelImageTarget = ChannelImageTarget(main.miniGuideChannelImageSwitcher)

        main.miniguideMainViewProgramImageSwitcher.setScaleType(ImageView.ScaleType.CENTER_CROP)
        main.miniguideProgramLive.setImageDrawable(
            ResourcesCompat.getDrawable(
                getResources(), ResourceIds.DrawableIds2.liveBadge, null
            )
        )
        main.miniguideMainTitle.textStyle = ResourceIds.LayoutResourceIds2.miniGuideCurrentTitle
        main.miniguideMainSubtitle.textStyle = ResourceIds.LayoutResourceIds2.miniGuideCurrentSubtitle
        main.miniguideMainEndTime.textStyle = ResourceIds.LayoutResourceIds2.miniGuideCurrentTime
        main.miniguideMainStartTime.textStyle = ResourceIds.LayoutResourceIds2.miniGuideCurrentTime
        main.miniguideNextProgramTitle.textStyle = ResourceIds.LayoutResourceIds2.miniGuideNextTitle
        main.miniguideNextProgramSubtitle.textStyle = ResourceIds.LayoutResourceIds2.miniGuideNextSubtitle
        main.miniguideNextProgramStartTime.textStyle = ResourceIds.LayoutResourceIds2.miniGuideNextSubtitle
        main.miniguideNextProgramLive.setImageDrawable(
            ResourcesCompat.getDrawable(
                getResources(), ResourceIds.DrawableIds2.liveBadge, null
            )
        )

        // Both observers are bound to the view lifecycle, and onDestroyView removes them
        // explicitly as well.
        this.channelsLiveData = viewModel.getChannels()
        this.channelsLiveData?.observe(this.getViewLifecycleOwner(), this.channelsObserver)
        viewModel.channelProgramLiveData.observe(
            this.getViewLifecycleOwner(), this.programObserver
        )
        // With fewer than two accessible channels rebuildPreviews adds no preview views, so
        // setTrayVisible calls fadeOut and the guide hides again at once; the listener is not
        // called here because the fragment is not yet resumed.
        show()
    }

    /**
     * Returns whether a fade was started; when already hidden it does nothing and returns false,
     * whereas calling fadeOut would still notify the listener.
     */
    fun dismissIfVisible(): Boolean {
        if (!this.miniGuideVisible) {
            return false
        }
        fadeOut()
        return true
    }

    /**
     * Exposes the D-pad handler so the host can install it on a view that has focus.
     */
    fun getKeyListener(): View.OnKeyListener {
        return this.keyListener
    }

    fun isMiniGuideVisible(): Boolean {
        return this.miniGuideVisible
    }

    fun setFadeOutListener(listener: FadeOutListener?) {
        this.fadeOutListener = listener
    }

    /**
     * Running jobs read channels by index, so they are cancelled before the list is replaced.
     */
    private val channelsObserver = Observer<List<Channel>> { channels ->
        cancelNearbyJobs()
        cancelNowPlayingJob()
        this.channels = ArrayList<Channel>()
        for (channel in channels) {
            if (viewModel.isChannelAccessible(channel)) {
                this.channels.add(channel)
            }
        }
        // Preview views depend on the new channel count, so they are rebuilt before any index is
        // restored or previews are bound.
        rebuildPreviews()
        this.currentChannelIndex = 0
        this.selectedChannelIndex = 0
        // If the last reported channel is still in the filtered list, browsing and highlight
        // return to it; otherwise both indices stay at 0.
        if (this.currentChannel != null) {
            val size = this.channels.size
            var i = 0
            while (true) {
                if (i >= size) {
                    break
                }
                if (this.currentChannel == this.channels.get(i)) {
                    this.currentChannelIndex = i
                    this.selectedChannelIndex = i
                    break
                } else {
                    i++
                }
            }
        }
        // Direction 0 is the same code show and programObserver pass; refreshPreviews rebinds
        // previews and restarts the now-playing fetch, but does not reset the program offset.
        refreshPreviews(0)
    }

    /**
     * Index of the playing channel; refreshPreviews highlights the preview holding it, and show
     * reopens the guide on it, discarding any browse position.
     */
    private var selectedChannelIndex = 0

    /**
     * Only the channel half of the pair is used; the program is fetched separately for display.
     */
    private val programObserver = Observer<Pair<Channel?, Program?>> { (channel, _) ->

        this.currentChannel = channel
        // An empty list means channels have not arrived yet; channelsObserver will locate
        // currentChannel when they do.
        if (this.currentChannel == null || this.channels.isEmpty()) return@Observer

        val size = this.channels.size
        var i = 0
        while (true) {
            if (i >= size) {
                break
            }
            if (this.currentChannel == this.channels.get(i)) {
                selectedChannelIndex = i
                // The main item is reloaded only when the playing channel differs from the browsed
                // one, so an unchanged selection keeps the user's program offset.
                if (i != this.currentChannelIndex) {
                    selectChannel(i, 0)
                }
                break
            }
            i++
        }
    }
    /**
     * Posted 400 ms after a live program is bound; bindCurrentProgram removes it first, so a badge
     * for a program already replaced never appears.
     */
    private val showLogoRunnable = Runnable {
        this@MiniGuideFragment.binding!!.miniguideMainItem.miniguideProgramLive.setVisibility(View.VISIBLE)
    }

    private val showBadgeRunnable = Runnable {
        this@MiniGuideFragment.binding!!.miniguideMainItem.miniguideNextProgramLive.setVisibility(View.VISIBLE)
    }

    /**
     * Direction code 3 is used for the up key and 2 for down; left and right use 5 and 4 in
     * shiftForward and shiftBackward.
     */
    private fun selectNextChannel() {
        if (this.channels.isEmpty()) {
            return
        }
        selectChannel(nextChannelIndex(), 3)
    }

    /**
     * Every event is consumed while the guide is hidden, and so is every non-down event; D-pad
     * keys return false only when there are no channels, letting the event propagate.
     */
    private val keyListener = View.OnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
        if (!miniGuideVisible || event.action != KeyEvent.ACTION_DOWN) {
            true
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (this.channels.isEmpty()) {
                        return@OnKeyListener false
                    }
                    onDirectionKey(keyCode, getKeyRepeatSpeed(event))
                    true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (this.channels.isEmpty()) {
                        return@OnKeyListener false
                    }
                    onDirectionKey(keyCode, getKeyRepeatSpeed(event))
                    true
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (this.channels.isEmpty()) {
                        return@OnKeyListener false
                    }
                    onDirectionKey(keyCode, getKeyRepeatSpeed(event))
                    true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (this.channels.isEmpty()) {
                        return@OnKeyListener false
                    }
                    onDirectionKey(keyCode, getKeyRepeatSpeed(event))
                    true
                }

                // Confirm keys are always consumed while visible, even when onOkPressed does
                // nothing.
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_SELECT -> {
                    onOkPressed()
                    true
                }

                else -> false
            }
        }
    }

    /**
     * The hide timer restarts on every direction key, including held repeats, so the guide stays
     * up five seconds after the last press.
     */
    private fun onDirectionKey(keyCode: Int, speed: Int) {
        resetHideTimer()
        if (this.miniGuideVisible) {
            this.scrollSpeed = speed
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> selectNextChannel()
                KeyEvent.KEYCODE_DPAD_DOWN -> selectPreviousChannel()
                KeyEvent.KEYCODE_DPAD_LEFT -> shiftBackward()
                KeyEvent.KEYCODE_DPAD_RIGHT -> shiftForward()
            }
        }
    }

    /**
     * Requires a visible guide, a fade-out listener and at least one channel; every case that
     * passes this check ends in fadeOut.
     */
    private fun onOkPressed() {
        if (miniGuideVisible && fadeOutListener != null && channels.isNotEmpty()) {
            // With no program info or a live program, OK means tune in; a program that is not
            // live, such as one reached with left or right, opens its info card instead.
            if (this.currentProgram == null || this.currentProgram!!.isLiveNow) {
                val selectedChannel = this.channels[this.currentChannelIndex]
                // Posting the channel goes back through channelProgramLiveData, so programObserver
                // updates the playing-channel highlight.
                if (selectedChannel.isAccessEnabled) {
                    viewModel.postChannelProgram(selectedChannel, null)
                } else if (callbacks != null) {
                    // A disabled channel gets a confirmation dialog whose listener calls goHome on
                    // the navigation callbacks.
                    val dialog = ConfirmDialog(
                        requireContext(),
                        this.getString(ResourceIds.IntResourceIds.lockedChannelDialogTitle),
                        this.getString(ResourceIds.IntResourceIds.lockedChannelDialogMessage),
                        this.getString(ResourceIds.IntResourceIds.lockedChannelDialogPositive),
                        this.getString(ResourceIds.IntResourceIds.lockedChannelDialogNegative)
                    )

                    dialog.setListener {
                        callbacks?.goHome()
                    }
                    dialog.show()
                }
            } else if (this.callbacks != null && this.currentProgram != null) {
                // An info card already registered under the tag is reused and given new arguments
                // for the browsed channel and program rather than a second instance being created.
                var infoCardFragment =
                    this.parentFragmentManager.findFragmentByTag("InfoCardFragment") as InfoCardFragment?
                if (infoCardFragment == null) {
                    infoCardFragment = InfoCardFragment()
                }
                infoCardFragment.setArguments(InfoCardFragment.createChannelArguments(this.channels[this.currentChannelIndex], this.currentProgram, false, false))
                this.callbacks!!.showInfoCard(infoCardFragment)
            }
            fadeOut()
        }
    }

    /**
     * Maps the held-key repeat count to an animation speed, e.g. the first press gives 0, repeats
     * 1 to 19 give 1, 20 to 39 give 2 and 40 or more give 3.
     */
    private fun getKeyRepeatSpeed(event: KeyEvent): Int {
        val repeat = event.repeatCount
        if (repeat == 0) {
            return 0
        } else if (repeat < 20) {
            return 1
        } else if (repeat < 40) {
            return 2
        }
        return 3
    }

    private fun selectPreviousChannel() {
        if (this.channels.isEmpty()) {
            return
        }
        selectChannel(previousChannelIndex(), 2)
    }

    /**
     * Wraps to the last channel, e.g. with five channels index 0 goes to 4.
     */
    private fun previousChannelIndex(): Int {
        return if (this.currentChannelIndex - 1 < 0) this.channels.size - 1 else this.currentChannelIndex - 1
    }

    /**
     * Wraps to the first channel, e.g. with five channels index 4 goes to 0.
     */
    private fun nextChannelIndex(): Int {
        return if (this.currentChannelIndex + 1 >= this.channels.size) 0 else this.currentChannelIndex + 1
    }

    /**
     * Gives the same index as nextChannelIndex: the first preview is the channel after the browsed
     * one, e.g. with five channels and index 4 it is 0.
     */
    private fun firstPreviewChannelIndex(): Int {
        val firstIndex = this.currentChannelIndex + 1
        return if (firstIndex >= this.channels.size) firstIndex - this.channels.size else firstIndex
    }

    /**
     * Moves only when the next program is already cached; a missing offset+2 program is bound as
     * null, showing no-info until updateNearbyPrograms fetches it.
     */
    private fun shiftForward() {
        val nextProgram = this.previousProgramMap.get(this.currentProgramIndex + 1)
        val nextProgramNextProgram =
            this.previousProgramMap.get(this.currentProgramIndex + 2)
        if (nextProgram != null) {
            val binding = this.binding!!.miniguideMainItem
            binding.miniguideMainViewProgramImageSwitcher.animateTo(5, this.scrollSpeed)
            binding.miniguideMainTitle.switchToState(5, this.scrollSpeed)
            binding.miniguideMainSubtitle.switchToState(5, this.scrollSpeed)
            binding.miniguideMainEndTime.switchToState(5, this.scrollSpeed)
            binding.miniguideMainStartTime.switchToState(5, this.scrollSpeed)
            // Incremented before bindCurrentProgram and updateNearbyPrograms so the new neighbour
            // fetches are keyed around the new offset, e.g. from offset 0 the program at 1 becomes
            // current and offset 2 becomes next.
            this.currentProgramIndex++
            binding.miniguideMainViewNextProgramImageSwitcher.animateTo(5, this.scrollSpeed)
            binding.miniguideNextProgramTitle.switchToState(5, this.scrollSpeed)
            binding.miniguideNextProgramSubtitle.switchToState(5, this.scrollSpeed)
            binding.miniguideNextProgramStartTime.switchToState(5, this.scrollSpeed)
            bindNextProgram(nextProgramNextProgram)
            bindCurrentProgram(nextProgram)
            updateNearbyPrograms()
        }
    }

    /**
     * The program being left becomes the next program, e.g. at offset 1 a left key shows offset 0
     * as current and offset 1 as next.
     */
    private fun shiftBackward() {
        val previousProgram = this.previousProgramMap.get(this.currentProgramIndex - 1)
        val previousProgramNextProgram = this.previousProgramMap.get(this.currentProgramIndex)
        if (previousProgram != null) {
            val binding = this.binding!!.miniguideMainItem
            binding.miniguideMainViewProgramImageSwitcher.animateTo(4, this.scrollSpeed)
            binding.miniguideMainTitle.switchToState(4, this.scrollSpeed)
            binding.miniguideMainSubtitle.switchToState(4, this.scrollSpeed)
            binding.miniguideMainEndTime.switchToState(4, this.scrollSpeed)
            binding.miniguideMainStartTime.switchToState(4, this.scrollSpeed)
            binding.miniguideMainViewNextProgramImageSwitcher.animateTo(4, this.scrollSpeed)
            binding.miniguideNextProgramTitle.switchToState(4, this.scrollSpeed)
            binding.miniguideNextProgramSubtitle.switchToState(4, this.scrollSpeed)
            binding.miniguideNextProgramStartTime.switchToState(4, this.scrollSpeed)
            // Decremented before binding so currentProgram and the fetch keys refer to the new
            // offset.
            this.currentProgramIndex--
            bindCurrentProgram(previousProgram)
            bindNextProgram(previousProgramNextProgram)
            updateNearbyPrograms()
        }
    }

    /**
     * The index is stored even when the list is empty or the guide is hidden, so the next show or
     * refresh starts from it.
     */
    private fun selectChannel(channelIndex: Int, animDir: Int) {
        this.currentChannelIndex = channelIndex
        if (this.channels.isEmpty()) {
            return
        } else if (this.miniGuideVisible) {
            refreshPreviews(animDir)
            val channel = this.channels.get(channelIndex)
            val currentProgram = viewModel.getCurrentProgram(channel)
            // The next slot is cleared here because updateNearbyPrograms fetches neighbours only
            // when a current program exists at offset 0.
            if (currentProgram == null) {
                bindNextProgram(null)
            }
            // Switching channel discards all cached programs and restarts the offset at 0;
            // loadNowPrograms may later replace entry 0 with fetched data.
            this.currentProgramIndex = 0
            this.previousProgramMap.clear()
            this.previousProgramMap.put(this.currentProgramIndex, currentProgram)
            bindCurrentProgram(currentProgram)
            updateNearbyPrograms()
        }
    }

    /**
     * Binds the other channels to preview views, reloads the logo, animates the main item with the
     * given direction and restarts the now-playing fetch.
     */
    private fun refreshPreviews(animDir: Int) {
        if (this.channels.isEmpty()) {
            return
        }
        cancelNowPlayingJob()
        cancelNearbyJobs()

        // Previews start at the channel after the browsed one and are filled from the last view
        // backwards.
        var previewChannelIndex = this.firstPreviewChannelIndex()

        this.nowChannelMap.clear()
        // With four channels A to D browsing B, the views are preview4 to preview6: preview6 gets
        // C, preview5 gets D, preview4 gets A, and the index then skips B.
        var i: Int = previewViews.size - 1
        while (i >= 0) {
            // When all six views are in use the first one in the list is not bound here and gets
            // no nowChannelMap entry.
            if (i > 0 || this.previewViews.size < 6) {
                val previewView = previewViews[i]
                val channel = channels[previewChannelIndex]

                // Highlights the preview holding the playing channel.
                previewView.applyLayout(
                    animDir, this.scrollSpeed, previewChannelIndex == this.selectedChannelIndex
                )
                previewView.bindChannel(channel)
                nowChannelMap[channel] = previewView
                previewChannelIndex++
                if (previewChannelIndex >= this.channels.size) {
                    previewChannelIndex = 0
                }
                // Skips the browsed channel so it never appears in a preview; with n channels and
                // n-1 views each other channel appears once.
                if (previewChannelIndex == this.currentChannelIndex) {
                    previewChannelIndex = this.nextChannelIndex()
                }
            }

            i--
        }

        // Logo and animations follow the bindings; loadNowPrograms runs last so it reads the
        // freshly filled nowChannelMap.
        loadChannelImage(animDir)
        val binding = this.binding!!.miniguideMainItem
        binding.miniguideMainViewProgramImageSwitcher.animateTo(animDir, this.scrollSpeed)
        binding.miniguideMainTitle.switchToState(animDir, this.scrollSpeed)
        binding.miniguideMainSubtitle.switchToState(animDir, this.scrollSpeed)
        binding.miniguideMainEndTime.switchToState(animDir, this.scrollSpeed)
        binding.miniguideMainStartTime.switchToState(animDir, this.scrollSpeed)
        binding.miniguideMainViewNextProgramImageSwitcher.animateTo(animDir, this.scrollSpeed)
        binding.miniguideNextProgramTitle.switchToState(animDir, this.scrollSpeed)
        binding.miniguideNextProgramSubtitle.switchToState(animDir, this.scrollSpeed)
        binding.miniguideNextProgramStartTime.switchToState(animDir, this.scrollSpeed)
        loadNowPrograms()
    }

    /**
     * Called from onDestroyView to drop preview images while the views still exist.
     */
    private fun releasePreviews() {
        for (preview in this.previewViews) {
            preview.clearImage()
        }
    }

    /**
     * Preview count is the channel count minus one, capped at six and taken from the end, e.g.
     * three channels use preview5 and preview6 and hide preview1 to preview4.
     */
    private fun rebuildPreviews() {
        this.previewViews.clear()
        val binding = this.binding!!
        if (this.channels.size >= 7) {
            this.previewViews.add(binding.preview1)
            binding.preview1.setVisibility(View.VISIBLE)
        } else {
            binding.preview1.setVisibility(View.GONE)
        }
        if (this.channels.size >= 6) {
            this.previewViews.add(binding.preview2)
            binding.preview2.setVisibility(View.VISIBLE)
        } else {
            binding.preview2.setVisibility(View.GONE)
        }
        if (this.channels.size >= 5) {
            this.previewViews.add(binding.preview3)
            binding.preview3.setVisibility(View.VISIBLE)
        } else {
            binding.preview3.setVisibility(View.GONE)
        }
        if (this.channels.size >= 4) {
            this.previewViews.add(binding.preview4)
            binding.preview4.setVisibility(View.VISIBLE)
        } else {
            binding.preview4.setVisibility(View.GONE)
        }
        if (this.channels.size >= 3) {
            this.previewViews.add(binding.preview5)
            binding.preview5.setVisibility(View.VISIBLE)
        } else {
            binding.preview5.setVisibility(View.GONE)
        }
        if (this.channels.size >= 2) {
            this.previewViews.add(binding.preview6)
            binding.preview6.setVisibility(View.VISIBLE)
        } else {
            binding.preview6.setVisibility(View.GONE)
        }
        // setTrayVisible animates only when the stored state changes, and with no views it hides
        // the guide.
        if (this.miniGuideVisible) {
            setTrayVisible(true, null)
        }
    }

    /**
     * Clearing first cancels any logo load still pending for a previous channel, so a late result
     * cannot land on the new one.
     */
    private fun loadChannelImage(animDir: Int) {
        val target = this.channelImageTarget
        if (target != null) {
            Glide.with(this).clear(target)
            if (this.channels.size > this.currentChannelIndex) {
                val channel = this.channels[this.currentChannelIndex]
                // The extra indicator is shown only for channels whose access is disabled.
                this.binding!!.miniguideMainItem.miniguideChannelOption.setVisibility(if (channel.isAccessEnabled) View.GONE else View.VISIBLE)

                Glide.with(this).asBitmap().load(channel.getWhiteImageUrl())
                    .into(target)
            }
        }
    }

    /**
     * Reads channels at currentChannelIndex directly, so it must only run with a non-empty list;
     * refreshPreviews checks that before calling it.
     */
    private fun loadNowPrograms() {
        cancelNowPlayingJob()
        val channel = this.channels.get(this.currentChannelIndex)

        // Copies the keys so the fetch list is not affected by later changes to nowChannelMap.
        val fetchChannels = ArrayList<Channel>(this.nowChannelMap.keys)

        // Ensure current channel is included
        if (!fetchChannels.contains(channel)) {
            fetchChannels.add(0, channel)
        }

        // Results for channels bound to previews fail the first check below and are dropped by
        // this collector.
        nowProgramsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getChannelProgramsFlow(fetchChannels).collect { programPair ->
                val programChannel = programPair.first
                val program = programPair.second

                // A fetched program replaces the main item only while the user has not stepped to
                // another program with left or right.
                if (this@MiniGuideFragment.nowChannelMap[programChannel] == null && this@MiniGuideFragment.currentProgramIndex == 0) {

                    try {
                        // The list may be replaced while the flow runs; an out-of-range index is
                        // ignored, and a channel that is no longer the browsed one is skipped.
                        if (this@MiniGuideFragment.channels[currentChannelIndex] == programChannel) {

                            this@MiniGuideFragment.previousProgramMap.clear()
                            this@MiniGuideFragment.previousProgramMap.put(0, program)

                            this@MiniGuideFragment.bindCurrentProgram(program)
                            this@MiniGuideFragment.updateNearbyPrograms()
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        // ignored
                    }
                }
            }
        }
    }

    /**
     * Nulling the field lets repeated cancels run without effect.
     */
    private fun cancelNowPlayingJob() {
        nowProgramsJob?.cancel()
        nowProgramsJob = null
    }

    /**
     * Does nothing when already visible, so it cannot restart the show animation.
     */
    private fun show() {
        if (!this.miniGuideVisible) {
            // Set before selectChannel, which only binds programs while the guide is visible.
            this.miniGuideVisible = true
            resetHideTimer()

            selectChannel(this.selectedChannelIndex, 0)
            setTrayVisible(true, null)
        }
    }

    /**
     * The flag is cleared before the animation so keys are ignored and late binds fall back at
     * once; if the guide was already hidden only the listener is notified, and only while resumed.
     */
    private fun fadeOut() {
        if (this.miniGuideVisible) {
            this.miniGuideVisible = false
            cancelNowPlayingJob()
            cancelNearbyJobs()
            // The root is set to GONE only after the fade completes.
            setTrayVisible(false, object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    this@MiniGuideFragment.binding!!.getRoot().setVisibility(View.GONE)
                    // Listener notification is skipped when the fragment is no longer resumed at
                    // animation end.
                    if (this@MiniGuideFragment.isResumed() && this@MiniGuideFragment.fadeOutListener != null) {
                        this@MiniGuideFragment.fadeOutListener!!.onFadeOut()
                    }
                }
            })
        } else if (this.isResumed() && this.fadeOutListener != null) {
            this.fadeOutListener!!.onFadeOut()
        }
    }

    /**
     * Shows or hides the preview views and the main container together, optionally reporting
     * completion of the container animation.
     */
    private fun setTrayVisible(visible: Boolean, listener: EmptyAnimatorListener?) {
        // With no preview views there is nothing to show, so the content is made transparent and
        // the guide is hidden instead.
        if (this.previewViews.isEmpty()) {
            this.binding!!.miniguideMainContent.setAlpha(0.0f)
            fadeOut()
            return
        } else if (this.previewViewsExpanded != visible) {
            // Cancelling before making the root visible means whatever the cancelled animation's
            // listener does happens before the VISIBLE assignment.
            this.binding!!.miniguideMainItemContainer.animate().cancel()
            this.previewViewsExpanded = visible
            if (visible) {
                this.binding!!.getRoot().setVisibility(View.VISIBLE)
            }

            // A negative offset, so hidden views sit above their resting position and slide down
            // into place.
            val slide = -getResources().getDimensionPixelSize(
                ResourceIds.DimenIds.miniGuideSlideOffset
            )
            if (this.previewViews.isNotEmpty()) {
                val count = this.previewViews.size
                var position = 0
                while (position < count) {
                    animatePreview(visible, slide, position)
                    position++
                }
            }

            // The container animation carries the caller's listener, so fadeOut's completion waits
            // for the container, which starts last when hiding.
            animateTray(visible, slide, listener)
            updateNearbyPrograms()
            // Content stays fully opaque in both directions; fading is done by the container and
            // the preview views themselves.
            this.binding!!.miniguideMainContent.setAlpha(1.0f)
        }
    }

    /**
     * When showing, the container starts at the slide offset and transparent and animates to 0 and
     * opaque; when hiding it does the reverse.
     */
    private fun animateTray(visible: Boolean, slide: Int, listener: EmptyAnimatorListener?) {
        // Hiding delays the container by one stagger step per preview, e.g. six previews wait 300
        // ms, then 250 ms of animation, before fadeOut's listener hides the root.
        val staggerIndex = if (visible) 0 else previewViews.size
        val content = this.binding!!.miniguideMainItemContainer
        content.animate().cancel()
        content.setTranslationY(if (visible) slide.toFloat() else 0f)
        content.setAlpha(if (visible) 0f else 1f)
        content
            .animate()
            .setStartDelay(STAGGER_DELAY_MS * staggerIndex)
            .setDuration(ANIMATION_DURATION_MS)
            .translationY((if (visible) 0 else slide).toFloat())
            .alpha((if (visible) 1f else 0f))
            .setListener(listener)
    }

    /**
     * Previews end at FADED_ALPHA rather than fully opaque when shown; alpha is not reset first,
     * so a show starts from whatever alpha the view has.
     */
    private fun animatePreview(visible: Boolean, slide: Int, position: Int) {
        // Showing starts with the last view, e.g. with three previews positions 0, 1 and 2 wait
        // 150, 100 and 50 ms; hiding uses 0, 50 and 100 ms.
        val staggerIndex = if (visible) (previewViews.size - position) else position
        val view: View = this.previewViews.get(position)
        view.animate().cancel()
        // The null listener replaces any listener left on this view's animator by an earlier call.
        view.setTranslationY(if (visible) slide.toFloat() else 0f)
        view.animate()
            .setStartDelay(STAGGER_DELAY_MS * staggerIndex)
            .setDuration(ANIMATION_DURATION_MS)
            .translationY((if (visible) 0 else slide).toFloat())
            .alpha((if (visible) FADED_ALPHA else 0f))
            .setListener(null)
    }

    /**
     * Removing pending messages first keeps a single hide pending, so the guide hides five seconds
     * after the most recent call.
     */
    private fun resetHideTimer() {
        this.handler.removeMessages(1)
        this.handler.sendEmptyMessageDelayed(
            1, 5000
        )
    }

    /**
     * Fetches the programs just before and after the displayed one into previousProgramMap around
     * the current offset.
     */
    private fun updateNearbyPrograms() {
        cancelNearbyJobs()
        // Runs only when a program is cached at the current offset; it relies on currentProgram
        // matching that entry, which callers keep by calling bindCurrentProgram first.
        if (this.channels.size != 0 && this.previousProgramMap.get(this.currentProgramIndex) != null) {
            val channel = this.channels.get(this.currentChannelIndex)
            // Looks up whatever airs one second before the current program starts, e.g. a program
            // from 20:00 to 21:00 queries 19:59:59 for its predecessor.
            val previousTimeMs = this.currentProgram!!.startDateMsValue - 1000
            // A predecessor before the DateUtils day-start limit is not fetched; the null entry
            // means shiftBackward will not move past this program.
            if (previousTimeMs < DateUtils.getDayStartMillis()) {
                this.previousProgramMap.put(this.currentProgramIndex - 1, null)
            } else if (this.previousProgramMap.get(this.currentProgramIndex - 1) == null) {
                // The previous program is only cached for shiftBackward; nothing is bound when it
                // arrives.
                previousProgramJob = this.viewLifecycleOwner.lifecycleScope.launch {
                    viewModel
                        .getEventsFlow(channel, previousTimeMs, previousTimeMs)
                        .collect { programsMessage ->
                            if (programsMessage != null) {
                                val programs = programsMessage.programs
                                val program = programs.firstOrNull()
                                this@MiniGuideFragment.previousProgramMap.put(
                                    this@MiniGuideFragment.currentProgramIndex - 1,
                                    program
                                )
                            }
                        }
                }
            }

            // One second after the end, e.g. 21:00:01 for a program ending at 21:00, finds the
            // following program.
            val nextTimeMs = this.currentProgram!!.endDateMsValue + 1000
            // The cache key is read when the result arrives, but every shift calls this method,
            // which cancels older jobs, so results land next to the offset they were requested
            // for.
            if (this.previousProgramMap.get(this.currentProgramIndex + 1) == null) {

                nextProgramJob = this.viewLifecycleOwner.lifecycleScope.launch {
                    viewModel
                        .getEventsFlow(channel, nextTimeMs, nextTimeMs)
                        .collect { programsMessage ->
                            if (programsMessage != null) {
                                val programs = programsMessage.programs
                                val program = if (programs.isNotEmpty()) programs[0] else null
                                this@MiniGuideFragment.previousProgramMap.put(
                                    this@MiniGuideFragment.currentProgramIndex + 1,
                                    program
                                )
                                // The next slot is updated only if the user is still on the
                                // channel the request was made for.
                                if (program != null && this@MiniGuideFragment.channels.get(this@MiniGuideFragment.currentChannelIndex) == channel) {
                                    this@MiniGuideFragment.bindNextProgram(program)
                                }
                            }
                        }
                }
            }
        }
    }

    private fun cancelNearbyJobs() {
        previousProgramJob?.cancel()
        previousProgramJob = null

        nextProgramJob?.cancel()
        nextProgramJob = null
    }

    /**
     * Skips all work once the fragment is detached; a hidden guide or a null program shows no-info
     * text with the placeholder image.
     */
    private fun bindNextProgram(nextProgram: Program?) {
        if (!isAdded) return

        // The placeholder is picked from the program, including null, and serves both while
        // loading and on error.
        val imgResId = PlaceholderImages.getPlaceholderResFor(nextProgram, 7)
        val binding = this.binding!!.miniguideMainItem
        if (nextProgram != null && this.miniGuideVisible) {
            // clear previous program image
            Glide.with(this).clear(binding.miniguideMainViewNextProgramImageSwitcher.getVisibleImageView())

            binding.miniguideNextProgramTitle.setTitle(nextProgram.displayTitle, null)
            binding.miniguideNextProgramSubtitle.setTitle(nextProgram.displayText, null)
            binding.miniguideNextProgramSubtitle.setVisibility(View.VISIBLE)
            binding.miniguideNextProgramStartTime.setTitle(formatStartTime(nextProgram), null)
            Glide.with(this).load(nextProgram.getImageUrlWithFallback())
                .apply(
                    RequestOptions().placeholder(imgResId)
                        .error(imgResId)
                )
                .into(binding.miniguideMainViewNextProgramImageSwitcher.getVisibleImageView())
            // Removing the pending badge runnable first means a badge from an earlier program
            // cannot appear after the switch.
            binding.miniguideNextProgramLive.removeCallbacks(this.showBadgeRunnable)
            if (nextProgram.isLiveFlag == true) {
                binding.miniguideNextProgramLive.postDelayed(this.showBadgeRunnable, 400)
                return
            }
            binding.miniguideNextProgramLive.setVisibility(View.GONE)
            return
        }
        // Clearing the start time and hiding the subtitle keeps stale text from a previous program
        // off screen.
        binding.miniguideNextProgramTitle.setTitle(this.getString(ResourceIds.IntResourceIds.noProgramInfo), null)
        binding.miniguideNextProgramSubtitle.setVisibility(View.GONE)
        binding.miniguideMainViewNextProgramImageSwitcher.getVisibleImageView().setImageResource(imgResId)
        binding.miniguideNextProgramStartTime.setTitle("", null)
        binding.miniguideNextProgramLive.setVisibility(View.GONE)
    }

    /**
     * Stores the program before the resumed check so updateNearbyPrograms sees it even when the
     * views are not updated.
     */
    private fun bindCurrentProgram(currentProgram: Program?) {
        this.currentProgram = currentProgram

        // Views are updated only while resumed, so programs bound while paused appear on the next
        // bind.
        if (!this.isResumed()) return

        val imgResId = PlaceholderImages.getPlaceholderResFor(currentProgram, 7)
        val binding = this.binding!!.miniguideMainItem
        if (currentProgram != null && this.miniGuideVisible) {
            // clear previous program image
            Glide.with(this).clear(binding.miniguideMainViewProgramImageSwitcher.getVisibleImageView())

            binding.miniguideMainTitle.setTitle(currentProgram.displayTitle, null)
            binding.miniguideMainSubtitle.setTitle(currentProgram.displayText, null)
            binding.miniguideMainSubtitle.setVisibility(View.VISIBLE)
            binding.miniguideMainEndTime.setTitle(formatEndTime(currentProgram), null)
            binding.miniguideMainEndTime.setVisibility(View.VISIBLE)
            binding.miniguideMainStartTime.setTitle(formatStartTime(currentProgram), null)
            binding.miniguideMainStartTime.setVisibility(View.VISIBLE)
            Glide.with(this).load(currentProgram.getImageUrlWithFallback())
                .apply(RequestOptions().placeholder(imgResId).error(imgResId))
                .into(binding.miniguideMainViewProgramImageSwitcher.getVisibleImageView())
            binding.miniguideProgramLive.removeCallbacks(this.showLogoRunnable)
            // The live badge appears 400 ms after binding; non-live programs hide it at once.
            if (currentProgram.isLiveFlag == true) {
                binding.miniguideProgramLive.postDelayed(this.showLogoRunnable, 400)
            } else {
                binding.miniguideProgramLive.setVisibility(View.GONE)
            }

            // Progress is shown only for a program airing now, using the percentage from
            // getProgressPercent; INVISIBLE keeps the bar's space in the layout.
            if (currentProgram.isLiveNow) {
                binding.miniguideMainProgress.visibility = View.VISIBLE
                val progressPercent = currentProgram.getProgressPercent()
                binding.miniguideMainProgress.progress = progressPercent
            } else {
                // Past and future programs keep the layout unchanged but show no progress.
                binding.miniguideMainProgress.visibility = View.INVISIBLE
            }

            return
        }
        binding.miniguideMainTitle.setTitle(this.getString(ResourceIds.IntResourceIds.noProgramInfo), null)
        binding.miniguideMainSubtitle.setTitle("", null)
        binding.miniguideMainSubtitle.setVisibility(View.GONE)
        binding.miniguideMainEndTime.setTitle("", null)
        binding.miniguideMainEndTime.setVisibility(View.GONE)
        binding.miniguideMainStartTime.setTitle("", null)
        binding.miniguideMainStartTime.setVisibility(View.GONE)
        binding.miniguideMainViewProgramImageSwitcher.getVisibleImageView().setImageResource(imgResId)
        binding.miniguideMainProgress.setVisibility(View.INVISIBLE)
        binding.miniguideProgramLive.setVisibility(View.GONE)
    }

    /**
     * Formats in the device's default locale and time zone as 24-hour time, e.g. 21:05.
     */
    private fun formatEndTime(program: Program): String {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(program.endDateMsValue)
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime())
    }

    /**
     * Same 24-hour format as formatEndTime, applied to the start time.
     */
    private fun formatStartTime(program: Program): String {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(program.startDateMsValue)
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime())
    }

    /**
     * Runs on the main looper, so the timed fadeOut executes on the UI thread.
     */
    private val handler: Handler =
        Handler(Looper.getMainLooper(), Handler.Callback { message: android.os.Message ->
            if (message.what != 1 || !this@MiniGuideFragment.isResumed) {
                return@Callback false
            }
            fadeOut()
            return@Callback true
        })

    /**
     * Glide target for the channel logo switcher, built once in onViewCreated and reused for every
     * channel.
     */
    private inner class ChannelImageTarget(view: SwitcherImageView) : CustomViewTarget<View, Bitmap>(
        view
    ) {
        // Held softly, so callbacks do nothing if the switcher has been reclaimed.
        private val switcher: SoftReference<SwitcherImageView>

        init {
            this.switcher = SoftReference<SwitcherImageView>(view)
        }

        override fun onResourceReady(
            resource: Bitmap, transition: Transition<in Bitmap>?
        ) {
            val imageView = this.switcher.get()
            if (imageView != null) {
                imageView.showBitmap(resource)
            }
        }

        // A failed logo load shows the browsed channel's title, read at failure time; the bounds
        // check covers a shorter list.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            val imageView = this.switcher.get()
            if (imageView != null && channels.size > currentChannelIndex) {
                imageView.showText(channels.get(currentChannelIndex).title)
            }
        }

        // Called when loadChannelImage or onDestroyView clears the target, blanking the logo.
        override fun onResourceCleared(placeholder: Drawable?) {
            val imageView = this.switcher.get()
            if (imageView != null) {
                imageView.showBitmap(null)
            }
        }
    }

    /**
     * Timing values for the show and hide animations and the preview fade level.
     */
    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(
            MiniGuideFragment::class.java
        )
        private const val MSG_HIDE = 1
        private const val HIDE_DELAY_MS = 5000
        /**
         * Final alpha of preview views when the tray is shown, so they stay dimmer than the main
         * item.
         */
        private const val FADED_ALPHA = 0.4f
        private const val STAGGER_DELAY_MS = 50L
        private const val ANIMATION_DURATION_MS = 250L
    }
}
