/*
 * Supplies player tuning settings: adaptive and load-control settings per stream type, plus one
 * anti-fast-forward setting. They come from a JSON document whose URL is read from the
 * configuration repository. Construction starts coroutines that reload the last stored settings
 * from the key-value store and observe the URL. Each non-null URL goes through TuningUrlCollector
 * to loadTuningConfig, which fetches the document, filters entries by the device id hash, replaces
 * the in-memory state and writes the raw lists back to the store. The getters read that state,
 * fall back to each type's DEFAULT, and may start a background refetch once six hours have passed
 * since the last successful fetch.
 */
package com.welvelia.android.exoplayer.v2.tuningmanager

import android.content.Context
import app.common.KeyValueStoreRegistry
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.tv.v2.model.MediaStream
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.welvelia.android.exoplayer.v2.tuningmanager.ws.TuningManagerWsProvider
import com.welvelia.android.exoplayer.v2.tuningmanager.ws.model.WsAdaptiveConfiguration
import com.welvelia.android.exoplayer.v2.tuningmanager.ws.model.WsAntiFastForwardConfiguration
import com.welvelia.android.exoplayer.v2.tuningmanager.ws.model.WsLoadControlConfiguration
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import player.config.AdaptiveConfiguration
import player.config.AntiFastForwardConfiguration
import player.config.LoadControlConfiguration
import tuning.TuningManager

/**
 * The repository is used only in init to observe the URL, and the report sink is handed to the
 * lazily built web-service client.
 */
class SunTuningManagerImpl(val context: Context, configurationRepository: DataRepository, reportSink: ReportSink?) : TuningManager {


    companion object {
        /**
         * Key whose value in the configuration repository is the tuning URL; it is observed from
         * init with a null default.
         */
        private const val URL_KEY = "dalrera-player-tuning-url"
        private const val CACHE_DURATION_MS = 6 * 60 * 60 * 1000L // 6 hours in milliseconds
        /**
         * Store group for the three cached JSON strings; loadTuningConfig writes under the same
         * literal, so the cache loaders read what it stores.
         */
        private const val CACHE_GROUP = "player-tuning-manager"
        private const val ADAPTIVE_CONFIGURATION_KEY = "adaptive-configuration"
        private const val LOAD_CONTROL_CONFIGURATION_KEY = "load-control-configuration"
        private const val ANTI_FAST_FORWARD_CONFIGURATION_KEY = "anti-fast-forward-configuration"

        private val LOG = LoggerFactory.getLogger(SunTuningManagerImpl::class.java)
    }

    // Adaptive Configuration
    private val adaptiveConfigurationMap = Collections.synchronizedMap(LinkedHashMap<MediaStream.StreamType, AdaptiveConfiguration?>())
    /**
     * Serializes rebuilds of adaptiveConfigurationMap between the cache load and a fetch, so only
     * one clear-and-fill runs at a time.
     */
    private val adaptiveLock = Object()

    // Load Control Configuration
    private val loadControlConfigurationMap = Collections.synchronizedMap(LinkedHashMap<MediaStream.StreamType, LoadControlConfiguration?>())
    /**
     * Plays the same role as adaptiveLock, for loadControlConfigurationMap.
     */
    private val loadControlLock = Object()

    // Anti Fast Forward Configuration
    @Volatile
    private var antiFastForwardConfiguration: AntiFastForwardConfiguration? = null

    // URL and caching
    private var tuningUrl: String? = null
    /**
     * Set only after a successful fetch; while it is null, refreshIfExpired never refetches, even
     * when settings came from the cache.
     */
    @Volatile
    private var lastUpdateTime: Long? = null
    /**
     * Set by refreshIfExpired before a forced fetch and cleared when that fetch coroutine ends, so
     * later expired reads skip refreshing while the fetch runs.
     */
    private var fetchInProgress = AtomicBoolean(false)

    // WebService client
    private val wsClient: TuningManagerWsProvider by lazy { TuningManagerWsProvider(reportSink) }

    /**
     * The three cache loads and the URL observation each run in their own coroutine with no
     * ordering between them, so a fetch may finish before or after a cache load applies stored
     * values.
     */
    init {
        // Load stored configurations
        CoroutineScope(Dispatchers.IO).launch {
            loadAdaptiveConfigurationFromCache()
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadLoadControlConfigurationFromCache()
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadAntiFastForwardConfigurationFromCache()
        }

        // Observe tuning URL key value store
        CoroutineScope(Dispatchers.Default).launch {
            // Emissions go to TuningUrlCollector, which forwards non-null URLs without forcing a
            // refetch.
            configurationRepository.observeConfigurationValueForKey(
                URL_KEY, null).collect(TuningUrlCollector(this@SunTuningManagerImpl))
        }
    }

    /**
     * Checks if an item matches any filter string in the filter list.
     * The device ID hashcode is partially matched against each filter string; a null list matches every device.
     *
     * @param itemFilterList List of filter strings to match against (e.g., ["db4f79ed", "864"])
     * @param deviceIdHashcode The device ID hashcode as string (e.g., "123456789")
     * @return true if item should be included, false otherwise
     */
    private fun matchesRepartitionKey(itemFilterList: List<String>?, deviceIdHashcode: String): Boolean {
        // A missing filter list means the entry applies to every device, while an empty list
        // matches none because find returns null.
        if (itemFilterList == null) {
            return true
        }
        // Partial match on the decimal hash string: with hash "123456789", filter "456" matches
        // but "864" does not; a negative hash such as "-18645" would match "864".
        return itemFilterList.find { filter ->
            deviceIdHashcode.contains(filter)
        } != null
    }

    /**
     * Rebuilds the map from scratch, so stream types absent from the new list fall back to DEFAULT
     * in getAdaptiveConfiguration; a null list leaves the map empty.
     */
    private fun applyAdaptiveConfigurations(adaptiveConfigurations: List<WsAdaptiveConfiguration>?, deviceId: String) {
        synchronized(adaptiveLock) {
            adaptiveConfigurationMap.clear()

            if (adaptiveConfigurations != null) {
                for (adaptiveConfig in adaptiveConfigurations) {
                    if (matchesRepartitionKey(adaptiveConfig.repartitionKey, deviceId)) {
                        // Each type string is lowercased before StreamType.fromValue. When several
                        // matching entries name the same type, the later entry wins, and entries
                        // whose conversion returns null add nothing.
                        adaptiveConfig.type?.forEach { type ->
                            adaptiveConfig.toAdaptiveConfiguration()?.let{
                                adaptiveConfigurationMap[MediaStream.StreamType.fromValue(type.lowercase())] = it
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun loadAdaptiveConfigurationFromCache() {
        withContext(Dispatchers.IO) {
            // Reads the JSON that a successful fetch stored; if nothing has been stored yet, the
            // adaptive map stays as it is.
            val storedConfig = KeyValueStoreRegistry.getInstance(context).getString(CACHE_GROUP, ADAPTIVE_CONFIGURATION_KEY)
            if (storedConfig != null) {
                val gson = GsonBuilder().create()
                // A null list was serialized by Gson as "null", which parses back to null here and
                // skips the apply step.
                val adaptiveConfigurations: List<WsAdaptiveConfiguration>? = gson.fromJson(storedConfig, AdaptiveConfigurationListType().getType())
                if (adaptiveConfigurations != null) {
                    // The device id is hashed the same way as in loadTuningConfig, and a missing
                    // id becomes "0", so cached and fetched entries are filtered alike.
                    val deviceId = Device2.getDeviceIdOrNull(context)
                    applyAdaptiveConfigurations(adaptiveConfigurations, (deviceId?.hashCode() ?: 0).toString())
                }
            }
        }
    }

    /**
     * Unlike the map rebuilds, nothing is cleared: a null, non-matching or unconvertible
     * configuration keeps the previous value.
     */
    private fun applyAntiFastForwardConfiguration(configuration: WsAntiFastForwardConfiguration?, deviceId: String) {
        // A null configuration passes the repartition check, because a null key list matches, and
        // is then stopped by the null test.
        if (matchesRepartitionKey(configuration?.repartitionKey, deviceId) && configuration != null) {
            configuration.toAntiFastForwardConfiguration()?.let {
                antiFastForwardConfiguration = it
            }
        }
    }

    private suspend fun loadAntiFastForwardConfigurationFromCache() {
        withContext(Dispatchers.IO) {
            val storedConfig = KeyValueStoreRegistry.getInstance(context).getString(CACHE_GROUP, ANTI_FAST_FORWARD_CONFIGURATION_KEY)

            if (storedConfig != null) {
                val gson = GsonBuilder().create()
                // Parsed with the single-object token, because this key holds one configuration
                // rather than a list.
                val configuration: WsAntiFastForwardConfiguration? = gson.fromJson(storedConfig, AntiFastForwardConfigurationType().getType())
                if (configuration != null) {
                    val deviceId = Device2.getDeviceIdOrNull(context)
                    applyAntiFastForwardConfiguration(configuration, (deviceId?.hashCode() ?: 0).toString())
                }
            }
        }
    }

    private suspend fun loadLoadControlConfigurationFromCache() {
        withContext(Dispatchers.IO) {
            val storedConfig = KeyValueStoreRegistry.getInstance(context).getString(CACHE_GROUP, LOAD_CONTROL_CONFIGURATION_KEY)

            if (storedConfig != null) {
                val gson = GsonBuilder().create()
                val loadControlConfigurations: List<WsLoadControlConfiguration>? = gson.fromJson(storedConfig, LoadControlConfigurationListType().getType())
                if (loadControlConfigurations != null) {
                    val deviceId = Device2.getDeviceIdOrNull(context)
                    applyLoadControlConfigurations(loadControlConfigurations, (deviceId?.hashCode() ?: 0).toString())
                }
            }
        }
    }

    /**
     * Mirrors applyAdaptiveConfigurations for load control, using repartitionKeyList and typeList
     * under loadControlLock.
     */
    private fun applyLoadControlConfigurations(loadControlConfigurations: List<WsLoadControlConfiguration>?, deviceId: String) {
        synchronized(loadControlLock) {
            loadControlConfigurationMap.clear()

            if (loadControlConfigurations != null) {
                for (loadControlConfig in loadControlConfigurations) {
                    if(matchesRepartitionKey(loadControlConfig.repartitionKeyList, deviceId)) {
                        loadControlConfig.typeList?.forEach { type ->
                            loadControlConfig.toLoadControlConfiguration()?.let{
                                loadControlConfigurationMap[MediaStream.StreamType.fromValue(type.lowercase())] = it
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * preventCachingUsage is true only when called from refreshIfExpired, which forces a refetch
     * of the URL already held.
     */
    private fun loadTuningConfig(url: String?, preventCachingUsage: Boolean) {
        // An empty URL wipes all three settings, so every getter returns DEFAULT.
        if (url == null || url.isEmpty()) {
            // Clear configurations if URL is null or empty
            adaptiveConfigurationMap.clear()
            loadControlConfigurationMap.clear()
            antiFastForwardConfiguration = null
            return
        }

        // Repeated emissions of the current URL are ignored unless the refetch is forced.
        if (tuningUrl == url && !preventCachingUsage) {
            return
        }

        // Recorded before the fetch result is known, so a later emission of the same URL is
        // skipped even if this fetch fails.
        tuningUrl = url

        CoroutineScope(Dispatchers.IO).launch {
            // The fetch runs on the IO dispatcher, so the caller returns at once and the getters
            // keep serving the old values until it completes.
            val result = wsClient.fetchTuningManagerConf(url)
            when (result) {
                is DataResult.Failure -> {
                    // Handle error silently, keep existing cached values
                }
                is DataResult.Success -> {
                    // All three lists are filtered against the same device id hash string.
                    val deviceId = Device2.getDeviceIdOrNull(context)

                    val response = result.result
                    // Apply configurations with repartition filtering
                    applyAdaptiveConfigurations(response.adaptiveConfigurationList, (deviceId?.hashCode() ?: 0).toString())
                    applyLoadControlConfigurations(response.loadControlConfigurationList, (deviceId?.hashCode() ?: 0).toString())
                    applyAntiFastForwardConfiguration(response.antiFastForwardConfigurationSun, (deviceId?.hashCode() ?: 0).toString())

                    // Update last update time
                    lastUpdateTime = System.currentTimeMillis()

                    // Cache in KeyValueStore
                    val keyValueStore = KeyValueStoreRegistry.getInstance(context)
                    // The raw, unfiltered lists are stored, so filtering runs again on each cache
                    // load; the group literal equals CACHE_GROUP.
                    keyValueStore.putString("player-tuning-manager", ADAPTIVE_CONFIGURATION_KEY, GsonBuilder().create().toJson(response.adaptiveConfigurationList))
                    keyValueStore.putString("player-tuning-manager", LOAD_CONTROL_CONFIGURATION_KEY, GsonBuilder().create().toJson(response.loadControlConfigurationList))
                    keyValueStore.putString("player-tuning-manager", ANTI_FAST_FORWARD_CONFIGURATION_KEY, GsonBuilder().create().toJson(response.antiFastForwardConfigurationSun))
                }
            }
            // Reset after both success and failure, so a failed forced refresh can be retried on a
            // later expired read.
            fetchInProgress.set(false)
        }
    }

    private fun refreshIfExpired() {
        val url = tuningUrl
        // Without a URL there is nothing to refresh.
        if (url.isNullOrEmpty()) return

        val currentLastUpdate = lastUpdateTime ?: return
        val currentTime = System.currentTimeMillis()
        // CACHE_DURATION_MS is 21,600,000. With a last update at 1,000,000 ms, the data counts as
        // expired from 22,600,001 ms, since the test is strictly greater.
        val expired = currentTime - (currentLastUpdate as Long) > CACHE_DURATION_MS

        if (expired && !fetchInProgress.get()) {
            fetchInProgress.set(true)
            // Forced refetch of the same URL. It runs in the background, so the getter that
            // triggered it still returns the old values.
            loadTuningConfig(url, true)
        }
    }

    /**
     * A null stream, a null stream type or a type missing from the map all yield
     * AdaptiveConfiguration.DEFAULT.
     */
    override fun getAdaptiveConfiguration(mediaStream: MediaStream?): AdaptiveConfiguration {
        refreshIfExpired()

        val currentAdaptiveConfig: AdaptiveConfiguration?
        val streamType: MediaStream.StreamType? = mediaStream?.streamType
        if (streamType != null){
            currentAdaptiveConfig = this.adaptiveConfigurationMap[streamType]
        } else {
            currentAdaptiveConfig = null
        }
        return currentAdaptiveConfig ?: AdaptiveConfiguration.DEFAULT
    }

    /**
     * Returns the last applied setting, which is kept across fetches that carry none, or DEFAULT
     * if none was ever applied.
     */
    override fun getAntiFastForwardConfiguration(): AntiFastForwardConfiguration {
        refreshIfExpired()

        return antiFastForwardConfiguration ?: AntiFastForwardConfiguration.DEFAULT
    }

    /**
     * Uses the same lookup and fallback as getAdaptiveConfiguration, against the load-control map.
     */
    override fun getLoadControlConfiguration(mediaStream: MediaStream?): LoadControlConfiguration {
        refreshIfExpired()

        val currentLoadControlConfig: LoadControlConfiguration?
        val streamType = mediaStream?.streamType
        if (streamType != null) {
            currentLoadControlConfig = this.loadControlConfigurationMap.get(streamType)
        } else {
            currentLoadControlConfig = null
        }
        return currentLoadControlConfig ?: LoadControlConfiguration.DEFAULT
    }

    /**
     * These TypeToken subclasses keep the generic type at runtime, so Gson can build typed
     * elements from the stored JSON.
     */
    private class AdaptiveConfigurationListType : TypeToken<List<WsAdaptiveConfiguration?>?>() {
    }

    private class AntiFastForwardConfigurationType : TypeToken<WsAntiFastForwardConfiguration?>() {
    }

    private class LoadControlConfigurationListType : TypeToken<List<WsLoadControlConfiguration?>?>() {
    }

    /**
     * Bridges the repository flow to loadTuningConfig; a null emission is ignored, so it neither
     * clears nor changes the current settings.
     */
    private class TuningUrlCollector(private val manager: SunTuningManagerImpl) : FlowCollector<String?> {
        override suspend fun emit(tuningUrl: String?) {
            if (tuningUrl != null){
                manager.loadTuningConfig(tuningUrl, false)
            }
        }

    }
}
