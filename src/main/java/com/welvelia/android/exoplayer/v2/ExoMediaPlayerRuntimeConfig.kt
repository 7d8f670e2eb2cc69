/*
 * Reads four player settings from a key-value configuration repository, each as a computed
 * property that calls the provider again and looks its key up in the cache on every read, so a
 * changed value is picked up without rebuilding this object. Each lookup passes the built-in
 * default as a string, and a null result or a value that fails to parse falls back to that same
 * default, so callers always get a number or a flag.
 */
package com.welvelia.android.exoplayer.v2

import com.dalrera.android.services.common.api.repository.DataRepository

/**
 * Read configuration according dynamically according the repo
 *
 * Use key value info on repo
 * - dalrera-player-live-target-offset-ms
 * - dalrera-player-live-start-offset-from-edge-ms
 * - dalrera-player-enable-cmcd
 * - dalrera-player-enable-manifest-monitor
 */
internal class ExoMediaPlayerRuntimeConfig(
    private val configurationRepositoryProvider:
        () -> DataRepository
) {

    /**
     * The two offset defaults are in milliseconds, and each key constant is the repository key
     * read by the matching getter below.
     */
    companion object {
        private const val LIVE_TARGET_OFFSET_KEY = "dalrera-player-live-target-offset-ms"
        private const val DEFAULT_LIVE_TARGET_OFFSET_MS = 18000L

        private const val LIVE_START_OFFSET_KEY = "dalrera-player-live-start-offset-from-edge-ms"
        private const val DEFAULT_LIVE_START_OFFSET_MS= 10000L

        private const val CMCD_ENABLED_KEY = "dalrera-player-enable-cmcd"
        private const val DEFAULT_CMCD_ENABLED= false

        private const val MANIFEST_MONITOR_KEY = "dalrera-player-enable-manifest-monitor"
        private const val DEFAULT_MANIFEST_MONITOR_ENABLED = true
    }


    val liveStartOffsetMs : Long get() =
        with (configurationRepositoryProvider()) {
            getCurrentConfigurationFromCache(LIVE_START_OFFSET_KEY, null, DEFAULT_LIVE_START_OFFSET_MS.toString())?.let {
                // A stored value such as "abc" makes toLong throw, so runCatching turns it into
                // null and the getter returns 10000.
                return runCatching{ it.toLong()}.getOrNull()?:DEFAULT_LIVE_START_OFFSET_MS
            }
            return DEFAULT_LIVE_START_OFFSET_MS
        }

    val liveTargetOffsetMs : Long get() =
        with (configurationRepositoryProvider()) {
            getCurrentConfigurationFromCache(LIVE_TARGET_OFFSET_KEY, null, DEFAULT_LIVE_TARGET_OFFSET_MS.toString())?.let {
                return runCatching{ it.toLong()}.getOrNull()?:DEFAULT_LIVE_TARGET_OFFSET_MS
            }
            return DEFAULT_LIVE_TARGET_OFFSET_MS
        }

    val isCmcdEnabled : Boolean get() =
        with (configurationRepositoryProvider()) {
            getCurrentConfigurationFromCache(CMCD_ENABLED_KEY, null, DEFAULT_CMCD_ENABLED.toString())?.let {
                // toBoolean reads only "true" in any letter case as true, so a stored "yes" or "1"
                // yields false rather than the default.
                return runCatching{ it.toBoolean()}.getOrNull()?:DEFAULT_CMCD_ENABLED
            }
            return DEFAULT_CMCD_ENABLED
        }

    val isManifestMonitorEnabled : Boolean get() =
        with (configurationRepositoryProvider()) {
            getCurrentConfigurationFromCache(MANIFEST_MONITOR_KEY, null, DEFAULT_MANIFEST_MONITOR_ENABLED.toString())?.let {
                return runCatching{ it.toBoolean()}.getOrNull()?:DEFAULT_MANIFEST_MONITOR_ENABLED
            }
            return DEFAULT_MANIFEST_MONITOR_ENABLED
        }

}
