package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import app.database.entity.RequestConfigurationEntity
import app.service.ServiceListener
import service.ServiceManager
import config.SunConfig
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.repository.CommonRepository
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.core.database.dao.IdentityDao
import com.dalrera.android.services.core.database.dao.WsDao
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.ws.model.UpdateAppWsModel
import converter2.WsModelConverter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class SunDataServiceImpl(
    private val config: SunConfig,
    private val serviceManager: () -> ServiceManager,
    private val coreDataService: () -> CoreDataService,
    private val commonRepository: () -> CommonRepository,
    private val coroutineContext: CoroutineContext
) : ServiceListener, TrustedTimeRepository {

    private val checkTimeData: MutableLiveData<CheckTimeData> = MutableLiveData()

    private val updateMutex: Mutex = Mutex()

    private val timeMutex: Mutex = Mutex()

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(SunDataServiceImpl::class.java)

        // 1800 seconds is 30 minutes.
        private const val DEFAULT_THROTTLE_SECONDS = 1800

        private const val MAX_BATCH_SIZE = 100

        private const val TIMEOUT_MS = 5000L

        private const val DEFAULT_TIMEOUT_MS = 2000

    }

    /**
     * Handle Update transaction
     *
     * @param identityDao          identity dao
     * @param serviceManagementDao service management dao
     * @param updateAppWsModel     update app result
     * @param device               current device
     * @param requestTimestamp     request timestamp
     */
    @WorkerThread
    private suspend fun updateTransaction(identityDao: IdentityDao, serviceManagementDao: WsDao, updateAppWsModel: UpdateAppWsModel, device: Device, requestTimestamp: Long) {
        // Identities in category 0 are removed before the new result is stored.
        identityDao.deleteIdentitiesByCategory(0)
        val wsResult = WsModelConverter.toUpdateAppRequest(updateAppWsModel)
        serviceManagementDao.insertWsResult(wsResult)

        // The stored configuration is reused if present, otherwise a fresh entity is built, so
        // only one row is written back.
        val requestConfiguration = (serviceManagementDao.getRequestConfiguration() ?: RequestConfigurationEntity())
            .also {
                // Both upload timestamps get the same request time.
                it.identitiesUploadedTimestamp = requestTimestamp
                it.pushConfigurationUploadedTimestamp = requestTimestamp
                // A null device id is stored as an empty string.
                it.deviceId = device.id ?: ""
                clearDeviceFields(it)
            }
        serviceManagementDao.insertRequestConfiguration(requestConfiguration)
    }

    // True when the configured SUN core web service version is 2
    private suspend fun useSunV2(): Boolean {
        // NonCancellable lets the version lookup finish even if the caller is cancelled midway,
        // and it runs on the injected coroutineContext.
        return withContext(coroutineContext + NonCancellable) {
            // A missing or non-numeric value yields null here, so anything other than exactly 2
            // selects version 1.
            consentProvider().getString("sunCoreWsVersion", "1")?.toIntOrNull() == 2
        }
    }
}
