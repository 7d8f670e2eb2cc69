package com.dalrera.android.services.core.dataservice.impl

import androidx.lifecycle.MutableLiveData
import app.resources6.DalreraServicesCoreCallback
import app.service.DataService
import app.service.DeviceProvider
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.slf4j.LoggerFactory

internal class SunDataServiceImpl constructor(
    private val preferences: DalreraServicesCoreCallback,
    private val deviceProvider: () -> DeviceProvider,
    private val configProvider: () -> PushRegistry,
    private val databaseProvider: () -> SunDatabaseProvider,
    private val repositoryProvider: () -> IdentityRepository,
    private val coroutineContext: CoroutineContext,
    private val checkTimeLiveData: MutableLiveData<CheckTimeData>,
    private val refreshMutex: Mutex,
    private val mutex: Mutex
) : DataService, TrustedTimeRepository {

    companion object {

        private val LOG = LoggerFactory.getLogger(SunDataServiceImpl::class.java)

        private const val SCHEMA_VERSION = 1

        /**
         * 30 * 60 = 1800 seconds, i.e. 30 minutes.
         */
        private const val DEFAULT_THROTTLE_SECONDS = 30 * 60

        private const val MAX_BATCH_SIZE = 100
    }

    private suspend fun refreshCustomerInfoV2IfNeeded() {

        // Held for the whole check so concurrent refreshes can't read the same timestamps and both
        // send; a second caller waits, then sees the updated state.
        refreshMutex.withLock {

            val requestConfiguration = loadRequestConfiguration()

            // Have we spoofed our device id since we last sent our contextual information?
            val deviceIdSpoofed = requestConfiguration.deviceIdSendByCustomerInfoRaw != (deviceProvider().getDeviceId2(true)
                    ?: "")

            // Has information change to dynamic values of our identities since we last sent
            // our contextual information?
            val identitiesUpdated =
                requestConfiguration.identitiesChangedTimestampRaw > requestConfiguration.customerInfoTimestampRaw

            // Has there be a consents change since we last sent our contextual information
            val consentsUpdated =
                requestConfiguration.consentsChangedTimestampRaw > requestConfiguration.customerInfoTimestampRaw

            // Is it time to resend contextual information?
            if (preferences.isOptedOut()) {
                // Any one change triggers a single send. A null device id is compared as an empty
                // string, so a stored empty value with no current id counts as unchanged.
                if (consentsUpdated || deviceIdSpoofed || identitiesUpdated) {
                    sendCustomerInfo()
                }

            } else {
                if (consentsUpdated) {

                    // was data have been sent to sun ? if not no more thing to do
                    if (requestConfiguration.customerInfoActionRaw == 1) {
                        // Leaves only the withLock block, so the mutex is still released.
                        return@withLock

                    } else {
                        sendCustomerInfoDelete()
                    }
                }
            }
        }
    }

    private fun refreshCustomerInfoV2IfNeededAsync() {
        // Adding NonCancellable replaces any Job in coroutineContext, so cancelling that job
        // doesn't stop a refresh already launched.
        val sunCoroutineScope = CoroutineScope(coroutineContext + NonCancellable)

        sunCoroutineScope.launch {
            refreshCustomerInfoV2IfNeeded()
        }
    }
}
