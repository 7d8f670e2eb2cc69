/*
 * Shows an info card over playback, either for a live channel and its program or for on-demand
 * media content, with a seek bar, transport buttons, action buttons and an optional horizontal
 * playlist. onViewCreated reads the argument bundle built by the companion factories. The first of
 * program, media content or channel that is present picks the binding path: details fetched
 * through activity-scoped view models and bound by LiveData observers, or, in light mode, bound
 * straight from the parcelable. A main-looper Handler runs a one-second progress loop
 * (refreshPlaybackUi posts its own next tick) and a seven-second hide timer that key presses
 * re-arm. The host activity supplies the player and callbacks through interfaces picked up in
 * onAttach. The binding is null outside the view lifecycle, so every UI step goes through it
 * null-safely.
 */
package com.welvelia.androidtv.rmcsport.app.infocard

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.common.utils.DateUtils
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaTime
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.media.VideoPixelQuality
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.discover.DiscoverAdapter
import com.welvelia.androidtv.rmcsport.app.home.TvViewModel
import com.welvelia.androidtv.rmcsport.app.player.LiveViewModel
import com.welvelia.androidtv.rmcsport.dialogs.VideoQualityDialog
import app.viewbinding.InfoCardBinding
import app.extension.getFullTitle
import app.extension.getProgressPercent
import app.extension.getStatusText
import app.extension.getSubtitle
import app.extension.getWhiteImageUrl
import app.extensions.isEnded
import app.extensions.isOnAir
import app.extensions.setRating
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import callbacks.ChannelListener
import callbacks.ContentListener
import callbacks.NavigationListener
import callbacks.PlayerControl
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import repository.RepositoryResults
import app.sport.restart.SportRestartData
import ui.DpConverter
import ui.TimeFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

class InfoCardFragment : Fragment(),
    View.OnClickListener,
    View.OnKeyListener,
    View.OnFocusChangeListener,
    BrowseFrameLayout.OnFocusSearchListener,
    DiscoverAdapter.OnItemClickListener {

    /**
     * All three view models use the activity as owner, so this card shares the same instances as
     * the host screen and they outlive any single card.
     */
    private val infoCardViewModel: InfoCardViewModel by viewModels(ownerProducer = { requireActivity() })

    private val homeViewModel: TvViewModel by viewModels(ownerProducer = { requireActivity() })

    private val playerViewModel: LiveViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Associated Program to this card :
     * Can be null if not content Card is displayed or if it's a VOD
     */
    private var program: Program? = null

    /**
     * Content card to display
     */
    private var mediaContent: RmcSportNonLinearMediaContent? = null

    /**
     * Channel from the arguments; when it is set and program is null, updateChannelInfo binds the
     * channel text and, for a full card, loads the program airing now.
     */
    private var channel: Channel? = null

    /**
     * Written into the playlist title view only when non-empty.
     */
    private var playlistTitle: String? = null
    /**
     * Player position captured by refreshPlaybackUi, only when a program is present and
     * isReminderSet is true for it. It stays null until then, and restartLive sets it back to
     * null. updatePlaybackProgress, updateRestartProgress and seekToPosition dereference it with
     * !!, so they must only run after such a capture.
     */
    private var currentPosition: MediaTime? = null

    /**
     * Each LiveData reference is kept so that onDestroyView can remove its observer.
     */
    private var programDetailsData: LiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>>? = null
    private var productDetailsData: LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>>? = null
    private var programInfoData: LiveData<DataResult<SportRestartData, DataError<RepositoryResults>>>? = null
    /**
     * Coroutine collecting the channel program flow; cancelled before each new load and in
     * onDestroyView, so at most one collection runs at a time.
     */
    private var loadJob: Job? = null

    /**
     * From the arguments; makes refreshPlaybackUi use updateRestartProgress instead of
     * updatePlaybackProgress. restartLive resets it to false when it leaves a bounded restart
     * window.
     */
    private var programIsPassed = false
    /**
     * Light mode binds from the Program or content object without fetching details, skips program
     * loading, and makes the hide timer re-arm instead of dismissing the card.
     */
    private var displayLightInfoCard = false

    /**
     * Each host callback is set in onAttach only if the context implements that interface, and is
     * cleared in onDetach; all uses are null-safe.
     */
    private var playerControl: PlayerControl? = null
    private var playlistListener: ContentListener? = null
    private var contentListener: ChannelListener? = null
    private var dismissListener: NavigationListener? = null
    /**
     * Makes sure the container height is enlarged only the first time focus moves into the
     * playlist; without it, each down press would add the translation to the height again.
     */
    private var layoutAdjusted: Boolean = false

    /**
     * Non-null from onCreateView until onDestroyView.
     */
    private var binding: InfoCardBinding? = null

    /**
     * Restart data (stream, program, start and end offsets in ms), taken from the player's track
     * info or from restart LiveData.
     */
    private var mediaDetails: SportRestartData? = null
    /**
     * Kept so that onPause can dismiss an open quality dialog.
     */
    private var qualityDialog: VideoQualityDialog? = null

    /**
     * Created on first use by showPlaylistItems and detached from the RecyclerView in
     * onDestroyView.
     */
    private var adapter: DiscoverAdapter? = null

    /**
     * onViewCreated replaces a null list from the arguments with an empty one; buildMediaPlaylist
     * leaves the playing item out.
     */
    private var playlistContent: List<RmcSportNonLinearMediaContent>? = ArrayList()

    /**
     * Same null-to-empty rule; buildMobilePlaylist drops tiles whose id matches the playing
     * content's id.
     */
    private var mobileTilePlaylist: List<MobileTile>? = ArrayList()

    /**
     * Moves D-pad focus between the transport row and the playlist by side effects (translation,
     * alpha, focusability, requestFocus), and returns null in every case so the frame layout then
     * runs its default focus search. Moving down from back, play/pause or forward slides the card
     * up and locks focus in the playlist. Moving up from the playlist undoes this.
     */
    private val focusSearchListener = BrowseFrameLayout.OnFocusSearchListener role@{ _, direction ->
        val b = binding ?: return@role null
        if (b.infoCardBackIc.hasFocus() || b.exoPlayPause.hasFocus() || b.infoCardForwardIc.hasFocus()) {
            if (direction == View.FOCUS_DOWN) {
                val list = playlistContent
                val mobileList = mobileTilePlaylist
                // With both playlists empty there is nothing below to move to, so the move is left
                // to the default search.
                if (list.isNullOrEmpty() && mobileList.isNullOrEmpty()) return@role null // No items
                // Move focus to content
                val moveDown = resources.getInteger(R.integer.info_card_playlist_translation)
                // A negative translation slides the whole card up. For example, a 60 dp resource
                // value at density 2 moves it up by 120 px.
                b.infoCardFragmentLayout.translationY = DpConverter.dpToPx(-moveDown, requireContext()).toFloat()
                if (!layoutAdjusted) {
                    val layoutParams = b.infoCardFragmentLayout.layoutParams as FrameLayout.LayoutParams
                    // The height grows by the same pixel amount as the translation (120 px in the
                    // example) so the playlist is not clipped after the slide.
                    layoutParams.height = b.infoCardFragmentLayout.measuredHeight + DpConverter.dpToPx(moveDown, requireContext())
                    b.infoCardFragmentLayout.layoutParams = layoutParams
                    layoutAdjusted = true
                }
                b.viewsAbovePlaylist.alpha = DIMMED_ALPHA
                // The upper buttons stop being focusable so default focus search cannot leave the
                // playlist; FOCUS_UP restores them.
                b.infoCardBackIc.isFocusable = false
                b.exoPlayPause.isFocusable = false
                b.infoCardForwardIc.isFocusable = false
                b.infoCardVideoQualityAction.isFocusable = false
                b.infoCardVideosRecyclerContainer.requestFocus()
            }
        } else if (b.infoCardVideosRecyclerContainer.hasFocus()) {
            // Move focus to info card from playlist
            when (direction) {
                View.FOCUS_UP -> {
                    // dpToPx(0) gives 0, which restores the original position. The enlarged height
                    // stays, because layoutAdjusted remains true.
                    b.infoCardFragmentLayout.translationY = DpConverter.dpToPx(0, requireContext()).toFloat()
                    b.viewsAbovePlaylist.alpha = 1f
                    b.infoCardBackIc.isFocusable = true
                    b.infoCardForwardIc.isFocusable = true
                    b.infoCardVideoQualityAction.isFocusable = true
                    b.exoPlayPause.isFocusable = true
                    b.exoPlayPause.requestFocus()
                }
                // A down press inside the playlist keeps focus on its container.
                View.FOCUS_DOWN -> b.infoCardVideosRecyclerContainer.requestFocus()
            }
        }
        null
    }

    /**
     * Handles the two delayed messages on the main thread; returning true marks a message as
     * handled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), { msg ->
            when (msg.what) {
                // refreshPlaybackUi posts the next MSG_PROGRESS_UPDATE itself through
                // scheduleProgressUpdate, which forms the one-second loop.
                MSG_PROGRESS_UPDATE -> {
                    refreshPlaybackUi()
                    true
                }
                // The card is dismissed only when it is a full card, a listener exists and the
                // fragment is still added; otherwise the timer is re-armed, so a light card stays
                // up until closed elsewhere.
                MSG_HIDE_CONTROLS -> {
                    val listener = dismissListener
                    if(!displayLightInfoCard && listener != null && isAdded){
                        listener.dismissDialog()
                    }else{
                        restartHideTimer()
                    }
                    true
                }
                else -> false
            }
        })

    /** Accessors used by [ProgramFlowCollector]. */
    internal val accessProgramDetailsData get() = programDetailsData
    internal val accessProgramDetailsObserver get() = programDetailsObserver
    internal val accessInfoCardViewModel get() = infoCardViewModel
    /**
     * Replaces the stored details LiveData. onDestroyView removes programDetailsObserver only from
     * the reference stored here.
     */
    internal fun setProgramDetailsData(data: LiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>>?) {
        programDetailsData = data
    }

    /**
     * Non-Success results are ignored, so loading or error states leave the card as it was.
     */
    private val programDetailsObserver = Observer<DataResult<ProgramDetails, DataError<GaiaSportError>>> { dataResult ->
            if (dataResult is DataResult.Success) {
                bindProgramDetails(dataResult.result)
            }
        }

    private val productDetailsObserver = Observer<DataResult<ProductDetails, DataError<GaiaSportError>>> { dataResult ->
            if (dataResult is DataResult.Success) {
                bindProductDetails(dataResult.result)
            }
        }

    /**
     * Only stores the data; the next progress tick reads it.
     */
    private val mediaDetailsObserver = Observer<DataResult<SportRestartData, DataError<RepositoryResults>>> { dataResult ->
            if (dataResult is DataResult.Success) {
                mediaDetails = dataResult.result
            }
        }

    private fun cancelLoadJob() {
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Stops the hide timer while the dialog is open and builds one label per available quality.
     * The preselected row is the one equal to the current quality, or 0 if none matches; for
     * example, with qualities [A, B, C] and current B, the index is 1.
     */
    private fun showQualityDialog() {
        cancelHideTimer()
        val player: MediaPlayer2 = playerControl?.player ?: return
        val availableQualities: List<VideoPixelQuality> = player.availableQualities
        val format: VideoPixelQuality.Quality? = player.videoFormat
        val qualityStrings: Array<String?> = arrayOfNulls(availableQualities.size)
        var selectedIndex = 0
        for (i in qualityStrings.indices) {
            val quality: VideoPixelQuality = availableQualities[i]
            if (player.currentQuality == quality) {
                selectedIndex = i
            }
            qualityStrings[i] = quality.getLabel(player.currentQuality, format)
        }
        qualityDialog = VideoQualityDialog(requireContext(), qualityStrings, selectedIndex)
        qualityDialog?.setListener(object: VideoQualityDialog.OnQualitySelectedListener {
            // Cancelling re-arms the hide timer, closes the dialog and pauses playback.
            override fun onCancel(dialog: Dialog) {
                restartHideTimer()
                dialog.dismiss()
                pausePlayback()
            }

            // position indexes the same availableQualities list the labels were built from, so the
            // row and the quality match.
            override fun onQualitySelected(dialog: Dialog, position: Int) {
                restartHideTimer()
                player.selectQuality(availableQualities[position])
                dialog.dismiss()
            }
        })
        qualityDialog?.show()
    }

    /**
     * Pending hide messages are removed before posting, so only one is queued and each call moves
     * dismissal seven seconds later.
     */
    private fun restartHideTimer() {
        handler.removeMessages(MSG_HIDE_CONTROLS)
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_CONTROLS_DELAY_MS)
    }

    private fun cancelHideTimer() {
        handler.removeMessages(MSG_HIDE_CONTROLS)
    }

    /**
     * Chooses which playback widgets appear for the current item, then puts focus on play/pause. A
     * program airing now always gets the seek bar and start and end times; transport and quality
     * controls appear only when isReminderSet is true. An ended program gets all of them only
     * under isReminderSet; otherwise, if isOnAir, only the restart action, depending on hasAccess.
     * Media content gets them when isFavorite is true.
     */
    private fun updateProgramInfo() {
        if (program != null) {
            if (program!!.isLiveNow) {
                binding?.controlSeekbar?.setVisibility(View.VISIBLE)
                binding?.infoCardProgramStartDate?.setText(TimeFormatter.formatDateWithPattern(requireContext(), program!!.startDateMsValue))
                binding?.infoCardProgramEndDate?.setText(TimeFormatter.formatDateWithPattern(requireContext(), program!!.endDateMsValue))
                if (playerControl?.isReminderSet(program!!) == true) {
                    setPlaybackControlsVisible()
                    refreshPlaybackUi()
                    binding?.infoCardVideoQualityAction?.setVisibility(View.VISIBLE)
                }
            } else if (program!!.isEnded()) {
                if (playerControl?.isReminderSet(program!!) == true) {
                    binding?.controlSeekbar?.setVisibility(View.VISIBLE)
                    binding?.infoCardProgramStartDate?.setText(TimeFormatter.formatDateWithPattern(requireContext(), program!!.startDateMsValue))
                    binding?.infoCardProgramEndDate?.setText(TimeFormatter.formatDateWithPattern(requireContext(), program!!.endDateMsValue))
                    refreshPlaybackUi()
                    setPlaybackControlsVisible()
                    binding?.infoCardVideoQualityAction?.setVisibility(View.VISIBLE)
                } else if (program!!.isOnAir()) {
                    binding?.infoCardRestartAction?.setVisibility(if (homeViewModel.hasAccess()) View.VISIBLE else View.GONE)
                }
            }
        } else if (mediaContent != null) {
            // For media content the seek bar runs from 0 to the buffered position in ms; the end
            // label shows that buffered duration.
            if (playerControl?.isFavorite(mediaContent!!) == true) {
                binding?.controlSeekbar?.setVisibility(View.VISIBLE)
                playerControl?.player?.let { player ->
                    binding?.infoCardProgramEndDate?.setText(DateUtils.formatDuration(player.bufferedPosition))
                }
                binding?.infoCardProgramStartDate?.setText(DateUtils.formatDuration(0))
                refreshPlaybackUi()
                setPlaybackControlsVisible()
                binding?.infoCardVideoQualityAction?.setVisibility(View.VISIBLE)
            }
        }
        // Runs after every bind path, so each bind leaves focus on play/pause.
        binding?.exoPlayPause?.requestFocus()
    }

    /**
     * Runs only for a channel with no program. It shows the channel title and description, hides
     * the subtitle, and for a full card starts loadProgram(false) to find the program airing now.
     */
    private fun updateChannelInfo() {
        if (channel != null && program == null) {
            // Program information
            binding?.let { b ->
                b.infoCardItemTitle.text = channel!!.title
                b.infoCardContentSubtitle.visibility = View.GONE
                if (!TextUtils.isEmpty(channel!!.description)) {
                    b.infoCardContentDetail.apply {
                        text = channel!!.description
                        visibility = View.VISIBLE
                    }
                } else {
                    b.infoCardContentDetail.visibility = View.GONE
                }
            }
            if (!displayLightInfoCard) {
                loadProgram(false)
            }
        }
    }

    /**
     * Used when the user is not fully entitled and the stream is not a live restart. With
     * hasRights, back and forward are dimmed and made unfocusable, and the restart action is
     * shown. The bar shows the program's percent progress out of 100, with no secondary progress,
     * and its label shows the current clock time.
     */
    private fun bindLiveProgramControls(program: Program) {
        if (homeViewModel.hasRights()) {
            binding?.infoCardBackIc?.isFocusable = false
            binding?.infoCardBackIc?.alpha = DIMMED_ALPHA
            binding?.infoCardForwardIc?.isFocusable = false
            binding?.infoCardForwardIc?.alpha = DIMMED_ALPHA
            binding?.infoCardRestartAction?.setVisibility(View.VISIBLE)
        } else {
            binding?.infoCardRestartAction?.setVisibility(View.GONE)
        }
        // Pointing right-focus at play/pause itself keeps a right press from reaching the disabled
        // forward button.
        binding?.exoPlayPause?.nextFocusRightId = R.id.exo_play_pause // Avoid move to forward
        binding?.infoCardLiveAction?.visibility = View.GONE
        val progressMax = 100
        val progressProgress = program.getProgressPercent()
        val progressText = TimeFormatter.formatDateWithPattern(requireContext(), System.currentTimeMillis())
        setProgressValues(progressProgress, progressMax, 0, progressText!!)
    }

    /**
     * Places a live-restart stream on the program's bar, with all values in ms. Max is the program
     * length plus startOffsetMs; secondary is the live edge, the time elapsed since program start
     * plus the offset. Example: the program starts at 20:00 with a 5 min offset and the stream
     * starts at 19:50. With the player 12 min in, streamPosition is 12 - (20:00 - 5 - 19:50) = 7
     * min, and the label reads 19:55 + 7 = 20:02. At 20:30 the live edge is 35 min.
     */
    private fun updatePlaybackProgress() {
        // observeMediaDetails can fill mediaDetails at once from the player's track info;
        // otherwise the data arrives later through LiveData and this tick returns.
        if (mediaDetails == null) {
            observeMediaDetails()
        }
        if (mediaDetails == null || mediaDetails!!.multiDrmMediaStream.uri == null) {
            return
        }
        val currentProgram = mediaDetails!!.program ?: return
        val elapsedSinceStart = (System.currentTimeMillis() - currentProgram.startDateMsValue)
        val progressProgress = (elapsedSinceStart + mediaDetails!!.startOffsetMs).toInt()
        val progressMax = (currentProgram.endDateMsValue - currentProgram.startDateMsValue
                + mediaDetails!!.startOffsetMs).toInt()
        // Stream start read from the stream uri's start query parameter; 0 when it is absent, live
        // or unparsable.
        val streamStart = parseStartTimeMillis(mediaDetails!!.multiDrmMediaStream.uri.toString())
        val offsetInMediaStream = currentPosition!!.getDuration(TimeUnit.MILLISECONDS)
        val streamPosition = (offsetInMediaStream - (currentProgram.startDateMsValue
                - mediaDetails!!.startOffsetMs - streamStart)).toInt()
        val progressText = TimeFormatter.formatDateWithPattern(
            requireContext(),
            currentProgram.startDateMsValue - mediaDetails!!.startOffsetMs + streamPosition.toLong()
        )
        // Rewind and restart need more than 2 s past the start of the window; forward and the live
        // action need the position to be behind the live edge.
        val showRestartAction = streamPosition > 2000
        val showLiveAction = streamPosition < progressProgress
        val b = binding ?: return
        setProgressValues(streamPosition, progressMax, progressProgress, progressText!!)
        b.infoCardRestartAction.setVisibility(if (showRestartAction) View.VISIBLE else View.GONE) // Restart
        b.infoCardLiveAction.setVisibility(if (showLiveAction) View.VISIBLE else View.GONE) // On Live
        // Focus is moved away before the back button becomes unfocusable, so it is not left on a
        // view that can no longer hold focus.
        if (b.infoCardBackIc.hasFocus() && !showRestartAction) {
            // The button is not focusable: move focus on exoPlayPause
            b.exoPlayPause.requestFocus()
        }
        b.infoCardBackIc.isFocusable = showRestartAction // Rewind
        b.infoCardBackIc.alpha = (if (showRestartAction) 1f else DIMMED_ALPHA)
        b.infoCardForwardIc.isFocusable = showLiveAction // FF
        b.infoCardForwardIc.alpha = (if (showLiveAction) 1f else DIMMED_ALPHA)
        // A right press from play/pause goes to forward only while forward is enabled; otherwise
        // it stays on play/pause.
        b.exoPlayPause.nextFocusRightId = if (showLiveAction)
            R.id.info_card_forward_ic // Go to FF
        else
            R.id.exo_play_pause
        // More than 20 s behind the live edge with the bar not full calls onPlayChannel; otherwise
        // showContent. In the example above, 35 - 7 = 28 min behind, so onPlayChannel is called.
        if (progressProgress > streamPosition.toLong() + 20000L
            && b.controlSeekbar.progress < b.controlSeekbar.max) {
            contentListener?.onPlayChannel()
        } else {
            contentListener?.showContent()
        }
    }


    /**
     * Binds content that is not a Movie, or any content in light mode, straight from the
     * parcelable and then runs updateProgramInfo. The subtitle goes into the informations view
     * while the subtitle view is hidden; an empty subtitle leaves the informations view as it was.
     */
    private fun updateMediaContentInfo() {
        val content = mediaContent
        if (content != null) {
            binding?.let { b ->
                // Program information
                b.infoCardItemTitle.text = content.title
                val subtitle = content.subTitle
                b.infoCardContentSubtitle.visibility = View.GONE
                if (!TextUtils.isEmpty(subtitle)) {
                    b.infoCardContentInformations.apply {
                        text = subtitle
                        visibility = View.VISIBLE
                    }
                }
                b.infoCardProgramCsa.setRating(content.moralityLevel)
                val description = content.description
                if (description != null && description.length > 0) {
                    b.infoCardContentDetail.apply {
                        text = content.description
                        visibility = View.VISIBLE
                    }
                } else {
                    b.infoCardContentDetail.visibility = View.GONE
                }
                b.infoCardProgramDiffusionInfo.visibility = View.GONE
            }
            updateProgramInfo()
        }
    }



    /**
     * Shows the position as a percentage of the buffered position. Example: 30 s played of 120 s
     * buffered gives 30000 * 100 / 120000 = 25. At zero buffered duration the bar is skipped,
     * which avoids dividing by zero, but the position label is still updated.
     */
    private fun updateProgressBar(player: MediaPlayer2) {
        binding?.controlSeekbar?.max = 100

        val pos = player.currentPosition.getDuration(TimeUnit.MILLISECONDS)
        val duration: Long = player.bufferedPosition
        if (duration > 0) {
            binding?.controlSeekbar?.progress = ((pos * 100) / duration).toInt()
            binding?.let { updateSeekThumb(it) }
        }

        binding?.infoCardProgramProgressDate?.setText(DateUtils.formatDuration(player.currentPosition.getDuration(TimeUnit.MILLISECONDS)))
    }

    /**
     * Seeks on-demand content by a step of 1/30 of the current position, kept between 10 s and 10
     * min, and keeps the target within 0 and the buffered position. At 9 min (540000 ms) the step
     * is 18000 ms; at 1 min it is 2000, raised to 10000; at 6 h it would be 720000, capped at
     * 600000.
     */
    private fun seekRelative(forward: Boolean, player: MediaPlayer2) {
        if (playerControl != null) {
            val position = player.currentPosition.getDuration(TimeUnit.MILLISECONDS).toInt()
            // Seek step is 1/30th of the current position
            var seekDuration = (position / 30f).roundToLong()
            if (seekDuration < 600000) { // Maximum 10 minutes seek
                if (seekDuration < 10000) { // Minimum 10 seconds seek
                    seekDuration = 10000L
                }
            } else {
                seekDuration = 600000L
            }
            var seekPosition = position + if (forward) seekDuration else -seekDuration
            if (seekPosition > player.bufferedPosition) {
                seekPosition = player.bufferedPosition
            } else if (seekPosition < 0) {
                seekPosition = 0L
            }
            player.seekTo(seekPosition)
            refreshPlaybackUi()
        }
    }

    /**
     * The pause icon shows only while isPlaying is true; a missing player control shows the play
     * icon.
     */
    private fun updatePlayPauseIcon() {
        binding?.let { binding ->
            binding.exoPlayPause.setImageResource(if (playerControl?.isPlaying == true) R.drawable.ic_pause else R.drawable.ic_play)
        }
    }

    /**
     * Binds Movie product details: the subtitle goes into the informations view, then description
     * and rating. The category comes from the program, but onViewCreated attaches this observer
     * only when program is null, so on that path the category stays hidden.
     */
    private fun bindProductDetails(productDetails: ProductDetails) {
        binding?.let { b ->
            // Program information
            b.infoCardItemTitle.text = productDetails.title
            b.infoCardContentSubtitle.visibility = View.GONE
            if (!TextUtils.isEmpty(productDetails.subTitle)) {
                b.infoCardContentInformations.apply {
                    text = productDetails.subTitle
                    visibility = View.VISIBLE
                }
            }
            val moralityLevel = productDetails.moralityLevel
            b.infoCardProgramCsa.setRating(moralityLevel)
            if (!TextUtils.isEmpty(productDetails.description)) {
                b.infoCardContentDetail.apply {
                    text = productDetails.description
                    visibility = View.VISIBLE
                }
            } else {
                b.infoCardContentDetail.visibility = View.GONE
            }
            val subTitle = if (program != null) program!!.getSubtitle() else null
            if (!TextUtils.isEmpty(subTitle)) {
                b.infoCardContentCategory.apply {
                    text = subTitle
                    visibility = View.VISIBLE
                }
            } else {
                b.infoCardContentCategory.visibility = View.GONE
            }
        }
        updateProgramInfo()
    }

    /**
     * Binds fetched program details, then status text, the channel logo through Glide (null URL
     * without a channel) and updateProgramInfo.
     */
    private fun bindProgramDetails(programDetails: ProgramDetails) {
        binding?.let { b ->
            // Program information
            b.infoCardItemTitle.text = programDetails.computeBestTitle()
            var finalTitle = programDetails.computeBestSubtitle()
            var finalInformations = programDetails.information

            // For a non-sport program without information text, the subtitle moves into the
            // information slot. Example: subtitle X with empty information hides the subtitle view
            // and shows X as information, so the text appears once.
            if (!programDetails.isSportEvent && TextUtils.isEmpty(finalInformations)) {
                finalInformations = finalTitle
                finalTitle = ""
            }
            if (!TextUtils.isEmpty(finalTitle)) {
                b.infoCardContentSubtitle.apply {
                    text = finalTitle
                    visibility = View.VISIBLE
                }
            } else {
                b.infoCardContentSubtitle.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(finalInformations)) {
                b.infoCardContentInformations.apply {
                    text = finalInformations
                    visibility = View.VISIBLE
                }
            }
            val moralityLevel = programDetails.moralityLevel
            b.infoCardProgramCsa.setRating(moralityLevel)
            if (!TextUtils.isEmpty(programDetails.description)) {
                b.infoCardContentDetail.apply {
                    text = programDetails.description
                    visibility = View.VISIBLE
                }
            } else {
                b.infoCardContentDetail.visibility = View.GONE
            }
            val subTitle = if (program != null) program!!.getSubtitle() else null
            if (!TextUtils.isEmpty(subTitle)) {
                b.infoCardContentCategory.apply {
                    text = subTitle
                    visibility = View.VISIBLE
                }
            } else {
                b.infoCardContentCategory.visibility = View.GONE
            }
            // Status text goes through bindRatingText, which also always shows the fixed diffusion
            // label.
            val rating = programDetails.getStatusText(requireContext())
            bindRatingText(rating)

            Glide.with(this).asBitmap().load(if (channel != null) channel!!.getWhiteImageUrl() else null).apply(RequestOptions()).into(b.infoCardChannelAsset)
        }
        updateProgramInfo()
    }

    /**
     * Light-mode counterpart of bindProgramDetails that uses only fields of the Program itself; it
     * does nothing when program is null.
     */
    private fun bindProgramInfo() {
        if (program == null) {
            return
        }
        binding?.let { b ->
            // Program information
            b.infoCardItemTitle.text = program!!.displayTitle
            var finalTitle = program!!.displayText
            var finalInformations = program!!.getFullTitle()

            // Same move rule as bindProgramDetails: a non-sport program with an empty full title
            // shows its display text as information instead.
            if (!program!!.isSportEvent && TextUtils.isEmpty(finalInformations)) {
                finalInformations = finalTitle
                finalTitle = ""
            }
            if (!TextUtils.isEmpty(finalTitle)) {
                b.infoCardContentSubtitle.apply {
                    text = finalTitle
                    visibility = View.VISIBLE
                }
            } else {
                b.infoCardContentSubtitle.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(finalInformations)) {
                b.infoCardContentInformations.apply {
                    text = finalInformations
                    visibility = View.VISIBLE
                }
            }
            val subTitle = program!!.getSubtitle()
            if (!TextUtils.isEmpty(subTitle)) {
                b.infoCardContentCategory.apply {
                    text = subTitle
                    visibility = View.VISIBLE
                }
            } else {
                b.infoCardContentCategory.visibility = View.GONE
            }
            // The status text needs a Context and is skipped while the fragment is detached.
            context?.let { bindRatingText(program!!.getStatusText(it)) }

            Glide.with(this).asBitmap().load(if (channel != null) channel!!.getWhiteImageUrl() else null).apply(RequestOptions()).into(b.infoCardChannelAsset)
        }
        updateProgramInfo()
    }

    /**
     * Per-tick refresh. With a program and isReminderSet, it captures the position and picks one
     * of three: bindLiveProgramControls (not fully entitled and not a restart stream),
     * updateRestartProgress (programIsPassed) or updatePlaybackProgress. Otherwise a program shows
     * its percent progress and media content shows its buffered ratio. It then schedules the next
     * tick and updates the play/pause icon.
     */
    private fun refreshPlaybackUi() {
        // Clearing a pending tick first means calls from clicks and from the loop do not stack
        // extra ticks.
        handler.removeMessages(MSG_PROGRESS_UPDATE)
        // Without a player no tick is rescheduled, so the loop stops here.
        val player = playerControl?.player ?: return
        var handled = false
        if (program != null && playerControl?.isReminderSet(program!!) == true) {
            val currentProgram = program!!
            // Retrieve current information for the program
            currentPosition = player.currentPosition
            val hasRights = homeViewModel.isFullyEntitled()
            val isRestart = isLiveRestart(player)
            if (!hasRights && !isRestart) {
                if (binding != null) {
                    bindLiveProgramControls(currentProgram)
                }
            } else if (programIsPassed) {
                if (binding != null) {
                    updateRestartProgress()
                }
            } else {
                updatePlaybackProgress()
            }
            handled = true
        }
        if (!handled) {
            if (program != null) {
                binding?.let {
                    it.controlSeekbar.max = 100
                    it.controlSeekbar.progress = program!!.getProgressPercent()
                    updateSeekThumb(it)
                }
            } else if (mediaContent != null) {
                binding?.let {
                    updateProgressBar(player)
                }
            }
        }
        scheduleProgressUpdate(player)
        updatePlayPauseIcon()
        // While paused the hide timer is cancelled so the card stays up; it is not re-armed here
        // when playback resumes.
        if (!player.isPlaying) {
            cancelHideTimer()
        }
    }

    /**
     * Fills mediaDetails for the current program. It uses the player's track info when that
     * object's program is the same instance (=== is identity, not equality). With a player control
     * whose track info is for another program, nothing is requested. Only without a player
     * control, and with a channel, is restart data requested from playerViewModel.
     */
    private fun observeMediaDetails() {
        if (program == null) {
            return
        }
        programInfoData?.removeObservers(this)
        val control = playerControl
        if (control != null) {
            val trackInfo = control.trackInfo
            if (trackInfo != null && trackInfo.program === program) {
                mediaDetails = trackInfo
                return
            }
        } else if (channel != null) {
            val liveData: LiveData<DataResult<SportRestartData, DataError<RepositoryResults>>> = playerViewModel.getRestartChannelRestartData(channel!!, program!!)
            liveData.observe(viewLifecycleOwner, mediaDetailsObserver)
            programInfoData = liveData
        }
    }

    /**
     * Bar for a program that has already ended, in ms. Max is length + startOffsetMs +
     * endOffsetMs; secondary marks the program end at length + startOffsetMs. Example: 90 min with
     * offsets 5 and 10 gives max 105 and secondary 95; at 50 min the label reads program start - 5
     * + 50, which is 45 min after the start. Live and forward are always enabled here. Without
     * details only the buttons change.
     */
    private fun updateRestartProgress() {
        val duration = currentPosition!!.getDuration(TimeUnit.MILLISECONDS).toInt()
        // Restart and rewind appear only more than 2 s into the stream.
        val showRestartAction = duration > 2000
        val currentProgram = mediaDetails?.program
        if (currentProgram != null) {
            val max = (currentProgram.endDateMsValue - currentProgram.startDateMsValue
                    + mediaDetails!!.startOffsetMs + mediaDetails!!.endOffsetMs).toInt()
            val secondary: Int = (currentProgram.endDateMsValue - currentProgram.startDateMsValue
                    + mediaDetails!!.startOffsetMs).toInt()
            val progressText = TimeFormatter.formatDateWithPattern(
                requireContext(),
                currentProgram.startDateMsValue - mediaDetails!!.startOffsetMs + duration.toLong()
            )
            setProgressValues(duration, max, secondary, progressText!!)
        }
        binding?.infoCardRestartAction?.setVisibility(if (showRestartAction) View.VISIBLE else View.GONE) // Restart
        binding?.infoCardLiveAction?.setVisibility(View.VISIBLE) // On Live
        if (binding?.infoCardBackIc?.hasFocus() == true && !showRestartAction) {
            // The button is not focusable : move focus on exoPlayPause
            binding?.exoPlayPause?.requestFocus()
        }
        binding?.infoCardBackIc?.isFocusable = showRestartAction // Rewind
        binding?.infoCardBackIc?.alpha = (if (showRestartAction) 1f else DIMMED_ALPHA)
        binding?.infoCardForwardIc?.isFocusable = true // FF
        binding?.infoCardForwardIc?.alpha = (1f)
        binding?.exoPlayPause?.nextFocusRightId = R.id.info_card_forward_ic // Go to FF
    }

    /**
     * Wall-clock time, unless a live-restart stream is playing; then it is the window start plus
     * the player position. Example: a program at 20:00 with a 5 min offset and the player at 40
     * min gives 19:55 + 40 = 20:35.
     */
    private fun getCurrentTimeMs(): Long {
        var realTime = System.currentTimeMillis()
        val player = playerControl?.player
        if (player != null && isLiveRestart(player)) {
            realTime = getProgramStartTime()
            if (currentPosition != null) {
                realTime += currentPosition!!.getDuration(TimeUnit.MILLISECONDS)
            }
        }
        return realTime
    }

    /**
     * Seeks a live-restart stream by 1/30 of the whole window (program length plus both offsets),
     * kept between 10 s and 10 min, and keeps the target within 0 and that window. Example: 90 + 5
     * + 10 = 105 min = 6300000 ms gives a 210000 ms (3.5 min) step; forward from 104 min would
     * reach 107.5 min and is clamped to 105.
     */
    private fun seekToPosition(program: Program, forward: Boolean, player: MediaPlayer2) {
        if (playerControl != null) {
            val start = mediaDetails?.startOffsetMs ?: 0L
            val end = mediaDetails?.endOffsetMs ?: 0L
            val duration = (program.endDateMsValue - program.startDateMsValue + start + end).toInt()
            // Seek step is 1/30th of the total duration
            var seekDuration = (duration / 30f).roundToLong()
            if (seekDuration < 600000) { // Maximum 10 minutes seek
                if (seekDuration < 10000) { // Minimum 10 seconds seek
                    seekDuration = 10000L
                }
            } else {
                seekDuration = 600000L
            }
            // Dereferences currentPosition, so callers must check it first, as seekPlayback does.
            var seekPosition = currentPosition!!.getDuration(TimeUnit.MILLISECONDS) + (if (forward) seekDuration else -seekDuration)
            seekPosition = if (seekPosition > duration) {
                duration.toLong()
            } else if (seekPosition < 0) {
                0
            } else {
                seekPosition
            }
            player.seekTo(seekPosition)
            refreshPlaybackUi()
        }
    }

    /**
     * secondary marks the live edge or the program end, depending on the caller; the label text is
     * set and moved to the thumb.
     */
    private fun setProgressValues(progress: Int, max: Int, secondary: Int, progressText: String) {
        binding?.controlSeekbar?.progress = progress
        binding?.controlSeekbar?.max = max
        binding?.controlSeekbar?.secondaryProgress = secondary
        binding?.let { updateSeekThumb(it) }
        binding?.infoCardProgramProgressDate?.text = progressText
    }

    /**
     * Playlist passed to the adapter: every item not equal to the playing content. It is empty
     * without a player control.
     */
    private fun buildMediaPlaylist(): ArrayList<RmcSportNonLinearMediaContent> {
        val finalPlaylist = ArrayList<RmcSportNonLinearMediaContent>()
        if (playlistContent == null || playlistContent!!.isEmpty() || playerControl == null) {
            return finalPlaylist
        }
        playlistContent?.forEach {
            if (mediaContent != it) {
                finalPlaylist.add(it)
            }
        }
        return finalPlaylist
    }

    /**
     * Compares ids with TextUtils.equals, under which two null ids count as equal, so such a tile
     * is dropped too.
     */
    private fun buildMobilePlaylist(): ArrayList<MobileTile> {
        val finalPlaylist = ArrayList<MobileTile>()
        if (mobileTilePlaylist == null || mobileTilePlaylist!!.isEmpty() || playerControl == null) {
            return finalPlaylist
        }
        mobileTilePlaylist?.forEach {
            if (!TextUtils.equals(mediaContent?.id, it.id)) {
                finalPlaylist.add(it)
            }
        }
        return finalPlaylist
    }

    /**
     * Get the starting time of the current program.
     *
     * @return Time in ms of the current program if any, otherwise 0
     */
    @SuppressLint("SimpleDateFormat")
    private fun getProgramStartTime(): Long {
        if (program == null || playerControl == null) {
            return 0
        }
        var startTime: Long = program!!.startDateMsValue
        // The offset is subtracted only when the details belong to the same Program instance.
        // Example: a start of 20:00 with a 5 min offset gives 19:55.
        if (mediaDetails != null && program === mediaDetails!!.program) {
            startTime -= mediaDetails!!.startOffsetMs
        }
        return startTime
    }

    /**
     * False when the player has no current asset.
     */
    private fun isLiveRestart(player: MediaPlayer2): Boolean {
        return player.currentAsset?.streamType == MediaStream.StreamType.LIVE_RESTART
    }

    /**
     * Picks a reference time and collects the channel's program flow for it into a
     * ProgramFlowCollector. The collection runs in the view lifecycle scope, so it stops when the
     * view is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    private fun loadProgram(seek: Boolean) {
        cancelLoadJob()
        val currentTime = if (seek) {
            val time = currentPosition
            // With seek set and a nonzero captured position, the playback time from
            // getCurrentTimeMs is used; otherwise the wall clock. Either value then gets 500 ms
            // added.
            if (time != null && time.getDuration(TimeUnit.MILLISECONDS) != 0L) {
                getCurrentTimeMs()
            } else {
                System.currentTimeMillis()
            } + 500
        } else {
            System.currentTimeMillis()
        }
        val currentChannel = channel
        if (currentChannel != null) {
            loadJob = viewLifecycleOwner.lifecycleScope.launch {
                homeViewModel.getChannelProgramFlow(currentChannel, currentTime).collect(ProgramFlowCollector(this@InfoCardFragment))
            }
        }
    }

    /**
     * On a live-restart stream with a captured position, seeks to startOffsetMs, which is where
     * the program starts inside the stream. Example: a 5 min offset seeks to 300000 ms; without
     * details it seeks to 0.
     */
    private fun seekToLivePosition() {
        val principalProgram = program
        val control = playerControl
        if (control != null) {
            val player2 = control.player
            if (player2 != null && principalProgram != null && currentPosition != null && isLiveRestart(player2)) {
                player2.seekTo(if (mediaDetails?.startOffsetMs != null)
                    mediaDetails!!.startOffsetMs
                else 0L)
                refreshPlaybackUi()
            }
        }
    }

    /**
     * A non-null status goes into the rediffusion view, and null leaves that view as it was; the
     * diffusion label is shown with its fixed string either way.
     */
    private fun bindRatingText(rating: String?) {
        if (rating != null) {
            binding?.infoCardProgramRediffusionInfo?.apply {
                text = rating
                visibility = View.VISIBLE
            }
        }
        binding?.infoCardProgramDiffusionInfo?.text = getString(R.string.info_card_diffusion_info)
        binding?.infoCardProgramDiffusionInfo?.visibility = View.VISIBLE
    }

    /**
     * The media list takes priority: mobile tiles are submitted only when it is empty.
     */
    private fun showPlaylistItems() {
        binding?.infoCardVideosRecyclerView?.setVisibility(View.VISIBLE)
        if (adapter == null) {
            adapter = DiscoverAdapter(this)
            binding?.infoCardVideosRecyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding?.infoCardVideosRecyclerView?.adapter = adapter
        }
        if (!playlistContent.isNullOrEmpty()) {
            adapter?.submitMediaContents(buildMediaPlaylist())
        } else if (!mobileTilePlaylist.isNullOrEmpty()) {
            adapter?.submitMobileTiles(buildMobilePlaylist())
        }
        if (!TextUtils.isEmpty(playlistTitle)) {
            binding?.infoCardVideosTitle?.text = playlistTitle
        }
    }

    /**
     * Moves the progress label horizontally to the thumb's center, less half the start padding. At
     * 0 progress the label becomes INVISIBLE, which keeps its layout space.
     */
    private fun updateSeekThumb(binding: InfoCardBinding) {
        val percentage = binding.controlSeekbar.progress.toFloat() / binding.controlSeekbar.max
        val translation = (binding.controlSeekbar.thumb.bounds.exactCenterX()
                - binding.controlSeekbar.paddingStart / 2f)
        if (percentage > 0) {
            binding.infoCardProgramProgressDate.translationX = translation
            binding.infoCardProgramProgressDate.visibility = View.VISIBLE
        } else {
            binding.infoCardProgramProgressDate.visibility = View.INVISIBLE
        }
    }

    private fun setPlaybackControlsVisible() {
        binding?.let { b ->
            b.infoCardBackIc.visibility = View.VISIBLE
            b.exoPlayPause.visibility = View.VISIBLE
            b.infoCardForwardIc.visibility = View.VISIBLE
        }
    }

    /**
     * Tile and content clicks are passed to the host's ContentListener unchanged.
     */
    override fun onMobileTileClick(mobileTile: MobileTile, playlist: ArrayList<MobileTile>) {
        playlistListener?.onTileClicked(mobileTile, playlist)
    }

    /**
     * Each callback is cast from the host context only if the context implements that interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlayerControl) {
            playerControl = context
        }
        if (context is ContentListener) {
            playlistListener = context
        }
        if (context is ChannelListener) {
            contentListener = context
        }
        if (context is NavigationListener) {
            dismissListener = context
        }
    }

    /**
     * The multiplex and alerts actions map to empty handlers; the restart action maps to
     * onWatchClick and the live action to onChannelClick.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.info_card_multiplex_action -> onRestartClick()
            R.id.info_card_alerts_action -> onNoOpClick()
            R.id.info_card_live_action -> onChannelClick()
            R.id.info_card_restart_action -> onWatchClick()
            R.id.info_card_video_quality_action -> onQualityClick()
            R.id.exo_play_pause -> onPlayPauseClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The inflated binding is kept until onDestroyView nulls it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val newBinding = InfoCardBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    /**
     * Removes observers and listeners, detaches the adapter and cancels the program load before
     * dropping the binding. Handler ticks that arrive after this skip all UI work because binding
     * is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        programDetailsData?.removeObserver(programDetailsObserver)
        programInfoData?.removeObserver(mediaDetailsObserver)
        binding?.let { b ->
            b.infoCardMultiplexAction.setOnClickListener(null)
            b.infoCardRestartAction.setOnClickListener(null)
            b.infoCardVideoQualityAction.setOnClickListener(null)
            b.infoCardAlertsAction.setOnClickListener(null)
            b.infoCardLiveAction.setOnClickListener(null)
            b.infoCardBackIc.setOnKeyListener(null)
            b.infoCardForwardIc.setOnKeyListener(null)
            b.cardInfoItemFrameLayoutContainer.onFocusSearchListener = null
            b.infoCardVideosRecyclerView.adapter = null
        }
        cancelLoadJob()
        binding = null
    }

    /**
     * Host callbacks are dropped so the detached card holds no reference to the activity.
     */
    override fun onDetach() {
        super.onDetach()
        playerControl = null
        playlistListener = null
        contentListener = null
        dismissListener = null
    }

    /**
     * Resets every action button to a normal weight derived from the multiplex button's typeface,
     * then applies bold to the view if it is a Button.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding?.let { b ->
            b.infoCardMultiplexAction
                .setTypeface(Typeface.create(b.infoCardMultiplexAction.typeface, Typeface.NORMAL))
            b.infoCardRestartAction
                .setTypeface(
                    Typeface
                        .create(b.infoCardMultiplexAction.typeface, Typeface.NORMAL)
                )
            b.infoCardVideoQualityAction
                .setTypeface(
                    Typeface
                        .create(b.infoCardMultiplexAction.typeface, Typeface.NORMAL)
                )
            b.infoCardAlertsAction
                .setTypeface(
                    Typeface
                        .create(b.infoCardMultiplexAction.typeface, Typeface.NORMAL)
                )
            b.infoCardLiveAction
                .setTypeface(
                    Typeface
                        .create(b.infoCardMultiplexAction.typeface, Typeface.NORMAL)
                )
        }
        if (v is Button) {
            v.setTypeface(v.typeface, Typeface.BOLD)
        }
    }

    /**
     * Registered on the playlist container in onViewCreated; returning null leaves focus search to
     * the default behaviour.
     */
    override fun onFocusSearch(focused: View?, direction: Int): View? {
        return null
    }

    /**
     * Any key re-arms the hide timer. A confirm key (center, enter, A or select) on ACTION_DOWN
     * over back or forward seeks and is consumed. The play/pause media key dismisses the card when
     * playback is paused and is never consumed, so it still reaches other handlers.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        restartHideTimer()
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (playerControl?.isPlaying == false && dismissListener != null) {
                    dismissListener!!.dismissDialog()
                }
                return false
            }
            if (keyCode != KeyEvent.KEYCODE_BUTTON_A && keyCode != KeyEvent.KEYCODE_BUTTON_SELECT) {
                return false
            }
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (v != null && v.id == R.id.info_card_back_ic) {
                onRewindClick()
                return true
            } else if (v != null && v.id == R.id.info_card_forward_ic) {
                onFastForwardClick()
                return true
            }
        }
        return false
    }

    /**
     * Both handler loops stop here, and an open quality dialog is closed.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(MSG_PROGRESS_UPDATE)
        handler.removeMessages(MSG_HIDE_CONTROLS)
        qualityDialog?.dismiss()
        qualityDialog = null
    }

    /**
     * Reads the arguments, wires the listeners and binds by priority: program, then media content,
     * then channel. It ends by showing or hiding the playlist and starting the hide timer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            mediaContent = BundleCompat.getParcelable(bundle, ARG_MEDIA_CONTENT, RmcSportNonLinearMediaContent::class.java)
            channel = BundleCompat.getParcelable(bundle, ARG_CHANNEL, Channel::class.java)
            program = BundleCompat.getParcelable(bundle, ARG_PROGRAM, Program::class.java)
            playlistContent = BundleCompat.getParcelableArrayList(bundle, ARG_LIST_MEDIA_CONTENT, RmcSportNonLinearMediaContent::class.java)
            mobileTilePlaylist = BundleCompat.getParcelableArrayList(bundle, ARG_LIST_MOBILE_TILE, MobileTile::class.java)
            playlistTitle = bundle.getString(ARG_PLAYLIST_TITLE)
            programIsPassed = bundle.getBoolean(ARG_PROGRAM_IS_PASSED, false)
            displayLightInfoCard = bundle.getBoolean(ARG_DISPLAY_LIGHT_INFO_CARD, false)
        }
        // At least one of content, program or channel is required; otherwise the card fails with a
        // RuntimeException.
        if (mediaContent == null && program == null && channel == null) {
            throw RuntimeException("No content to show information in ${InfoCardFragment::class.java.simpleName}")
        }
        // Make playlist null safe
        if (playlistContent == null) {
            playlistContent = ArrayList()
        }
        if (mobileTilePlaylist == null) {
            mobileTilePlaylist = ArrayList()
        }
        binding?.let { b ->
            b.cardInfoItemFrameLayoutContainer.onFocusSearchListener = focusSearchListener
            // Clicks
            b.infoCardMultiplexAction.setOnClickListener(this)
            b.infoCardRestartAction.setOnClickListener(this)
            b.infoCardVideoQualityAction.setOnClickListener(this)
            b.infoCardAlertsAction.setOnClickListener(this)
            b.infoCardLiveAction.setOnClickListener(this)
            b.exoPlayPause.setOnClickListener(this)
            // Keys
            b.infoCardBackIc.setOnKeyListener(this)
            b.infoCardForwardIc.setOnKeyListener(this)
            // Focus
            b.infoCardMultiplexAction.onFocusChangeListener = this
            b.infoCardRestartAction.onFocusChangeListener = this
            b.infoCardVideoQualityAction.onFocusChangeListener = this
            b.infoCardAlertsAction.onFocusChangeListener = this
            b.infoCardLiveAction.onFocusChangeListener = this
            b.exoPlayPause.onFocusChangeListener = this
            b.infoCardBackIc.onFocusChangeListener = this
            b.infoCardForwardIc.onFocusChangeListener = this
        }
        // A full card fetches details through the view model; a light card binds the Program
        // fields directly. Either way restart data is requested.
        if (program != null) {
            if (!displayLightInfoCard) {
                val data = infoCardViewModel.getProgramDetails(program!!)
                programDetailsData = data
                data?.observe(viewLifecycleOwner, programDetailsObserver)
            } else {
                bindProgramInfo()
            }
            updatePlayPauseIcon()
            observeMediaDetails()
        } else if (mediaContent != null) {
            if (!displayLightInfoCard) {
                val content = mediaContent
                // Only Movie content fetches product details, by movie id; other types bind from
                // the parcelable.
                if (content is RmcSportNonLinearMediaContent.Movie) {
                    val productLiveData: LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>>? =
                        infoCardViewModel.getProductDetails(content.movie.id)
                    productDetailsData = productLiveData
                    productLiveData?.observe(viewLifecycleOwner, productDetailsObserver)
                } else {
                    updateMediaContentInfo()
                }
            } else {
                updateMediaContentInfo()
            }
            updatePlayPauseIcon()
            observeMediaDetails()
        } else {
            updateChannelInfo()
        }
        // Both playlist views are hidden when neither list has items.
        if (playlistContent.isNullOrEmpty() && mobileTilePlaylist.isNullOrEmpty()) {
            binding?.infoCardVideosRecyclerView?.visibility = View.GONE
            binding?.infoCardVideosTitle?.visibility = View.GONE
        } else {
            showPlaylistItems()
        }
        // Lets onFocusSearch handle focus search from the playlist container.
        binding?.infoCardVideosRecyclerContainer?.setOnFocusSearchListener(this)
        restartHideTimer()
    }

    override fun onMediaContentClick(mediaContent: RmcSportNonLinearMediaContent, playlist: ArrayList<RmcSportNonLinearMediaContent>) {
        playlistListener?.onContentClicked(mediaContent, playlist)
    }

    private fun onNoOpClick() {
        // no-op
    }

    private fun onRewindClick() {
        seekPlayback(false)
    }

    private fun onFastForwardClick() {
        seekPlayback(true)
    }

    /**
     * With a program, this returns to live through restartLive; otherwise it calls showContent.
     */
    private fun onChannelClick() {
        if (program != null) {
            restartLive()
            return
        }
        // Display controls
        contentListener?.showContent()
    }

    /**
     * Calls setMuted with the inverse of isPlaying. If the control then reports paused, the hide
     * timer stops; otherwise the card is dismissed. The icon and progress are refreshed 50 ms
     * later through the play/pause view.
     */
    private fun onPlayPauseClick() {
        val control = playerControl
        if (control != null) {
            control.setMuted(!control.isPlaying)
            if (playerControl?.isPlaying == false) {
                cancelHideTimer()
            } else {
                dismissListener?.dismissDialog()
            }
        }
        binding?.exoPlayPause?.postDelayed({ onPlayPauseUpdated() }, 50L)
    }

    private fun onPlayPauseUpdated() {
        updatePlayPauseIcon()
        refreshPlaybackUi()
    }

    private fun onQualityClick() {
        showQualityDialog()
    }

    /**
     * Airing now: an entitled user, or one already on a restart stream, seeks to the program
     * start; otherwise onProgramSelected is called with false. Ended: with isReminderSet it seeks
     * to the program start; otherwise onPastProgramSelected is called with true. Any other program
     * state, or no program, does nothing.
     */
    private fun onWatchClick() {
        val hasRights = homeViewModel.isFullyEntitled()
        val currentProgram = program ?: return
        if (currentProgram.isLiveNow) {
            val player = playerControl?.player
            if (hasRights || (player != null && isLiveRestart(player))) {
                seekToLivePosition()
                return
            }
            val listener = contentListener
            val currentChannel = channel
            if (listener != null && currentChannel != null) {
                listener.onProgramSelected(currentChannel, currentProgram, false)
            }
        } else if (currentProgram.isEnded()) {
            if (playerControl?.isReminderSet(currentProgram) == true) {
                seekToLivePosition()
                return
            }
            val currentChannel = channel
            if (currentChannel != null) {
                contentListener?.onPastProgramSelected(currentChannel, currentProgram, true)
            }
        }
    }

    private fun onRestartClick() {
        // no-op
    }

    /**
     * A program on a restart stream seeks by the window step. Any other program skips 15 s either
     * way, and nothing happens before a position has been captured. Media content uses
     * seekRelative.
     */
    private fun seekPlayback(forward: Boolean) {
        val player = playerControl?.player ?: return
        if (program != null) {
            if (currentPosition != null) {
                if (isLiveRestart(player)) {
                    seekToPosition(program!!, forward, player)
                    return
                }
                if (forward) {
                    player.skipBy(15000)
                    return
                }
                player.skipBy(-15000)
            }
        } else if (mediaContent != null) {
            seekRelative(forward, player)
        }
    }

    /**
     * The next tick is posted unless isReminderSet is true, playback is paused and the stream is
     * not a live restart; program may be null here.
     */
    private fun scheduleProgressUpdate(player: MediaPlayer2) {
        val control = playerControl
        if (control != null && (!control.isReminderSet(program) || control.isPlaying || isLiveRestart(player))) {
            handler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, PROGRESS_UPDATE_DELAY_MS)
        }
    }

    /**
     * Acts only on a live-restart stream with a channel and a captured position. A window with an
     * end boundary clears the position, posts a null program, reloads the current program for a
     * full card and resets programIsPassed. A user without full entitlement only gets the null
     * program posted.
     */
    private fun restartLive() {
        val player = playerControl?.player ?: return
        val hasRights = homeViewModel.isFullyEntitled()
        if (channel != null && currentPosition != null && isLiveRestart(player)) {
            if (mediaDetails != null && mediaDetails!!.hasEndBoundary) {
                currentPosition = null
                homeViewModel.postChannelProgram(channel!!, null)
                if (!displayLightInfoCard) {
                    loadProgram(false)
                }
                programIsPassed = false
                return
            }
            if (!hasRights) {
                homeViewModel.postChannelProgram(channel!!, null)
                return
            }
            // Unset time: back to the live position
            player.seekTo(Long.MIN_VALUE + 1)
            refreshPlaybackUi()
        }
    }

    /**
     * Pausing goes through the host's PlayerControl.
     */
    private fun pausePlayback() {
        playerControl?.pause()
    }

    companion object {
        const val TAG = "InfoCardFragment"
        private const val ARG_MEDIA_CONTENT = "media_content"
        private const val ARG_CHANNEL = "channel"
        private const val ARG_PROGRAM = "program"
        private const val ARG_LIST_MEDIA_CONTENT = "list_media_content"
        private const val ARG_LIST_MOBILE_TILE = "list_mobile_tile"
        private const val ARG_PLAYLIST_TITLE = "playlist_title"
        private const val ARG_PROGRAM_IS_PASSED = "program_is_passed"
        private const val ARG_DISPLAY_LIGHT_INFO_CARD = "display_light_info_card"
        private const val DIMMED_ALPHA = 0.3f
        /**
         * The quoted 'Z' is matched as a literal letter, so the time is read in the device's
         * default time zone.
         */
        private const val STREAM_START_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val QUERY_PARAM_START = "start"
        private const val START_LIVE = "live"
        /**
         * MSG_PROGRESS_UPDATE repeats every 1000 ms; MSG_HIDE_CONTROLS fires 7000 ms after the
         * last restartHideTimer call.
         */
        private const val MSG_PROGRESS_UPDATE = 1
        private const val PROGRESS_UPDATE_DELAY_MS = 1000L
        private const val MSG_HIDE_CONTROLS = 2
        private const val HIDE_CONTROLS_DELAY_MS = 7000L

        private val LOGGER: Logger = LoggerFactory.getLogger(InfoCardFragment::class.java)

        /**
         * Media-content card with no playlist.
         */
        fun createMediaContentArguments(playingItem: RmcSportNonLinearMediaContent, displayLightInfoCard: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_MEDIA_CONTENT, playingItem)
            bundle.putBoolean(ARG_DISPLAY_LIGHT_INFO_CARD, displayLightInfoCard)
            return bundle
        }

        /**
         * program may be null; onViewCreated then takes the channel path and loads the program
         * airing now.
         */
        fun createChannelArguments(
            channel: Channel,
            program: Program?,
            programIsPassed: Boolean,
            displayLightInfoCard: Boolean,
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_CHANNEL, channel)
            bundle.putParcelable(ARG_PROGRAM, program)
            bundle.putBoolean(ARG_PROGRAM_IS_PASSED, programIsPassed)
            bundle.putBoolean(ARG_DISPLAY_LIGHT_INFO_CARD, displayLightInfoCard)
            return bundle
        }

        /**
         * The playing item is also filtered out of the playlist list when it is displayed.
         */
        fun createPlaylistArguments(
            playingItem: RmcSportNonLinearMediaContent,
            playlist: ArrayList<RmcSportNonLinearMediaContent>,
            playlistTitle: String?,
            displayLightInfoCard: Boolean,
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_MEDIA_CONTENT, playingItem)
            bundle.putParcelableArrayList(ARG_LIST_MEDIA_CONTENT, playlist)
            bundle.putString(ARG_PLAYLIST_TITLE, playlistTitle)
            bundle.putBoolean(ARG_DISPLAY_LIGHT_INFO_CARD, displayLightInfoCard)
            return bundle
        }

        /**
         * Same as createPlaylistArguments, but with tiles, which are matched against the playing
         * item by id.
         */
        fun createMobileTilePlaylistArguments(
            playingItem: RmcSportNonLinearMediaContent,
            mobileTilePlaylist: ArrayList<MobileTile>,
            playlistTitle: String?,
            displayLightInfoCard: Boolean,
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_MEDIA_CONTENT, playingItem)
            bundle.putParcelableArrayList(ARG_LIST_MOBILE_TILE, mobileTilePlaylist)
            bundle.putString(ARG_PLAYLIST_TITLE, playlistTitle)
            bundle.putBoolean(ARG_DISPLAY_LIGHT_INFO_CARD, displayLightInfoCard)
            return bundle
        }

        /**
         * Read the start time given in the stream uri.
         *
         * @return Start time in ms, or 0 when absent, live or unreadable
         */
        fun parseStartTimeMillis(streamUri: String): Long {
            var startTime = 0L
            try {
                // Only the first start parameter is read; a value equal to live, in any case,
                // keeps the result at 0.
                val queryParameters = Uri.parse(streamUri).getQueryParameters(QUERY_PARAM_START)
                if (queryParameters.isNotEmpty()) {
                    if (queryParameters[0].lowercase(Locale.ROOT) != START_LIVE) {
                        val date = SimpleDateFormat(STREAM_START_DATE_PATTERN, Locale.getDefault())
                            .parse(queryParameters[0])
                        if (date != null) {
                            val time = date.time
                            // Adds the default zone's current offset to the parsed instant. In a
                            // UTC+1 zone, a value reading 10:00 parses as 09:00 UTC, and adding
                            // 3600000 ms gives 10:00 UTC.
                            startTime = Calendar.getInstance().timeZone.getOffset(System.currentTimeMillis()) + time
                        }
                    }
                }
            } catch (e: ParseException) {
            }
            // A ParseException is swallowed above and leaves the result at 0.
            return startTime
        }
    }
}
