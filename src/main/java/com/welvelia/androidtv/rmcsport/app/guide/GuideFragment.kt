/*
 * Shows a TV program guide: a list of the user's accessible channels, sorted by number, where each
 * row holds that channel's programs for one selected day window. The home view model supplies the
 * channels. setChannels filters and sorts them, then calls loadPrograms, which collects a flow
 * from the guide view model and passes each channel's programs, filtered to the day, to
 * ChannelGuideAdapter. The adapter reports clicks, focus and program changes back through its
 * listener, which changes the day, opens a details dialog or a restricted-channel confirmation, or
 * schedules the inline details panel. A main-looper Handler debounces both the panel's visibility
 * and the detail requests, and fields such as dayIndex, days, scrollDirection and the focused,
 * selected and pending programs are state shared by these callbacks. Views and observers are set
 * up in onViewCreated and released in onDestroyView, which clears the binding.
 */
package com.welvelia.androidtv.rmcsport.app.guide

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import animation.ArrowAnimations
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.ui.UiUtils
import com.dalrera.android.sport.common.dataservice.ChannelProgramsData
import com.dalrera.android.sport.common.utils.DateUtils
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.home.TvViewModel
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import app.viewbinding.GuideBinding
import app.extension.getImageUrl
import ui.PlaceholderImages
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import callbacks.ChannelListener
import callbacks.NavigationListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.schedule.ProgramWindow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kotlin.math.floor

/**
 * Guide fragment use to display the different live programs of the currently available channel list
 */
class GuideFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider,
    ProgramDetailsDialog.ActionListener {

    /**
     * Tells getCurrentTimeMillis where the adapter should land after a channel click or long click
     * changes the day: the end of the previous day or the start of the next one.
     */
    private enum class ScrollDirection { NO, SCROLLED_TO_PREVIOUS, SCROLLED_TO_NEXT }

    companion object {
        /**
         * Logger
         */
        private val LOGGER: Logger = LoggerFactory.getLogger(GuideFragment::class.java)
        const val ENABLED = true
        const val TAG = "guide_fr"
        /**
         * Arrow alpha when there is no further day in that direction; ALPHA_UNFOCUSED applies when
         * the date bar lacks focus, and 1.0 when it has focus.
         */
        const val ALPHA_DISABLED = 0.1f
        const val ALPHA_UNFOCUSED = 0.5f

        // programs started before this duration are not displayed
        const val PAST_PROGRAMS_DURATION_MS = 28800000

        /**
         * Number of day windows built in onViewCreated; onDayNumberChanged rebuilds only when its
         * computed count differs from this value.
         */
        private const val DEFAULT_DAY_COUNT = 6

        // message updating the visibility of the detailed view
        private const val MSG_UPDATE_DETAILS_VISIBILITY = 1

        /**
         * Delay before hiding the detailed view
         */
        private const val DETAILS_HIDE_DELAY_MS = 200L

        /**
         * Delay before showing the detailed view
         */
        private const val DETAILS_SHOW_DELAY_MS = 100L

        // message loading the details of the focused program
        private const val MSG_LOAD_PROGRAM_DETAILS = 2
        /**
         * Used when the details panel is already visible; the quick delay is used when it is
         * hidden. The quick value is an Int, which is why the delay at the send site is typed as
         * Number.
         */
        private const val PROGRAM_DETAILS_DELAY_MS = 500L
        private const val PROGRAM_DETAILS_QUICK_DELAY_MS = 10
    }

    // main listener
    private var listener: NavigationListener? = null

    // channel listener for live playback
    private var secondaryListener: ChannelListener? = null

    /**
     * User channel list
     */
    private var channels: MutableList<Channel> = ArrayList()
    /**
     * Created in onViewCreated; most callers dereference it with !!, so they must run after the
     * view exists.
     */
    private var guideAdapter: ChannelGuideAdapter? = null

    /**
     * Whether program details are shown when a program gets focus
     */
    private var showDetailsByFocus = true

    // current visibility requested for the detailed view
    private var detailsVisible = false
    /**
     * Last details bound to the inline panel; onProgramFocused reuses them to open the dialog
     * without a new request when the ids match.
     */
    private var programDetails: ProgramDetails? = null
    /**
     * Only the most recent dialog is tracked; dismissDetailsDialog dismisses it and drops the
     * reference.
     */
    private var detailsDialog: ProgramDetailsDialog? = null
    private var loadJob: Job? = null
    /**
     * The LiveData sources are kept as fields so their observers can be removed on teardown or
     * when a newer request replaces them. detailsSource feeds the dialog and programDetails feeds
     * the inline panel.
     */
    private var channelsLiveData: LiveData<List<Channel>>? = null
    private var detailsSourceLiveData: LiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>>? = null
    private var programDetailsLiveData: LiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>>? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: GuideBinding? = null
    /**
     * -1 means the days have not been built yet; buildDays turns it into 0 on the first build.
     */
    private var dayIndex = -1
    private var days: MutableList<ProgramWindow> = ArrayList()

    /**
     * if you need to default select a channel [default name]
     */
    private var pendingSearch: String? = null
    /**
     * Returned to the hosting BrowseSupportFragment through getMainFragmentAdapter.
     */
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter<GuideFragment>(this)

    /**
     * The fragment ViewModel, lazily created when first needed
     */
    private val viewModel: GuideViewModel by viewModels()
    /**
     * Scoped to the activity, so the channel list, rights and posted channel program are shared
     * with the rest of the home screen.
     */
    private val homeViewModel: TvViewModel by viewModels({ requireActivity() })

    /**
     * Channel data changed
     */
    private val channelsObserver = Observer<List<Channel>> { list -> setChannels(list) }
    /**
     * Orders channels by ascending number, for example channel 5 before channel 12.
     */
    private val channelComparator = Comparator<Channel> { channel1, channel2 -> channel1.number - channel2.number }
    /**
     * Installed on browseFrameLayout so that focusSearch can redirect D-pad moves between the date
     * bar and the grid.
     */
    private val focusSearchListener =
        BrowseFrameLayout.OnFocusSearchListener { focused: View?, direction: Int -> this.focusSearch(focused, direction) }

    /**
     * Program clicked in the guide
     */
    private var focusedProgram: Program? = null

    // arrow alpha used by the day change animations
    private var scrollState: TypedValue? = null
    private var scrollDirection = ScrollDirection.NO

    // channel from which the day was changed
    private var scrolledChannel: Channel? = null

    /**
     * Channel which was use for show a program details
     */
    private var selectedChannel: Channel? = null

    /**
     * Program whose details dialog was requested
     */
    private var selectedProgram: Program? = null

    /**
     * The focused program whose details are waiting to be loaded
     */
    private var pendingProgram: Program? = null

    /**
     * Kept as fields so that the same observer instance can later be passed to removeObserver.
     */
    private val detailsObserverValue = Observer<DataResult<ProgramDetails, DataError<GaiaSportError>>> { dataResult ->
        onDetailsResult(dataResult)
    }
    private val detailsSourceObserverValue = Observer<DataResult<ProgramDetails, DataError<GaiaSportError>>> { dataResult ->
        onDetailsSourceResult(dataResult)
    }
    /**
     * Runs on the main looper, and each message type is debounced: the sender removes pending
     * copies before posting, and the handler removes any duplicates on delivery.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages delivered while the fragment is not added or not resumed are dropped, not
            // re-posted. This also keeps the handler from touching binding after the view has been
            // paused or destroyed.
            if (!this@GuideFragment.isAdded || !this@GuideFragment.isResumed) {
                return
            }
            when (msg.what) {
                MSG_UPDATE_DETAILS_VISIBILITY -> {
                    this.removeMessages(MSG_UPDATE_DETAILS_VISIBILITY)
                    // Reads detailsVisible when the message is delivered, so the last
                    // scheduleUiUpdate made before the delay expires decides the visibility.
                    this@GuideFragment.binding!!.tvGuideProgramDetailedLayout.visibility =
                        if (this@GuideFragment.detailsVisible) View.VISIBLE else View.GONE
                }

                MSG_LOAD_PROGRAM_DETAILS -> {
                    this.removeMessages(MSG_LOAD_PROGRAM_DETAILS)
                    val program = this@GuideFragment.pendingProgram
                    if (program != null) {
                        // Each delivery requests a fresh LiveData. Observers on the previous one
                        // were already removed in onProgramChanged, so stale results cannot rebind
                        // the panel.
                        this@GuideFragment.programDetailsLiveData = this@GuideFragment.viewModel.getProgramDetails(program.id)
                        this@GuideFragment.programDetailsLiveData?.observe(this@GuideFragment, this@GuideFragment.detailsObserverValue)
                        // The image is loaded straight from the program, without waiting for the
                        // details result.
                        this@GuideFragment.showProgramImage(program)
                    }
                }
            }
        }
    }

    /**
     * Stores the name and tries to scroll right away. If the adapter is missing or the channel is
     * not found, pendingSearch stays set and setChannels retries after the next channel list
     * arrives.
     */
    fun setDefaultChannelName(defaultChannelName: String?) {
        this.pendingSearch = defaultChannelName
        this.scrollToChannel(defaultChannelName)
    }

    fun setShowDetailsByFocus(showDetailsByFocus: Boolean) {
        this.showDetailsByFocus = showDetailsByFocus
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }

    /**
     * Primary action of the program details dialog
     */
    override fun onPrimaryAction() {
        // Tells the channel listener to play, then posts the selected channel to the home view
        // model with no program.
        this.secondaryListener?.onPlayChannel()
        if (this.selectedChannel != null) {
            this.homeViewModel.postChannelProgram(this.selectedChannel!!, null)
        }
    }

    /**
     * Secondary action of the program details dialog
     */
    override fun onSecondaryAction() {
        // Sends an ended program to onPastProgramSelected and any other program to
        // onProgramSelected. For example, at 20:05 a program ending at 20:00 counts as past, while
        // one ending at 20:10 does not.
        if (this.selectedChannel != null) {
            val program = this.selectedProgram
            if (program != null) {
                if (program.endDateMsValue < System.currentTimeMillis()) {
                    val channelListener = this.secondaryListener
                    if (channelListener != null) {
                        channelListener.onPastProgramSelected(this.selectedChannel!!, this.selectedProgram!!, true)
                        return
                    }
                } else {
                    val channelListener = this.secondaryListener
                    if (channelListener != null) {
                        channelListener.onProgramSelected(this.selectedChannel!!, this.selectedProgram!!, true)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context may implement either listener, both or neither. onProgramFocused does
        // nothing while listener is null.
        if (context is NavigationListener) {
            this.listener = context
        }
        if (context is ChannelListener) {
            this.secondaryListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuideBinding.inflate(inflater, container, false)
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The details LiveData were observed with the fragment itself as owner, not the view
        // lifecycle, so their observers are removed explicitly here before binding is cleared.
        this.loadJob?.cancel()
        this.channelsLiveData?.removeObserver(this.channelsObserver)
        this.programDetailsLiveData?.removeObserver(this.detailsObserverValue)
        this.detailsSourceLiveData?.removeObserver(this.detailsSourceObserverValue)
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
        this.secondaryListener = null
    }

    override fun onPause() {
        super.onPause()
        // Ensures no details dialog stays open over another screen.
        this.dismissDetailsDialog()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // After a stop, programs reload only when loadPrograms runs again: on a day change, a new
        // channel list, or a rebuild that shrinks the days.
        this.cancelLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before any day change can run, because the arrow animations use its float value.
        this.scrollState = TypedValue()
        // arrow alpha used by the day change animations
        this.resources.getValue(R.dimen.guide_arrow_alpha, this.scrollState, false)
        // This show request is cancelled by the scheduleUiUpdate(false) at the end of this method,
        // which replaces the pending message.
        this.scheduleUiUpdate(true)
        this.binding!!.btnDate.setOnFocusChangeListener { v, hasFocus ->
            this.onDayFocusChanged(v, hasFocus)
        }
        binding!!.btnDate.setOnKeyListener { v, keyCode, event ->
            this.onGuideKey(
                v,
                keyCode,
                event
            )
        }
        this.binding!!.browseFrameLayout.onFocusSearchListener = this.focusSearchListener
        // default day count to 6
        this.buildDays(DEFAULT_DAY_COUNT)
        // The view model's last program end date decides how many day windows exist; see
        // onDayNumberChanged.
        this.viewModel.getLastProgramEndDate().observe(this.viewLifecycleOwner) { dayNumber: Long? ->
            this.onDayNumberChanged(dayNumber)
        }
        binding!!.programDetailedView.setExpanded(false)
        binding!!.programDetailedView.setMaxLinesForDescription(3)
        // set grid layout
        val layoutManager = LinearLayoutManager(this.requireContext(), 1, false)
        layoutManager.isItemPrefetchEnabled = true
        // Prefetches 10 rows on high-end devices and 7 otherwise.
        layoutManager.initialPrefetchItemCount =
            if (UiUtils.isHighEndDevice(this.requireActivity())) 10 else 7
        this.binding!!.grid.layoutManager = layoutManager
        this.binding!!.grid.visibility = View.VISIBLE
        this.guideAdapter =
            ChannelGuideAdapter(object : ChannelGuideAdapter.OnChannelListener {
                override fun canNavigate(): Boolean {
                    return false
                }

                // A channel click moves to the previous day and a long click to the next one.
                // scrollDirection makes the new day open at its end or start, and the return value
                // tells whether the day actually changed.
                override fun onChannelClick(channel: Channel?): Boolean {
                    this@GuideFragment.scrollDirection = ScrollDirection.SCROLLED_TO_PREVIOUS
                    this@GuideFragment.focusedProgram = null
                    this@GuideFragment.scrolledChannel = channel
                    return this@GuideFragment.moveToPreviousDay()
                }

                override fun onChannelLongClick(channel: Channel?): Boolean {
                    this@GuideFragment.scrollDirection = ScrollDirection.SCROLLED_TO_NEXT
                    this@GuideFragment.focusedProgram = null
                    this@GuideFragment.scrolledChannel = channel
                    return this@GuideFragment.moveToNextDay()
                }

                override fun onProgramClick(program: Program?) {
                    this@GuideFragment.focusedProgram = program
                    // Remembers the clicked program and moves the adapter's current time to its
                    // start on its channel.
                    guideAdapter!!.updateCurrentProgram(this@GuideFragment.focusedProgram!!.startDateMsValue, this@GuideFragment.focusedProgram!!.channelEpgId)
                }

                override fun onEmptyStateChanged(hasContent: Boolean) {
                    // The no-channel message and the grid always receive opposite values of the
                    // pair, so they toggle together.
                    binding!!.tvGuideNoChannel.visibility = if (hasContent) 8 else 0
                    binding!!.grid.visibility = if (!hasContent) 8 else 0
                }

                override fun getCurrentTimeMillis(): Long {
                    // Priority order: a clicked program's start, then the window end after a move
                    // back, then the window start after a move forward, otherwise the window's
                    // default time. For example, with no click and no direction on tomorrow's
                    // window, this gives 9:00 tomorrow.
                    val programWindow = this@GuideFragment.days[this@GuideFragment.dayIndex]
                    if (this@GuideFragment.focusedProgram != null) {
                        return this@GuideFragment.focusedProgram!!.startDateMsValue
                    }
                    if (this@GuideFragment.scrollDirection == ScrollDirection.SCROLLED_TO_PREVIOUS) {
                        return programWindow.getEndCalendar().timeInMillis
                    }
                    if (this@GuideFragment.scrollDirection == ScrollDirection.SCROLLED_TO_NEXT) {
                        return programWindow.getStartCalendar().timeInMillis
                    }
                    return programWindow.getDefaultTimeMillis()
                }

                override fun onProgramFocused(channel: Channel?, program: Program?) {
                    // Any open dialog is closed first, so at most one tracked details dialog is
                    // shown at a time.
                    this@GuideFragment.dismissDetailsDialog()
                    if (this@GuideFragment.listener != null && program != null && channel != null) {
                        // Channels that show a poster open the details dialog; any other channel
                        // gets the restricted-channel confirmation.
                        if (channel.shouldDisplayProgramPoster()) {
                            this@GuideFragment.selectedChannel = channel
                            this@GuideFragment.selectedProgram = program
                            val details = this@GuideFragment.programDetails
                            // Cached details with the same id open immediately, with no new
                            // request.
                            if (details?.id == program.id) {
                                this@GuideFragment.showDetailsDialog(this@GuideFragment.programDetails)
                                return
                            }
                            val liveData = this@GuideFragment.detailsSourceLiveData
                            // Dropping the previous source observer stops an earlier, slower
                            // request from opening a dialog for a program that no longer has
                            // focus.
                            liveData?.removeObserver(this@GuideFragment.detailsSourceObserverValue)
                            this@GuideFragment.detailsSourceLiveData = this@GuideFragment.viewModel.getProgramDetails(program.id)
                            this@GuideFragment.detailsSourceLiveData?.observe(this@GuideFragment, this@GuideFragment.detailsSourceObserverValue)
                            return
                        }
                        if (this@GuideFragment.listener != null) {
                            val title = this@GuideFragment.getString(R.string.guide_restricted_title)
                            val message = this@GuideFragment.getString(R.string.guide_restricted_message)
                            val positive = this@GuideFragment.getString(R.string.guide_restricted_positive)
                            val negative = this@GuideFragment.getString(R.string.guide_restricted_negative)
                            val confirmDialog = ConfirmDialog(
                                this@GuideFragment.requireContext(),
                                title, message, positive, negative
                            )
                            // Confirming calls onRestrictedChannelConfirmed on the navigation
                            // listener.
                            confirmDialog.setListener { this@GuideFragment.listener!!.onRestrictedChannelConfirmed() }
                            confirmDialog.show()
                        }
                    }
                }

                override fun onProgramChanged(program: Program?, isProgramFocused: Boolean) {
                    // Acts only when focus-driven details are enabled and a program actually has
                    // focus. A null program hides the panel.
                    if (this@GuideFragment.showDetailsByFocus && isProgramFocused) {
                        if (program != null) {
                            val liveData = this@GuideFragment.programDetailsLiveData
                            // Removes every observer owned by this fragment on the old panel
                            // LiveData, then queues a debounced load for the new program.
                            liveData?.removeObservers(this@GuideFragment)
                            this@GuideFragment.pendingProgram = program
                            uiHandler.removeMessages(MSG_LOAD_PROGRAM_DETAILS)
                            // With the panel visible, the load waits 500 ms; with it hidden, it
                            // waits 10 ms.
                            val delay: Number = if (binding!!.tvGuideProgramDetailedLayout.isVisible) PROGRAM_DETAILS_DELAY_MS else PROGRAM_DETAILS_QUICK_DELAY_MS
                            uiHandler.sendEmptyMessageDelayed(MSG_LOAD_PROGRAM_DETAILS, delay.toLong())
                            // Shows the panel after 100 ms, possibly before the new details
                            // arrive.
                            this@GuideFragment.scheduleUiUpdate(true)
                            return
                        }
                        this@GuideFragment.scheduleUiUpdate(false)
                    }
                }
            }, this.homeViewModel.hasRights())
        this.binding!!.grid.adapter = this.guideAdapter
        this.channelsLiveData = this.homeViewModel.getChannels()
        // Tied to the view lifecycle; onDestroyView also removes the observer explicitly.
        this.channelsLiveData?.observe(this.viewLifecycleOwner, this.channelsObserver)
        this.scheduleUiUpdate(false)
    }

    /**
     * Debug description of a program
     */
    private fun formatProgram(program: Program): String {
        return "${program.title} ${DateUtils.formatDateTimeSlash(program.startDateMsValue)}->${DateUtils.formatHourMinute(program.endDateMsValue)}"
    }

    /**
     * Build days
     */
    private fun buildDays(count: Int) {
        // The first window is titled with guide_today and uses the current time as its default.
        // Each later window is titled with guide_tomorrow or a weekday plus dd/MM, and defaults to
        // 9:00 on that day. For example, a count of 3 gives today, tomorrow and one dated day.
        this.days = ArrayList()
        val calendar = Calendar.getInstance()
        val programWindow = ProgramWindow(this.resources.getString(R.string.guide_today), calendar, calendar.timeInMillis)
        this.days.add(programWindow)

        // following days, starting at 9:00
        for (i in 1 until count) {
            // Moves the calendar forward one day before each following window is named and built.
            calendar.add(6, 1)
            val dayName = if (i == 1) this.resources.getString(R.string.guide_tomorrow) else SimpleDateFormat("EEEE dd/MM", Locale.getDefault()).format(calendar.time)
            // A copy, so that setting its time fields to 9:00:00 leaves the day calendar
            // untouched; only its millis become the window's default time.
            val calendar2 = Calendar.getInstance()
            calendar2.timeInMillis = calendar.timeInMillis
            calendar2.set(11, 9)
            calendar2.set(12, 0)
            calendar2.set(13, 0)
            this.days.add(ProgramWindow(dayName, calendar, calendar2.timeInMillis))
        }
        // dayIndex is set only on the first build, so a rebuild keeps the selected day while it
        // still exists; otherwise the last remaining day is selected.
        if (this.dayIndex < 0) {
            this.dayIndex = 0
        }
        // If a rebuild leaves fewer days than the current index, the last day is selected and its
        // programs reloaded. For example, index 5 with 3 days becomes 2.
        if (this.dayIndex > this.days.size - 1) {
            this.dayIndex = this.days.size - 1
            this.loadPrograms()
        }
        updateDayHeader()
    }

    private fun onDayNumberChanged(dayNumber: Long?) {
        // A null date keeps the default count, and that count never triggers a rebuild.
        val count: Int = if (dayNumber != null) this.daysSince(dayNumber) else DEFAULT_DAY_COUNT
        if (count != DEFAULT_DAY_COUNT) {
            this.buildDays(count)
        }
    }

    /**
     * Returns how many days from today's midnight to time, rounded up. For example, midnight plus
     * 1.5 days gives 2, midnight plus exactly 3 days gives 3, and 12 hours before midnight gives
     * floor(-0.5) + 1 = 0.
     */
    private fun daysSince(time: Long): Int {
        // time at midnight
        val calendar = Calendar.getInstance()
        calendar.set(11, 0)
        calendar.set(12, 0)
        calendar.set(13, 0)
        calendar.set(14, 0)

        // diff days (milliseconds per day)
        val days: Double = ((time - calendar.timeInMillis) / 8.64E7f).toDouble()

        // rounded up to a whole day
        if (days == floor(days)) {
            return floor(days).toInt()
        } else
            return floor(days).toInt() + 1
    }

    /**
     * Load programs for selected channels
     */
    private fun loadPrograms() {
        // Cancels any running collection first. With no channels, or when not added, nothing loads
        // and the adapter keeps its current rows.
        this.cancelLoad()
        if (this.isAdded && !this.channels.isEmpty()) {
            val day = this.days[this.dayIndex]
            val startCalendar = day.getStartCalendar()
            val endCalendar = day.getEndCalendar()
            this.loadJob?.cancel()
            this.loadJob = this.viewLifecycleOwner.lifecycleScope.launch {
                val orderedChannels = ArrayList<Channel>()
                // start the list at the adapter's current channel
                if (!TextUtils.isEmpty(guideAdapter!!.getCurrentProgramId())) {
                    var startIndex = 0
                    for (index in channels.indices) {
                        if (channels[index].serviceIdValue == guideAdapter!!.getCurrentProgramId()) {
                            startIndex = index
                            break
                        }
                    }
                    orderedChannels.addAll(channels.subList(startIndex, channels.size))
                    if (startIndex > 0) {
                        orderedChannels.addAll(channels.subList(0, startIndex))
                    }
                } else {
                    orderedChannels.addAll(channels)
                }

                // Observe channel programs flow
                var firstEmission = true
                // Empty emissions are ignored. The adapter is cleared only when the first
                // non-empty one arrives, so the previous day's rows stay visible until new data
                // replaces them.
                viewModel.observeChannelPrograms(orderedChannels, startCalendar.timeInMillis, endCalendar.timeInMillis)
                    .collect { channelProgramsData: ChannelProgramsData? ->
                        if (channelProgramsData?.programs?.isNotEmpty() == true) {
                            if (firstEmission) {
                                guideAdapter!!.clear()
                            }
                            updatePrograms(channelProgramsData)
                            firstEmission = false
                        }
                    }
            }
        }
    }

    /**
     * Example: on day 0 of 6 the previous arrow gets ALPHA_DISABLED, while the next arrow gets 1.0
     * if the date bar has focus and ALPHA_UNFOCUSED otherwise.
     */
    private fun updateDayHeader() {
        val day = this.days[this.dayIndex]
        this.binding!!.btnDate.text = day.getTitle()
        val focusAlpha = if (this.binding!!.btnDate.hasFocus()) 1.0f else ALPHA_UNFOCUSED
        this.binding!!.btnNext.alpha = if (this.dayIndex >= this.days.size - 1) ALPHA_DISABLED else focusAlpha
        this.binding!!.btnPrev.alpha = if (this.dayIndex <= 0) ALPHA_DISABLED else focusAlpha
    }

    private fun cancelLoad() {
        this.loadJob?.cancel()
        this.loadJob = null
    }

    private fun updatePrograms(channelProgramsData: ChannelProgramsData) {
        val channel = channelProgramsData.channel
        val programs = channelProgramsData.programs
        // A program is kept only if it starts within the last 8 hours and inside [window start,
        // window end). For example, at 22:00 a program on today's window that started at 13:00 is
        // dropped.
        val day = this.days[this.dayIndex]

        // keep only the programs of the selected day
        val list = ArrayList<Program>()
        for (program in programs) {
            if (program.startDateMsValue < System.currentTimeMillis() - PAST_PROGRAMS_DURATION_MS ||
                program.startDateMsValue < day.getStartCalendar().timeInMillis ||
                program.startDateMsValue >= day.getEndCalendar().timeInMillis
            ) {
                continue
            }
            list.add(program)
        }
        this.guideAdapter!!.updateChannelPrograms(channel, list)
    }

    private fun focusSearch(view: View?, direction: Int): View? {
        // In right-to-left layouts left and right are swapped, so forward always means the next
        // day. Returning null lets the frame's default focus search decide.
        val rtl = view != null && view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val backward = if (rtl) View.FOCUS_RIGHT else View.FOCUS_LEFT
        val forward = if (rtl) View.FOCUS_LEFT else View.FOCUS_RIGHT

        // focus on the date bar
        if (this.binding!!.btnDate.hasFocus()) {
            this.scheduleUiUpdate(false)
            // Forward keeps focus on the date bar even when already on the last day. Backward
            // keeps it there only if the day really changed; otherwise default search continues.
            if (direction == forward) {
                this.scrollDirection = ScrollDirection.NO
                this.focusedProgram = null
                this.moveToNextDay()
                return this.binding!!.btnDate
            }
            if (direction == backward) {
                this.scrollDirection = ScrollDirection.NO
                this.focusedProgram = null
                if (this.moveToPreviousDay()) {
                    return this.binding!!.btnDate
                }
            } else {
                if (!binding!!.tvGuideNoChannel.isVisible) {
                    return null
                }
                if (direction == View.FOCUS_DOWN) {
                    return this.binding!!.btnDate
                }
            }
        } else if (view?.tag != null) {
            // Both tags are compared as Strings. A channel row sends backward focus to the date
            // bar; a program item sends up to the date bar and keeps focus on itself for down.
            if (TextUtils.equals(view.tag as String, "tv_guide_channel_layout")) {
                if (direction == backward) {
                    return this.binding!!.btnDate
                }
            }
            // up from a program goes to the date bar
            if (TextUtils.equals(view.tag as String, "tv_guide_program_item_layout")) {
                if (direction == View.FOCUS_UP) {
                    return this.binding!!.btnDate
                }
            }
            // down from a program keeps the focus on it
            if (TextUtils.equals(view.tag as String, "tv_guide_program_item_layout")) {
                if (direction == View.FOCUS_DOWN) {
                    return view
                }
            }
        }
        return null
    }

    /**
     * Key event over the day's bar
     *
     * @param keyCode code key
     * @param event the event
     * @return True if this event was consumed
     */
    private fun onGuideKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only a key-down of key code 20 is handled: the adapter focuses its first visible item,
        // and its result tells whether the event was consumed.
        if (event.action == 0) {
            if (keyCode == 20) {
                return guideAdapter!!.focusFirstVisibleItem()
            }
        }
        return false
    }

    /**
     * Update the day arrows when the date bar focus changes
     *
     * @param focus True if the date bar has focus
     */
    private fun onDayFocusChanged(view: View?, focus: Boolean) {
        // Same arrow rules as updateDayHeader, except that the date bar's focus comes from the
        // callback argument instead of being queried. Gaining focus also hides the details panel.
        val firstWindow = this.dayIndex <= 0
        val lastWindow = this.dayIndex >= this.days.size - 1
        if (focus) {
            this.scheduleUiUpdate(false)
            this.binding!!.btnPrev.alpha = if (firstWindow) ALPHA_DISABLED else 1.0f
            this.binding!!.btnNext.alpha = if (lastWindow) ALPHA_DISABLED else 1.0f
        } else {
            this.binding!!.btnPrev.alpha = if (firstWindow) ALPHA_DISABLED else ALPHA_UNFOCUSED
            this.binding!!.btnNext.alpha = if (lastWindow) ALPHA_DISABLED else ALPHA_UNFOCUSED
        }
    }

    /**
     * dayIndex changes before updateDayHeader and loadPrograms, since both read days[dayIndex].
     * Returns false, with no animation, at the last day.
     */
    private fun moveToNextDay(): Boolean {
        if (this.dayIndex < this.days.size - 1) {
            ArrowAnimations.setStatus(this.binding!!.btnPrev)
            ArrowAnimations.fadeIn(this.binding!!.btnNext, 300, scrollState!!.float)
            ++this.dayIndex
            this.updateDayHeader()
            this.loadPrograms()
            return true
        }
        return false
    }

    private fun moveToPreviousDay(): Boolean {
        if (this.dayIndex > 0) {
            ArrowAnimations.setStatus(this.binding!!.btnNext)
            ArrowAnimations.fadeIn(this.binding!!.btnPrev, 300, scrollState!!.float)
            --this.dayIndex
            this.updateDayHeader()
            this.loadPrograms()
            return true
        }
        return false
    }

    private fun resetArrows() {
        ArrowAnimations.noReset(this.binding!!.btnNext)
        ArrowAnimations.noReset(this.binding!!.btnPrev)
    }

    /**
     * pendingSearch is cleared only when the channel is found in the adapter, so an unmatched name
     * stays pending.
     */
    private fun scrollToChannel(channelName: String?) {
        if (this.guideAdapter != null) {
            val index = this.guideAdapter!!.indexOfChannel(channelName)
            if (index >= 0) {
                this.binding!!.grid.scrollToPosition(index)
                this.pendingSearch = null
            }
        }
    }

    /**
     * The panel can only become visible while showDetailsByFocus is set. Showing waits 100 ms and
     * hiding 200 ms; a newer call replaces the pending message, so only the last request within
     * the delay applies.
     */
    private fun scheduleUiUpdate(showUi: Boolean) {
        this.detailsVisible = showDetailsByFocus && showUi
        uiHandler.removeMessages(MSG_UPDATE_DETAILS_VISIBILITY)
        uiHandler.sendEmptyMessageDelayed(MSG_UPDATE_DETAILS_VISIBILITY, if (showUi) DETAILS_SHOW_DELAY_MS else DETAILS_HIDE_DELAY_MS)
    }

    /**
     * Show details dialog
     */
    private fun showDetailsDialog(details: ProgramDetails?) {
        val context = this.requireContext()
        // The dialog receives the current rights and reports its actions back to this fragment.
        val hasRights = this.homeViewModel.hasRights()
        detailsDialog = ProgramDetailsDialog(context, details, hasRights).apply {
            setListener(this@GuideFragment)
        }
        detailsDialog?.show()
    }

    private fun dismissDetailsDialog() {
        if (this.detailsDialog != null) {
            detailsDialog!!.dismiss()
            this.detailsDialog = null
        }
    }

    /**
     * Only a Success opens the dialog; any other result is ignored.
     */
    private fun onDetailsSourceResult(dataResult: DataResult<ProgramDetails, DataError<GaiaSportError>>) {
        if (dataResult is DataResult.Success) {
            this.showDetailsDialog(dataResult.result as ProgramDetails)
        }
    }

    /**
     * A Success both caches the details for onProgramFocused and binds them to the inline panel
     * with the current rights.
     */
    private fun onDetailsResult(dataResult: DataResult<ProgramDetails, DataError<GaiaSportError>>) {
        if (dataResult is DataResult.Success) {
            this.programDetails = dataResult.result as ProgramDetails
            binding!!.programDetailedView.bind(this.programDetails, this.homeViewModel.hasRights())
        }
    }

    private fun showProgramImage(program: Program) {
        // The same placeholder is used while loading and on error.
        val placeholder = PlaceholderImages.getPlaceholderResFor(null, 4)
        Glide.with(this.requireContext())
            .load(program.getImageUrl())
            .apply(RequestOptions.placeholderOf(placeholder).error(placeholder))
            .into(binding!!.programImage)
    }

    /**
     * Keeps only channels the home view model reports as accessible, sorts them by number, passes
     * them to the adapter, retries any pending channel search, and reloads programs. A null list
     * leaves the guide empty, and loadPrograms then loads nothing.
     */
    private fun setChannels(list: List<Channel>?) {
        this.channels = ArrayList()
        if (list != null) {
            for (channel in list) {
                if (this.homeViewModel.isChannelAccessible(channel)) {
                    this.channels.add(channel)
                }
            }
        }
        Collections.sort(this.channels, channelComparator)
        guideAdapter!!.setChannels(this.channels)
        if (!TextUtils.isEmpty(this.pendingSearch)) {
            this.scrollToChannel(this.pendingSearch)
        }
        this.loadPrograms()
    }
}
