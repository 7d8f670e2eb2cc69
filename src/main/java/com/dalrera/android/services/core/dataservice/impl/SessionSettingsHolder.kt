package com.dalrera.android.services.core.dataservice.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.common.AppSettings
import com.dalrera.android.services.common.api.data.GAdId
import com.dalrera.android.services.common.api.repository.AdIdRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

/**
 * Keeps the advertising id and the user's limit-ad-tracking choice in the core database's single
 * GAdId row; tracking is limited when the id is not authorized.
 */
class SessionSettingsHolder(
    private val dalreraApplicationSettings: AppSettings,
    private val getSunDatabaseDataServiceImpl: () -> SunDatabaseProvider,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : AdIdRepository {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(SessionSettingsHolder::class.java)
    }

    override suspend fun fetchLimitAdTracking(): Boolean? =
        fetchAdId()?.let { !it.googleAdIdAuthorized }

    override suspend fun fetchAdId(): GAdId? =
        getSunDatabaseDataServiceImpl().getDatabase()?.appConfigDao()?.getGAdId()

    override fun setLimitAdTracking(limitAdTracking: Boolean) {
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            val dao = getSunDatabaseDataServiceImpl().getDatabase()?.appConfigDao() ?: return@launch
            val current = dao.getGAdId()
            dao.insertGAdId(
                current?.copy(googleAdIdAuthorized = !limitAdTracking)
                    ?: GAdId(0, googleAdIdEnabled = false, googleAdIdAuthorized = !limitAdTracking, googleAdId = null)
            )
        }
    }

    override fun getLimitAdTrackingLiveData(): LiveData<Boolean> =
        getAdIdLiveData().map { !it.googleAdIdAuthorized }

    override fun getAdIdLiveData(): LiveData<GAdId> =
        getSunDatabaseDataServiceImpl().observeDatabase().flatMapLatest { database ->
            database?.appConfigDao()?.observeGAdId() ?: flowOf()
        }.asLiveData()
}
