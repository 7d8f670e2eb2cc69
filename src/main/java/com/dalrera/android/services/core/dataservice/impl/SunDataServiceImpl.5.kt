package com.dalrera.android.services.core.dataservice.impl

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import app.service.ServiceListener
import app.service.DeviceProvider
import app.service.ApplicationProvider
import app.common.AppSettings
import app.resources6.DalreraServicesCoreCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

internal class SunDataServiceImpl (
    private val resources: AppSettings,
    private val preferences: DalreraServicesCoreCallback,
    private val deviceProvider: () -> DeviceProvider,
    private val applicationProvider: () -> ApplicationProvider,
    private val configProvider: () -> PushRegistry,
    private val databaseProvider: () -> SunDatabaseProvider,
    private val repositoryProvider: () -> IdentityRepository,
    private val coroutineContext: CoroutineContext,
    private val checkTimeLiveData: MutableLiveData<CheckTimeData>,
    private val refreshMutex: Mutex,
    private val mutex: Mutex
) : ServiceListener, TrustedTimeRepository {

    private companion object {
        private const val REALTIME_THROTTLE_KEY = "enableRealtimeReportThrottleInSeconds"
        private const val SCHEMA_VERSION = 1
        private const val MAX_BATCH_SIZE = 100
        private const val TIMEOUT_MS = 2000
        private const val PROCESSING_TIMEOUT_MS = 5000L
    }


    //PUSH INFO V2 ---------------------------------------------------------------------------------

    /**
     * Update pushinfo v2 server if needed
     */
    private suspend fun refreshPushInfoV2IfNeeded() {
        // The lock spans reading the stored timestamps through sending, so two refreshes cannot
        // both see the same lastUploadTimestamp and send twice.
        mutex.withLock {

            // Retrieve push info configuration entity
            val requestConfiguration = getRequestConfiguration()

            // Retrieve the current targeted service data
            val device = deviceProvider().loadBasicDevice2(preferences.isOptedOut())
            // A null device id is compared as "", so it only matches a stored empty value.
            val deviceIdSpoofed =
                requestConfiguration.deviceIdSendByPushInfoRaw != device.id.orEmpty()
            // The comparison is strictly greater: a change stamped at exactly the last upload time
            // does not count as new.
            val identitiesUpdated =
                requestConfiguration.identitiesChangedTimestampRaw > requestConfiguration.lastUploadTimestamp
            val pushConfigurationUpdated =
                requestConfiguration.pushConfigurationChangedTimestamp > requestConfiguration.lastUploadTimestamp
            val identities = repositoryProvider().loadIdentities()
            val consentsUpdated =
                requestConfiguration.consentsChangedTimestampRaw > requestConfiguration.lastUploadTimestamp
            val isConsentExemptedForTargetedPush = preferences.isDebugMode()
            val areNotificationsEnabled =
                NotificationManagerCompat.from(resources.context).areNotificationsEnabled()
            val isRestricted = preferences.isRestricted()

            // Without consent, targeted data is sent as soon as one identity is known;
            // otherwise notifications must be enabled and the restriction flag set.
            val updateTargetedPushData = if (isConsentExemptedForTargetedPush) {
                // Debug mode bypasses the notification and restriction checks. One known identity
                // is then enough.
                identities.isNotEmpty()
            } else {
                areNotificationsEnabled && isRestricted
            }

            if (updateTargetedPushData) {

                // Retrieve the push token of the application
                val application = applicationProvider().loadApplication()
                // A null token becomes "" and is handled like a missing token.
                val pushToken = application.pushToken.orEmpty()

                // Preconditions:
                // - push token must be present to send targeted data
                // - we do not want to update the targeted data if nothing new has been observed
                if (pushToken.isEmpty() ||
                    (
                            !identitiesUpdated &&
                                    !deviceIdSpoofed &&
                                    !pushConfigurationUpdated &&
                                    !consentsUpdated
                            )) {
                    // The return leaves the whole function, so neither a send nor a DELETE
                    // happens. The lock is still released by withLock.
                    return
                }

                // Send pushinfo v2
                sendPushInfo(isConsentExemptedForTargetedPush)

            } else if (requestConfiguration.pushInfoAction != 1) {

                // Send a DELETE pushinfo v2 request
                sendPushInfoDelete()
            }
        }
    }

    /**
     * Run push info refresh in a new non-cancellable coroutine
     */
    private fun refreshPushInfoV2IfNeededAsync() {
        // NonCancellable keeps the refresh running when the calling job is cancelled. Each call
        // builds a fresh scope, so overlapping calls wait for each other on the mutex instead of
        // being dropped.
        CoroutineScope(coroutineContext + NonCancellable).launch {
            refreshPushInfoV2IfNeeded()
        }
    }

}
