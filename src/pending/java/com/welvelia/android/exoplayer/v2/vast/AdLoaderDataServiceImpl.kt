/*
 * Loads VAST/VMAP ad responses for replay content and turns them into Media3 ad media sources
 * played through the IMA ads loader. loadVast builds a request URL for the configured API version,
 * fetches the server response and stores it with its timing in responseCache. prepareDataSpec and
 * createFallbackAdsMediaSource later read that cache, and buildAdsMediaSource wraps the result
 * into an AdsMediaSource backed by one lazily created, reused ImaAdsLoaderWrapper. IMA events and
 * errors fan out through a single dispatcher whose first listener is the report tracker, which
 * also receives ad breaks parsed in the background. initialize discards the current loader, so the
 * next media source build creates a fresh one.
 */
package com.welvelia.android.exoplayer.v2.vast

import adconfig.ApiVersion
import adconfig.ReplayType
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.ui.PlayerView
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.welvelia.android.exoplayer.v2.ResourceIds
import com.welvelia.android.exoplayer.v2.report.AdTracker
import com.welvelia.android.exoplayer.v2.utils.IdentifierHelper
import com.welvelia.android.exoplayer.v2.utils.RangeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.math.floor
import kotlin.math.max

/**
 * Implementation of [VastDataSource] which handle ad loading and playback.
 */
open class AdLoaderDataServiceImpl(
    private val context: Context,
    private val config: AdLoaderWsProvider.AdLoaderConfig,
    private val callback: AdLoaderWsProvider.AdLoaderCallback,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VastDataSource, AdsPlayerController {

    companion object {
        private val LOG = LoggerFactory.getLogger(VastDataSource::class.java)
        private const val CONTENT_TYPE_XML = "text/xml"

        private const val DEFAULT_STORE_ID ="Store::NEUF_TF1"
        private const val ADS_PATH_PREFIX = "ads/?"


        /**
         * Get the corresponding [FriendlyObstructionPurpose] for the input [AdOverlayInfo] purpose
         * @param purpose `Int` AdOverlayInfo purpose to convert
         *
         * @return the corresponding `FriendlyObstructionPurpose`
         */
        fun toFriendlyObstructionPurpose(purpose: Int): FriendlyObstructionPurpose {
            // Maps Media3 overlay purposes one to one onto IMA obstruction purposes; any unknown
            // purpose value falls back to OTHER instead of failing.
            return when (purpose) {
                AdOverlayInfo.PURPOSE_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
                AdOverlayInfo.PURPOSE_CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
                AdOverlayInfo.PURPOSE_OTHER -> FriendlyObstructionPurpose.OTHER
                AdOverlayInfo.PURPOSE_NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
                else -> FriendlyObstructionPurpose.OTHER
            }
        }
    }

    /**
     * Dispatcher of IMA ad events and ad errors to all registered listeners.
     */
    @Suppress("unused")
    class AdEventDispatcher : AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

        /**
         * Listeners are called in registration order, so the report tracker added in
         * adEventDispatcher is always notified before listeners added later through
         * addAdEventListener or addAdErrorListener.
         */
        val eventListeners = mutableListOf<AdEvent.AdEventListener>()
        val errorListeners = mutableListOf<AdErrorEvent.AdErrorListener>()

        override fun onAdError(adErrorEvent: AdErrorEvent) {
            errorListeners.forEach {
                it.onAdError(adErrorEvent)
            }
        }

        override fun onAdEvent(adEvent: AdEvent) {
            eventListeners.forEach {
                it.onAdEvent(adEvent)
            }

        }
    }

    /**
     * Callback of the IMA video ad player, which holds the ad playback state.
     */
    private val videoAdPlayerCallback = VideoAdPlayerCallback()

    /**
     * Lazily created so that no view is built until an ads media source or a player view binding
     * first needs the ad container.
     */
    private val adContainerHolder : OverlayAdViewProvider by lazy {
        OverlayAdViewProvider(context)
    }

    /**
     * Null until buildAdsMediaSource first runs, and set back to null by initialize; methods such
     * as bindPlayerView and setPlayer do nothing while it is null.
     */
    private var imaAdsLoader: ImaAdsLoaderWrapper? = null
    private var adsLoaderListener: AdsLoaderCallback? = null

    data class AdResponseData(
        val response: String,
        val requestDuration: Long,
        val timeOutLeftForMediaLoad: Long
    )

    // URL -> VAST response
    open var responseCache = hashMapOf<String, AdResponseData?>()

    /**
     * Last ids seen by the random id generators, so the random value is redrawn only when the id
     * changes.
     */
    private var lastReplayStoreId: String = ""
    private var lastPublicId: String = ""
    private var replayRandomId: Int = 0
    private var publicIdRandom: Int = 0

    /**
     * Report tracker of the ad KPIs.
     */
    private val reportTracker: AdTracker by lazy {
        AdTracker(context, { storeId -> callback.getStoredDuration(storeId) }, { callback.eventRepository() })
    }

    /**
     * Event dispatcher which will dispatch all events to all listeners.
     */
    private val adEventDispatcher by lazy {
        AdEventDispatcher().apply {
            this.errorListeners.add(reportTracker)
            this.eventListeners.add(reportTracker)
        }
    }

    /**
     * Remote provider which requests the ad server response.
     */
    private val vastRequester: AdsLoaderWsProvider = AdsLoaderWsProvider(context, config, callback)



    private fun createImaAdsLoaderBuilder(timeOutMillis: Long): ImaAdsLoader.Builder {
        return ImaAdsLoader.Builder(context).apply {

            // The VAST timeout comes from the config, while the media load and preload timeouts
            // use the time left after the ad request; the media load setter takes an Int, so the
            // Long is narrowed.
            setVastLoadTimeoutMs(config.vastLoadTimeoutMs)
            setMediaLoadTimeoutMs(timeOutMillis.toInt())
            setAdPreloadTimeoutMs(timeOutMillis)

            setDebugModeEnabled(false)
            setVideoAdPlayerCallback(videoAdPlayerCallback)
            if (config.hideAdUi) {
                setAdUiElements(setOf())
            }
            // The callback customizes the builder before the dispatcher is set as event and error
            // listener, so those two listeners cannot be replaced by the customization.
            callback.customizeImaBuilder(this)
            setAdEventListener(adEventDispatcher)
            setAdErrorListener(adEventDispatcher)
            setFocusSkipButtonWhenAvailable(false)
        }
    }

    private fun obtainImaAdsLoader(timeOutMillis: Long): ImaAdsLoaderWrapper {
        // The timeout only matters when the loader is first created; later calls reuse the cached
        // loader with its original timeouts until initialize clears it.
        return imaAdsLoader ?: ImaAdsLoaderWrapper(createImaAdsLoaderBuilder(timeOutMillis).build()).also {
            this.imaAdsLoader = it
        }
    }

    private fun getDeviceType() : String {
        return when {
            // TV is checked before tablet, so a device flagged as both reports TV.
            context.resources.getBoolean(ResourceIds.IdIds.isTv) -> "TV"
            context.resources.getBoolean(ResourceIds.IdIds.isTablet) -> "TABLETTE"
            else -> "MOBILE"
        }
    }

    private suspend fun getTerminalId() : String {
        val userId = callback.getDeviceId()
        val androidId = Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        val currentCalendar = Calendar.getInstance()
        // Each hash is masked with 0x7fffffff to keep its low 31 bits, giving two non-negative
        // decimal numbers written one after the other. The first part mixes the current week of
        // the year with the Android id, so it changes each week.
        return StringBuilder()
            .append(longHash(currentCalendar.get(Calendar.WEEK_OF_YEAR).toString() + androidId) and 0x7fffffffL)
            .append(longHash(userId ?: "") and 0x7fffffffL)
            .toString()
    }

    // 64-bit polynomial string hash (base 31)
    private fun longHash(value: String): Long {
        var hash = 1125899906842597L
        for (i in 0 until value.length) {
            hash = value[i].code + 31 * hash
        }
        return hash
    }

    private suspend fun resolveAdsResponse(kpiPrefix : String?, replayStoreId : String?, vastUrl: String) {
        val vastRequestTs = System.currentTimeMillis()
        // The stored duration for the store id is the total time budget for the ad request plus
        // the media load; it may be null.
        val totalTimeout = callback.getStoredDuration(replayStoreId ?: "")
        val vastDuration: Long
        val serverResult = vastRequester.getAdServerResponse(vastUrl, kpiPrefix, totalTimeout, config.vastLoadTimeoutMs.toLong())
        val vmap: String? = if (serverResult is DataResult.Success) {
            // Parsing starts for every successful response, before the check below decides whether
            // the response is cached.
            startParsingAds(kpiPrefix, replayStoreId, serverResult.result)
            serverResult.result
        } else {
            null
        }

        vastDuration = System.currentTimeMillis() - vastRequestTs
        // Example: a budget of 8000 ms and a 1500 ms request leave 6500 ms; a budget of 8000 ms
        // and a 9000 ms request give 1 because of the max; a null budget uses the default ad
        // timeout.
        val timeoutLeftMillis: Long = max(1L, (totalTimeout?.let { it - vastDuration } ?: config.defaultAdTimeoutMs.toLong()))
        responseCache[vastUrl] = if (vmap != null) {
            // Splitting on "sequence" gives one more piece than the number of matches, so this
            // caches the response only when the text contains "sequence" at least once; otherwise
            // the URL is mapped to null.
            if ("sequence".toRegex().split(vmap).size - 1 > 0) {
                AdResponseData(vmap, vastDuration, timeoutLeftMillis)
            } else if (callback.getStoredDuration(replayStoreId ?: "") != null) {
                callback.eventRepository().addEvent(
                        Event.newBuilder()
                                .type(kpiPrefix + context.getString(ResourceIds.ResourceIdsBlockP.adKpiType) +
                                        context.getString(ResourceIds.ResourceIdsBlockP.adKpiTypeSuffix))
                                .key(context.getString(ResourceIds.ResourceIdsBlockP.noAdKpiKey))
                                .value(context.getString(ResourceIds.ResourceIdsBlockP.noAdKpiValue,
                                        RangeFormatter.formatLongRange(vastDuration, 100)))
                                .addToKvStore(context.getString(ResourceIds.ResourceIdsBlockP.vastDurationKvKey), vastDuration.toString()).build())
                null
            } else {
                null
            }
        } else {
            null
        }


    }

    /**
     * Runs in its own IO scope that cannot be cancelled, so parsing continues even if the calling
     * coroutine is cancelled; the report tracker's ad breaks are replaced only when parsing
     * finishes, possibly after playback has started.
     */
    private fun startParsingAds(kpiPrefix: String?, contentSourceId: String?, vmap: String?) {
        // Parse the ad breaks of the received response for the report tracker.
        CoroutineScope(Dispatchers.IO + NonCancellable).launch {
            val adBreakVmap = VmapTagHelper.parseVmapTag(context, config, kpiPrefix, contentSourceId,
                    callback.eventRepository(), vmap)
            // A null parse result clears the ad breaks instead of keeping those of the previous
            // response.
            reportTracker.adBreaks = adBreakVmap?.breaks ?: emptyList()
        }
    }

    override fun addAdErrorListener(adErrorListener: AdErrorEvent.AdErrorListener) {
        adEventDispatcher.errorListeners.add(adErrorListener)
    }

    override fun addAdEventListener(adEventListener: AdEvent.AdEventListener) {
        adEventDispatcher.eventListeners.add(adEventListener)
    }


    private suspend fun buildReplayVmapUrl(replayStoreId: String?, replayId: String?, replayDurationScd: Int, appLaunchCounter: Int) : String? {

        // Returns null unless both the store id and replay id are present; no error event is
        // logged on this path.
        return if (replayStoreId != null && replayId != null) {
            val googleAdvertisingId = IdentifierHelper.getAdvertisingId(context)
            val terminalId = getTerminalId()
            val deviceType = getDeviceType()
            val channelCode = removePrefix(replayStoreId).uppercase(Locale.ROOT)
            // hashCode can be negative, so masking with Integer.MAX_VALUE keeps it non-negative; a
            // missing advertising id gives 0.
            val advertisingIdHash = (googleAdvertisingId?.hashCode() ?: 0) and Integer.MAX_VALUE

            // The launch counter and the random UUID are each followed directly by the advertising
            // id hash digits, and the duration in seconds is followed by a semicolon and the
            // channel code rather than an ampersand.
            StringBuilder()
                .append(ADS_PATH_PREFIX)
                .append("csid=" + callback.getChannelCode() + "_" + channelCode + "_REPLAY_ANDROID" + "_" + config.platform
                        + "_" + deviceType)
                .append("&").append("caid=" + removePrefix(replayId))
                .append("&").append("pvrn=").append(appLaunchCounter).append(advertisingIdHash)
                .append("&").append("vprn=").append(UUID.randomUUID().toString()).append(advertisingIdHash)
                .append("&").append("vcid=").append(googleAdvertisingId)
                .append("&").append("vdur=").append(replayDurationScd).append(";")
                .append("codechaine=").append(channelCode)
                .append("&").append("terminalid=").append(terminalId)
                .toString()
        } else {
            null
        }
    }

    internal suspend fun buildReplayVmapUrlV2(replayStoreId: String?, publicId: String?, offerId: String?, replayDurationMillis: Long, replayType: ReplayType, offset: Int) : String? {

        // The first missing value in the order store id, public id, offer id decides the error key
        // of the logged event.
        if (replayStoreId == null || publicId == null || offerId == null) {
            val errorKey = when {
                replayStoreId == null -> "no_store_id"
                publicId == null -> "no_public_id"
                offerId == null -> "no_offer_id"
                else -> "unknown"
            }
            callback.eventRepository().addEvent(
                Event.newBuilder()
                    .type(context.getString(ResourceIds.ResourceIdsBlockP.vastUrlErrorType))
                    .key(context.getString(ResourceIds.ResourceIdsBlockP.vastUrlErrorKey, errorKey))
                    .build())

            return null
        } else {

            val hasConsent = callback.hasConsentForTargetedAd()
            // Without consent, or when the advertising id is null or empty, the value sent is
            // "notracking".
            val adId = (if (hasConsent) IdentifierHelper.getAdvertisingId(context) else null)?.ifEmpty { "notracking" } ?: "notracking"

            val userRef = if (hasConsent) callback.getDeviceId() else "anonymous"

            // Each append call with two arguments adds the separator and the parameter one after
            // the other. The random values stay stable while the store id and public id stay the
            // same, and the duration is in milliseconds.
            return StringBuilder()
                .append(ADS_PATH_PREFIX)
                .append("csid=" + callback.getChannelCode() + "_" + config.platform + "_REPLAY" + "_" + config.appCode)
                .append("&", "caid=" + removePrefix(offerId))
                .append("&", "pvrn=${generateReplayRandomId(replayStoreId)}")
                .append("&", "vprn=${generatePublicIdRandom(publicId)}")
                .append("&", "vcid=$userRef")
                .append("&", "vdur=$replayDurationMillis")
                .append("&", "codeChaine=" + removePrefix(replayStoreId).uppercase(Locale.ROOT))
                .append("&", "offset=${offset}")
                .append("&", "type=${replayType.label}")
                .append("&", "idproduit=${publicId}")
                .append("&", "versionmaagic=v2")
                .append("&", "versionfront=${config.frontVersion.replace(" ", "")}")
                .append("&", "version=android${config.version.replace(" ", "")}")
                .append("&", "adid=${adId}")
                .toString()
        }
    }

    /**
     * Draws a new value in 0 to Integer.MAX_VALUE minus 1 only when the store id differs from the
     * previous call; repeated calls for the same id return the same value.
     */
    fun generateReplayRandomId(replayStoreId: String): Int {
        if (!replayStoreId.equals(lastReplayStoreId)) {
            replayRandomId = floor(Math.random() * Integer.MAX_VALUE).toInt()
            lastReplayStoreId = replayStoreId
        }
        return replayRandomId
    }

    /**
     * Works like generateReplayRandomId but keyed on the public id, with its own remembered id and
     * value.
     */
    fun generatePublicIdRandom(publicId: String): Int {
        if (!publicId.equals(lastPublicId)) {
            publicIdRandom = floor(Math.random() * Integer.MAX_VALUE).toInt()
            lastPublicId = publicId
        }
        return publicIdRandom
    }

    /**
     * Keeps everything after the first "::", for example "Store::ABC" gives "ABC" and "a::b::c"
     * gives "b::c"; text without "::" is returned unchanged.
     */
    fun removePrefix(source: String) : String {
        return if (source.contains("::")) {
            source.substring(source.indexOf("::") + 2)
        } else {
            source
        }
    }

    /**
     * Returns the [DataSpec] to load for the given ad tag URL, with the timeout left for the ad media load.
     *
     * Warning : Beware of not blocking the UI Thread!
     */
    @AnyThread
    fun prepareDataSpec(adTagUrl: String): Pair<DataSpec, Long>? {

        // With a direct ad tag the URL itself is loaded with the default timeout, and the response
        // cache is not consulted.
        return if (config.isDirectAdTag) {
            Pair(DataSpec(Uri.parse(adTagUrl)), config.defaultAdTimeoutMs.toLong())
        } else {
            val adCache = responseCache[adTagUrl]
            if (adCache != null) {
                // Reporting the cached request duration as latency happens on each lookup that
                // finds a cached response.
                reportTracker.setLatency(adCache.requestDuration)
                // The cached response is inlined as an XML data URI, so IMA reads it without a new
                // network request, and the media load gets only the time left after the ad
                // request.
                Pair(DataSpec(Util.getDataUriForString(CONTENT_TYPE_XML, adCache.response)), adCache.timeOutLeftForMediaLoad)
            } else {
                null
            }
        }

    }

    /**
     * Build an [AdsMediaSource] with the requested parameters
     * @param contentMediaSource [MediaSource] of the content
     * @param dataSpec [DataSpec] of the ads, no source is built when it is null
     * @param totalTimeOut timeout used by the ads loader
     * @param player [ExoPlayer] to control ad player
     * @param adViewProvider [AdViewProvider] used to display ad view.
     *
     * @return an `AdsMediaSource` from provided parameters
     */
    @UiThread
    fun buildAdsMediaSource(contentMediaSource: MediaSource, dataSpec: DataSpec?, totalTimeOut: Long, player: ExoPlayer?, adViewProvider: AdViewProvider): AdsMediaSource? {
        val userAgent = callback.getUserAgent()
        return if (dataSpec != null) {
            // The listener is told about the loader on every build, including when an existing
            // loader is reused.
            val adsLoader = obtainImaAdsLoader(totalTimeOut)
            adsLoaderListener?.onAdsLoaderCreated(adsLoader)
            val contentDataFactory = DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)

            (adContainerHolder.adContainer.parent as ViewGroup?)?.removeView(adContainerHolder.adContainer)
            // The shared ad container is detached from any previous parent first, because a view
            // can have only one parent.
            adViewProvider.adViewGroup?.addView(adContainerHolder.adContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            reportTracker.markContentPause()
            val mediaSourceFactory = DefaultMediaSourceFactory(contentDataFactory)
            // The content media id is used as the ads id, so the ads source is tied to that
            // content item.
            AdsMediaSource(contentMediaSource, dataSpec, contentMediaSource.mediaItem.mediaId, mediaSourceFactory, adsLoader, adContainerHolder)
                    .also {
                        // The player is set after the loader exists, since setPlayer does nothing
                        // while imaAdsLoader is null.
                        setPlayer(player)
                    }
        } else {
            null
        }
    }

    override suspend fun loadVast(replayStoreId: String?, replayId: String?, publicId: String?, offerId: String?, replayDurationScd: Int, replayType: ReplayType, offset: Int) : String? = withContext(ioDispatcher) {

        // Compute URL for Ad request
        val url = when (config.apiVersion) {
            // V1 passes the duration in seconds; V2 multiplies it by 1000, so 90 seconds becomes
            // 90000 ms.
            ApiVersion.V1 -> buildReplayVmapUrl(replayStoreId, replayId, replayDurationScd, callback.getAppLaunchCounter())

            ApiVersion.V2 -> buildReplayVmapUrlV2(replayStoreId, publicId, offerId, replayDurationScd * 1000L, replayType, offset)
        }


        // Only a store id equal to DEFAULT_STORE_ID yields a prefix: its part after "::",
        // uppercased, followed by "_". Any other or null id gives an empty prefix.
        val kpiPrefix = replayStoreId?.takeIf { !it.isBlank() && it == DEFAULT_STORE_ID }?.let { removePrefix(it) }?.uppercase(Locale.ROOT)?.plus("_")?:""

        reportTracker.setContext(replayStoreId, kpiPrefix)

        // The response is cached before the URL is returned, so a later prepareDataSpec for this
        // URL finds it unless the request yielded nothing usable.
        if ( !config.isDirectAdTag && url != null) {
            // Fetch and cache the ad server response for this URL.
            resolveAdsResponse(kpiPrefix, replayStoreId, url)
        }
        return@withContext url
    }

    override fun bindPlayerView(playerView: PlayerView) {
        // Only acts when a loader exists; the container is moved into the player view's ad group
        // and every overlay is registered with IMA as a friendly obstruction.
        imaAdsLoader?.let {
            (adContainerHolder.adContainer.parent as ViewGroup).removeView(adContainerHolder.adContainer)
            playerView.adViewGroup.addView(adContainerHolder.adContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            adContainerHolder.overlayInfoList = playerView.adOverlayInfos
            playerView.adOverlayInfos.forEach { overlayInfo ->
                it.adDisplayContainer?.registerFriendlyObstruction(ImaSdkFactory.getInstance().createFriendlyObstruction(overlayInfo.view, toFriendlyObstructionPurpose(overlayInfo.purpose), overlayInfo.reasonDetail))
            }
        }
    }

    override fun initialize() {
        imaAdsLoader?.also {
            // The field is cleared before the release call, so obtainImaAdsLoader builds a new
            // loader for the next media source.
            imaAdsLoader = null
            it.release()
            adsLoaderListener?.onAdsLoaderReleased(it)

            // postValue is used so the state can be reset from any thread; the reset only happens
            // when a loader existed.
            videoAdPlayerCallback.playbackState.postValue(PlaybackState.NONE)
        }
        // The ad break is ended even when no loader exists.
        reportTracker.endAdBreak()
    }

    override fun release() {
        // Delegates to the wrapper's skipAd; the loader itself stays cached and is not released
        // here.
        imaAdsLoader?.skipAd()
    }

    override fun removeAdErrorListener(adErrorListener: AdErrorEvent.AdErrorListener) {
        adEventDispatcher.errorListeners.remove(adErrorListener)
    }

    override fun removeAdEventListener(adEventListener: AdEvent.AdEventListener) {
        adEventDispatcher.eventListeners.remove(adEventListener)
    }

    override fun setAdsLoaderCallback(adsLoaderCallback: AdsLoaderCallback?) {
        adsLoaderListener = adsLoaderCallback
    }

    override fun setPlayer(player: Player?) {
        imaAdsLoader?.setPlayer(player)
    }

    override fun getAdState(): LiveData<PlaybackState> = videoAdPlayerCallback.playbackState

    override fun createAdsMediaSource(contentMediaSource: MediaSource, adTagUrl : String?, player: ExoPlayer?, adViewProvider: AdViewProvider) : AdsMediaSource? {
        // The adTagUrl string is inlined as the XML response body rather than fetched, with the
        // default timeout.
        return buildAdsMediaSource(contentMediaSource ,adTagUrl?.let { DataSpec(Util.getDataUriForString(CONTENT_TYPE_XML, adTagUrl)) }, config.defaultAdTimeoutMs.toLong(), player, adViewProvider)
    }

    override fun createFallbackAdsMediaSource(contentMediaSource: MediaSource, adTagUrl: String?, player: ExoPlayer?, adViewProvider: AdViewProvider): AdsMediaSource? {
        // Reads the cached response for the URL; when nothing is cached the data spec is null and
        // buildAdsMediaSource returns null.
        val dataSpecData = adTagUrl?.let {prepareDataSpec(it)}

        return buildAdsMediaSource(contentMediaSource, dataSpecData?.first, dataSpecData?.second?: config.defaultAdTimeoutMs.toLong(), player, adViewProvider)
    }

}
