package com.dalrera.android.sport.common.dataservice

import com.dalrera.android.services.common.api.repository.DataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * App-wide sport settings read from the remote configuration of the core services: the runtime
 * flags of the live services and whether the crash, analytics and messaging SDKs may collect.
 */
class SportDataService(private val getRepository: () -> DataRepository) : SportRuntimeConfig {

    companion object {
        private val LOG = LoggerFactory.getLogger(SportDataService::class.java)

        private const val KEY_VERIFY_ACCESS = "enableVerifyAccess"
        private const val KEY_FORCE_HD_STREAMS = "forceHdStreams"
    }

    @Volatile
    override var isLiveSessionEnabled: Boolean = true
        private set

    @Volatile
    override var isHdStreamForced: Boolean = true
        private set

    /** Follows the remote values of the runtime flags. */
    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            getRepository().observeConfigurationValueForKey(KEY_VERIFY_ACCESS, isLiveSessionEnabled.toString()).collect {
                isLiveSessionEnabled = it.toBoolean()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            getRepository().observeConfigurationValueForKey(KEY_FORCE_HD_STREAMS, isHdStreamForced.toString()).collect {
                isHdStreamForced = it.toBoolean()
            }
        }
    }

    /** Crash reports are sent only with the user's diagnostics consent. */
    suspend fun isCrashReportingEnabled(): Boolean = getRepository().isActive() == true

    /** Analytics are collected only with the user's diagnostics consent. */
    suspend fun isAnalyticsEnabled(): Boolean = getRepository().isActive() == true

    /** Push messaging follows the core services' own switch. */
    suspend fun isMessagingEnabled(): Boolean = getRepository().isEnabled()
}
