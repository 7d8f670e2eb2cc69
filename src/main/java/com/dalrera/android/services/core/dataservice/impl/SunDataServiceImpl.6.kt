package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.RestrictTo
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import callback.ServicesCoreCallback
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.common.security.Device2
import app.service.ApplicationProvider
import app.service.DeviceProvider
import dataservice.SunDataService
import app.service.SystemInfoProvider
import app.database.entity.RequestConfigurationEntity
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.common.AppSettings

/**
 * Providers are lambdas, so each call resolves its dependency at that moment rather than at
 * construction.
 */
internal class SunDataServiceImpl(
    // Resources
    private val resources: AppSettings,

    // Application contracts
    private val preferences: ServicesCoreCallback,

    // Providers
    private val osProvider: () -> SystemInfoProvider,
    private val deviceProvider: () -> DeviceProvider,
    private val applicationProvider: () -> ApplicationProvider,
    private val configProvider: () -> PushRegistry,
    private val repositoryProvider: () -> IdentityRepository,
    private val configProvider2: () -> DataRepository,

    // Coroutine
    private val coroutineContext: CoroutineContext,

    // Live data
    private val checkTimeLiveData: MutableLiveData<CheckTimeData>,

    // Other
    private val appContextHolder: Lazy<Any>,
    private val refreshMutex: Mutex,
    private val mutex: Mutex
) : SunDataService,
    TrustedTimeRepository {

    companion object {

        // Logger
        private val LOG: Logger = LoggerFactory.getLogger(SunDataServiceImpl::class.java)

        private const val UNKNOWN_TYPE_INTERNAL = "unknownTypeInternal"
        private const val CHECK_TIME_RANGE_TAG = "checkTimeRange"

        // Configuration
        private const val MAX_BATCH_SIZE = 100
        private const val REALTIME_THROTTLE_KEY = "enableRealtimeReportThrottleInSeconds"
        private const val DEFAULT_THROTTLE_SECONDS = 1800
    }

    /**
     * Refresh application update state
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun refreshUpdateAppIfNeeded() {
        // Fire-and-forget: the caller does not wait, and cancelling coroutineContext cancels the
        // check.
        CoroutineScope(coroutineContext).launch {
            val lastUpdateState = prepareUpdateState()

            // True when the stored device id differs from the current one. The device data then
            // has to be sent again.
            val deviceIdSpoofed = lastUpdateState.deviceIdRaw != Device2.getDeviceId(resources.context, resources.resources)
            // A change timestamp newer than the matching upload timestamp means that change has
            // not been uploaded yet.
            val identitiesToSend = lastUpdateState.identitiesChangedTimestampRaw > lastUpdateState.identitiesUploadedTimestampRaw
            val pushConfigurationToSend = lastUpdateState.pushConfigurationChangedTimestamp > lastUpdateState.pushConfigurationUploadedTimestamp
            // Consent changes are compared against the identities upload time, since consents have
            // no upload timestamp of their own.
            val consentsUpdated = lastUpdateState.consentsChangedTimestampRaw > lastUpdateState.identitiesUploadedTimestampRaw

            // Identities may be sent when a consent is granted or when there is no identity at all
            val hasIdentityConsent = preferences.isIdentityConsentGranted() ||
                    preferences.isConsentGranted() ||
                    repositoryProvider().loadIdentities().isEmpty()

            // Device changes may be sent when the consent is granted, or the identity consent with known identities
            val canSendDeviceData = preferences.isConsentGranted() ||
                    (preferences.isIdentityConsentGranted() && repositoryProvider().loadIdentities().isNotEmpty())

            // A consent change always triggers the fetch. Identity and device changes trigger it
            // only when the matching consent rule allows sending them.
            if (consentsUpdated ||
                (identitiesToSend && hasIdentityConsent) ||
                ((deviceIdSpoofed || pushConfigurationToSend) && canSendDeviceData)
            ) {
                fetchConfV2()
            }
        }
    }

    /**
     * This method sends the customer info. On success the sending is recorded in a transaction of the SunDatabase,
     * on failure a failed customer info result is stored
     * @return the database on success, Unit on failure, or null when no database is available
     */
    private suspend fun sendCustomerInfo(): Any? {
        // NonCancellable lets the request and the recording of its outcome finish even if the
        // caller is cancelled. Otherwise a request could be sent and never recorded.
        return withContext(coroutineContext + NonCancellable) {
            // Load device information
            val device = deviceProvider().loadBasicDevice2(true)

            // Time of request
            val requestTimestamp = System.currentTimeMillis()

            // Send ws to create link
            val result = getWsClient().createCustomerInfoV2Request(
                device = device,
                os = osProvider().getOs(),
                application = applicationProvider().fetchApplication(),
                network = networkProvider().loadNetwork(true),
                identities = repositoryProvider().loadIdentities()
            )
            // The configuration is reloaded inside the transaction so this read-modify-write does
            // not overwrite a version read earlier.
            if (result is DataResult.Success) {
                // With no database, nothing is recorded and the method returns null.
                databaseProvider().getDatabase()?.also { database ->
                    database.withTransaction {
                        // Load request configuration
                        val requestConfiguration = prepareUpdateState()

                        // Remember the device used for this customer info
                        requestConfiguration.setDeviceIdSendByCustomerInfo(device.id)

                        // Set request time
                        requestConfiguration.setCustomerInfoTimestamp(requestTimestamp)

                        // Update the request configuration
                        database.requestConfigurationDao().update(requestConfiguration)
                    }
                }
            } else {
                // Request failed, store the failed customer info result
                databaseProvider().getDatabase()?.wsDao()?.insert(
                    WsResultEntity.Builder(RequestType.CUSTOMER_INFO, false).build()
                )
            }
        }
    }

    /** ---------------------------------------------------------------------------------------------------------------------------------------------
     * This method update request configuration(Clear upload time stamps and device id)
     * ---------------------------------------------------------------------------------------------------------------------------------------------
     * @param requestConfiguration the request configuration to reset request for update application */
    private fun clearTimestampsAndLabel(requestConfiguration: RequestConfigurationEntity) {
        // A zero upload timestamp is older than any positive change timestamp, so the next refresh
        // treats identities and push configuration as pending. The empty device id also differs
        // from any non-empty current id.
        requestConfiguration.setIdentitiesUploadedTimestamp(0)
        requestConfiguration.setPushConfigurationUploadedTimestamp(0)
        requestConfiguration.setDeviceId("")
    }

    /**
     * This method update request configuration(Clear device fields)
     * @param requestConfiguration the request configuration to reset request for update application
     */
    private fun clearDeviceFields(requestConfiguration: RequestConfigurationEntity) {
        // Resets the customer info and push info records, so neither counts as already sent for
        // any device.
        requestConfiguration.setDeviceIdSendByCustomerInfo("")
        requestConfiguration.setCustomerInfoTimestamp(0)
        requestConfiguration.setCustomerInfoAction(0)
        requestConfiguration.setDeviceIdSendByPushInfo("")
        requestConfiguration.setPushInfoTimestamp(0)
        requestConfiguration.setPushInfoAction(0)
    }
}
