package com.welvelia.androidtv.rmcsport

import account.info.Resource
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.checktime.CheckTimeDialogHandler
import app.sport.restart.SportRestartData
import callbacks.ChannelListener
import callbacks.ContentListener
import callbacks.MovieListener
import callbacks.NavigationListener
import callbacks.PlayerControl
import callbacks.ScreenListener
import callbacks.VisibilityListener
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.core.ui.config.remote_status.RemoteStatusBackgroundFragment
import com.dalrera.android.services.core.ui.nps.NpsBackgroundFragment
import com.bumptech.glide.Glide
import com.dalrera.android.services.privacy.ui.LabelListener
import com.dalrera.android.services.privacy.ui.xml.PrivacyBackgroundFragment
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.model.AssetMetadata
import com.welvelia.androidtv.rmcsport.app.home.HomeFragment
import com.welvelia.androidtv.rmcsport.app.home.TvViewModel
import com.welvelia.androidtv.rmcsport.app.infocard.InfoCardFragment
import com.welvelia.androidtv.rmcsport.app.player.LiveViewModel
import com.welvelia.androidtv.rmcsport.app.offers.OffersFragment
import com.welvelia.androidtv.rmcsport.app.replay.viewmodel.ReplayViewModel
import com.welvelia.androidtv.rmcsport.app.settings.SettingsWebviewActivity
import com.welvelia.androidtv.rmcsport.dialogs.InfoDialog
import com.welvelia.androidtv.rmcsport.livecontrols.ChannelZapperFragment
import com.welvelia.androidtv.rmcsport.livecontrols.MiniGuideFragment
import events.AppRestartEvent
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import repository.RepositoryResults

/**
 * The main screen: the menu of [MainFragment] over the live player, with the overlays (info card,
 * mini guide, zapper) on top. It is the host the screens call back through the `callbacks`
 * listeners.
 */
class RmcSportActivity : SportBaseActivity(), NavigationListener, ChannelListener, ContentListener, MovieListener,
    PlayerControl, ScreenListener, VisibilityListener, LabelListener {

    companion object {
        private val LOG = LoggerFactory.getLogger(RmcSportActivity::class.java)

        private const val MAIN_FRAGMENT_TAG = "main_fragment"
        private const val INFO_CARD_TAG = "info_card"
        private const val OFFERS_TAG = "offers"
        private const val ZAPPER_TAG = "zapper"
        private const val MINI_GUIDE_TAG = "mini_guide"
        private const val CHECK_TIME_TAG = "check_time"
        private const val REMOTE_STATUS_TAG = "remote_status"
        private const val NPS_TAG = "nps_background"
        private const val PRIVACY_TAG = "privacy_background"
    }

    private val app: RmcSportApplication
        get() = application as RmcSportApplication

    /** The live player; none until playback is set up on the player surface. */
    private var player: MediaPlayer2? = null

    private val tvViewModel: TvViewModel by viewModels()
    private val liveViewModel: LiveViewModel by viewModels()
    private val replayViewModel: ReplayViewModel by viewModels()

    /** The stream the player was last given, with its restart window. */
    private var trackInfo: SportRestartData? = null

    private var dialog: InfoDialog? = null

    private var currentChannel: Channel? = null
    private var currentProgram: Program? = null

    /** The current program of the channel last played live, while it is watched. */
    private var nowProgramData: LiveData<*>? = null
    private var live = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rmcsport)
        setErrorHandler(RmcSportErrorManager(this, app, this))
        player = app.appComponent.exoMediaPlayer.also { it.setVideoView(findViewById(R.id.player_surface)) }
        tvViewModel.channelProgramLiveData.observe(this) { (channel, _) -> playLive(channel) }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container_layout, MainFragment(), MAIN_FRAGMENT_TAG)
                .add(CheckTimeDialogHandler(), CHECK_TIME_TAG)
                .add(RemoteStatusBackgroundFragment.newInstance(), REMOTE_STATUS_TAG)
                .add(NpsBackgroundFragment.newInstance(), NPS_TAG)
                .commit()
        }
        lifecycleScope.launch {
            getApplicationCoroutine(this@RmcSportActivity)
            if (savedInstanceState == null) showConsent()
        }
        lifecycleScope.launch {
            app.appComponent.eventBus().events.collect { event ->
                if (event is AppRestartEvent) {
                    clearSessionCoroutine(this@RmcSportActivity)
                }
            }
        }
    }

    /** The privacy library's consent flow for the synced account's line, whose consent session the library holds as due. */
    private suspend fun showConsent() {
        val session = app.appComponent.authentication().getPrivacySession() ?: return
        supportFragmentManager.beginTransaction()
            .add(PrivacyBackgroundFragment.newInstance(session, getString(R.string.app_name)), PRIVACY_TAG)
            .commitAllowingStateLoss()
    }

    /** A consent link: the page it names opens in the settings web view. */
    override fun onLabelClick(clickedLabel: String) {
        startActivity(Intent(this, SettingsWebviewActivity::class.java).putExtra(SettingsWebviewActivity.EXTRA_BKS_MIT, clickedLabel))
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    /** Mutes the player while a menu page that plays its own previews is shown. */
    fun setMuted2(mute: Boolean) {
        player?.volume = if (mute) 0f else 1f
    }

    // ----- NavigationListener

    override fun openDialog(resource: Resource<Any>, tag: String) {
        dialog?.dismiss()
        dialog = InfoDialog(this, getString(R.string.error_dialog_title), tag, getString(R.string.retry_label)).also {
            it.setOnDismissListener(InfoDialog.OnDismissListener { _ -> it.dismiss() })
            it.show()
        }
    }

    override fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.mini_guide_zapper_container_layout, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun showTitle(title: String?) {
        setTitle(title)
    }

    /**
     * Puts [fragment] in place of the main screen's page. A menu swapped out is hidden first: the
     * fragment library refocuses the window when it removes a view, and the menu's first entry
     * would take that focus, reselecting home over the entry the menu restores on back. Reordering
     * lets a cleared back stack and the new page go in as one step, so the menu popped back in
     * between is not started and stopped, which recorded its unfocused first entry (home) for back.
     */
    override fun replaceFragment(fragment: Fragment, name: String, clear: Boolean, tag: String?) {
        (supportFragmentManager.findFragmentById(R.id.main_container_layout) as? MainFragment)?.setBannerVisible(false)
        if (clear) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.main_container_layout, fragment, tag)
            .addToBackStack(name)
            .commit()
        showContent()
    }

    /** The info card closes itself through this: 7 s without a key, or play resumed. */
    override fun dismissDialog() {
        supportFragmentManager.popBackStack(INFO_CARD_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showIcon(url: String?, @DrawableRes defaultIconRes: Int) {
        val icon = findViewById<ImageView>(R.id.channel_icon) ?: return
        icon.visibility = View.VISIBLE
        Glide.with(this).load(url).placeholder(defaultIconRes).error(defaultIconRes).into(icon)
    }

    override fun goBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Back over the main screen brings its menu back over the video: home from another entry, the
     * selected entry once the menu has hidden, and home's rails once they have faded (the main
     * screen is hidden and shown again, so it shows home as it does when shown). Back on the
     * focused home entry leaves.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val main = supportFragmentManager.findFragmentById(R.id.main_container_layout) as? MainFragment
        if (main != null && supportFragmentManager.backStackEntryCount == 0) {
            showContent()
            if (!main.isHomeSelected) return main.showHome()
            val home = main.childFragmentManager.findFragmentByTag(HomeFragment.FRAGMENT_TAG)?.view
            if (home != null && (!home.isShown || home.alpha == 0f) && main.requireView().findFocus()?.id != R.id.label_button_main_menu) {
                supportFragmentManager.beginTransaction().hide(main).commitNow()
                supportFragmentManager.beginTransaction().show(main).commitNow()
            }
            if (main.focusSelectedMenuItem()) return
        }
        super.onBackPressed()
    }

    override fun goHome() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** "Discover the offers" of the channel-not-available dialog opens the offers page. */
    override fun onRestrictedChannelConfirmed() {
        replaceFragment(OffersFragment(), OFFERS_TAG, false, OFFERS_TAG)
    }

    /** A menu page brings the menu content back over the video. */
    override fun onFragmentShown(fragment: Fragment) {
        showContent()
    }

    override fun showInfoCard(fragment: InfoCardFragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.mini_guide_zapper_container_layout, fragment, INFO_CARD_TAG)
            .addToBackStack(INFO_CARD_TAG)
            .commit()
    }

    // ----- ChannelListener

    override fun isLive(): Boolean = live

    override fun onProgramSelected(channel: Channel, program: Program, isLive: Boolean) {
        onProgramChanged(channel, program, isLive)
        playRestart(channel, program)
    }

    override fun onPastProgramSelected(channel: Channel, program: Program, isLive: Boolean) {
        onProgramChanged(channel, program, false)
        playRestart(channel, program)
    }

    /**
     * The selected channel at its live position: an entitled account watches it in the restart
     * window of its current program (the info card's restart and back-to-live move in it), others
     * on the channel's live stream.
     */
    private fun playLive(channel: Channel) {
        currentChannel = channel
        live = true
        nowProgramData?.removeObservers(this)
        nowProgramData = null
        if (channel.startOverId != null && tvViewModel.isFullyEntitled()) {
            val nowProgram = tvViewModel.getNowTvProgramLiveData(channel)
            nowProgramData = nowProgram
            nowProgram.observe(this) { program ->
                if (program != null) playRestart(channel, program, MediaPlayer2.TIME_UNSET) else playChannelStream(channel)
            }
        } else {
            playChannelStream(channel)
        }
    }

    private fun playChannelStream(channel: Channel) {
        liveViewModel.getLiveChannelRestartData(channel).observe(this) { play(it, MediaPlayer2.TIME_UNSET) }
    }

    /** The program in the channel's restart window, from its start unless [startPositionMs] is given. */
    private fun playRestart(channel: Channel, program: Program, startPositionMs: Long? = null) {
        liveViewModel.getRestartChannelRestartData(channel, program).observe(this) { play(it, startPositionMs) }
    }

    private fun play(result: DataResult<SportRestartData, DataError<RepositoryResults>>, startPositionMs: Long?) {
        when (result) {
            is DataResult.Success -> {
                val data = result.result
                trackInfo = data
                player?.playMediaStream(data.multiDrmMediaStream, autoStart = true, showError = true,
                    startPositionMs = startPositionMs ?: data.startOffsetMs)
            }
            is DataResult.Failure -> LOG.warn("No stream to play: {}", result.error)
        }
    }

    /** Back to the live video of the selected channel: the menu is hidden over it. */
    override fun onPlayChannel() {
        live = true
        hideContent()
        attachZapper()
    }

    /**
     * The live controls over the video: up and down on the player surface show the zapper and switch
     * channel, OK opens the mini guide, which then takes the keys until it fades out.
     */
    private fun attachZapper() {
        val zapper = supportFragmentManager.findFragmentByTag(ZAPPER_TAG) as ChannelZapperFragment?
            ?: ChannelZapperFragment().also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.mini_guide_zapper_container_layout, it, ZAPPER_TAG).hide(it).commit()
            }
        // The mini guide is added hidden with the zapper, so its channels are there when OK shows it.
        if (supportFragmentManager.findFragmentByTag(MINI_GUIDE_TAG) == null) {
            MiniGuideFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.mini_guide_zapper_container_layout, it, MINI_GUIDE_TAG).hide(it).commit()
            }
        }
        zapper.setDismissListener(object : ChannelZapperFragment.ZapperListener {
            override fun onFadedOut() {
                supportFragmentManager.beginTransaction().hide(zapper).commit()
            }
        })
        findViewById<View>(R.id.player_surface)?.apply {
            isFocusable = true
            setOnKeyListener { v, keyCode, event ->
                val miniGuide = supportFragmentManager.findFragmentByTag(MINI_GUIDE_TAG) as MiniGuideFragment?
                if (miniGuide != null && miniGuide.isMiniGuideVisible()) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) miniGuide.dismissIfVisible() else miniGuide.getKeyListener().onKey(v, keyCode, event)
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        zapper.hideZapper()
                        showMiniGuide(miniGuide)
                    }
                    true
                } else {
                    if (zapper.isHidden && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                        supportFragmentManager.beginTransaction().show(zapper).commit()
                    }
                    zapper.keyListener.onKey(v, keyCode, event)
                }
            }
            requestFocus()
        }
    }

    private fun showMiniGuide(miniGuide: MiniGuideFragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        val guide = miniGuide?.also { transaction.show(it) }
            ?: MiniGuideFragment().also { transaction.add(R.id.mini_guide_zapper_container_layout, it, MINI_GUIDE_TAG) }
        guide.setFadeOutListener(object : MiniGuideFragment.FadeOutListener {
            override fun onFadeOut() {
                supportFragmentManager.beginTransaction().hide(guide).commit()
            }
        })
        transaction.commit()
    }

    override fun onProgramChanged(channel: Channel, program: Program, isLive: Boolean) {
        currentChannel = channel
        currentProgram = program
        live = isLive
    }

    override fun onRefreshRequested() {
        lifecycleScope.launch {
            getApplicationCoroutine(this@RmcSportActivity)
        }
    }

    /** The reset dialogs' confirm lands here, with the state of their switch. */
    override fun setLoading(state: Boolean) {
        findViewById<View>(R.id.loading)?.visibility = if (state) View.VISIBLE else View.GONE
        lifecycleScope.launch {
            resetApplicationCoroutine(this@RmcSportActivity, state)
            startLoginCoroutine(this@RmcSportActivity)
        }
    }

    override fun hideContent() {
        findViewById<View>(R.id.main_container_layout)?.visibility = View.GONE
    }

    override fun showContent() {
        findViewById<View>(R.id.main_container_layout)?.visibility = View.VISIBLE
    }

    override fun isEnabled(): Boolean = !isFinishing

    // ----- ContentListener, MovieListener

    override fun onTileClicked(tile: MobileTile, array: ArrayList<MobileTile>) {
        LOG.debug("tile {} of {}", tile, array.size)
    }

    override fun onContentClicked(content: RmcSportNonLinearMediaContent, array: ArrayList<RmcSportNonLinearMediaContent>) {
        playNonLinear(content)
    }

    override fun onMovieSelected(movie: ProductDetails.Movie, movies: ArrayList<ProductDetails.Movie>, title: String?) {
        playNonLinear(RmcSportNonLinearMediaContent.Movie(movie))
    }

    override fun onMovieTileSelected(movie: ProductDetails.Movie, tiles: ArrayList<MobileTile>, row: String?) {
        playNonLinear(RmcSportNonLinearMediaContent.Movie(movie))
    }

    /** A replay movie or a discover clip: its streams from the non-linear status, played from the start. */
    private fun playNonLinear(content: RmcSportNonLinearMediaContent) {
        replayViewModel.getMultiDrmMediaStream(content).observe(this) { result ->
            when (result) {
                is DataResult.Success -> {
                    live = false
                    trackInfo = null
                    player?.playMediaStream(result.result, autoStart = true, showError = true, keepPosition = false)
                }
                is DataResult.Failure -> LOG.warn("No stream to play for {}: {}", content.id, result.error)
            }
        }
    }

    // ----- PlayerControl

    override fun getPlayer(): MediaPlayer2? = player

    /** The callers' play state: the info card's play/pause passes !isPlaying, a freed device slot passes true. */
    override fun setMuted(mute: Boolean): Boolean {
        val player = player ?: return false
        if (mute) player.play() else player.pause()
        return true
    }

    /** Whether [program] is what the player plays: the restarted one, or the live one of the live channel. */
    override fun isReminderSet(program: Program?): Boolean {
        val playing = trackInfo ?: return false
        return program != null && (program == playing.program ||
            (playing.program == null && program.isLiveNow && program.channelEpgId == currentChannel?.epgId))
    }

    override fun isFavorite(metadata: AssetMetadata?): Boolean = false

    override fun release() {
        player?.releaseResources()
        player = null
    }

    override fun pause() {
        player?.pause()
    }

    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun getTrackInfo(): SportRestartData? = trackInfo

    // ----- ScreenListener, VisibilityListener

    /** The offers page's action: the login form, to sign in with an account whose offer holds the channel. */
    override fun onScreenStart() {
        lifecycleScope.launch { startLoginCoroutine(this@RmcSportActivity) }
    }

    override fun onScreenStop() {
        player?.stop()
    }

    /** The settings' account dialog confirmed: signs out and goes back to login. */
    override fun onDismiss() {
        lifecycleScope.launch {
            app.appComponent.disconnect()
            startLoginCoroutine(this@RmcSportActivity)
        }
    }
}
