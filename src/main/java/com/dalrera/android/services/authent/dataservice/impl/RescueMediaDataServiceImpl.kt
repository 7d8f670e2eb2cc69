/*
 * Implements RescueService by passing an account's rescue-media change to RescueWsProvider. The
 * web-service call runs on an injectable coroutine context instead of the caller's.
 */
package com.dalrera.android.services.authent.dataservice.impl

import com.dalrera.android.services.authent.dataservice.RescueService
import com.dalrera.android.services.authent.model.RescueError
import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.authent.ws.rescue.RescueWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The constructor is internal, so only this module can create the service. dispatcherIO defaults
 * to Dispatchers.IO and sets where every provider call runs.
 */
class RescueMediaDataServiceImpl internal constructor(
    private val wsProvider: RescueWsProvider,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : RescueService {

    companion object {
        private val LOG: Logger =
            LoggerFactory.getLogger(RescueMediaDataServiceImpl::class.java)
    }

    override suspend fun rescueAccount(
        login: String,
        rescueMedia: RescueMedia,
        rescueValue: String
    ): DataResult<Unit, DataError<RescueError>> =
        withContext(dispatcherIO) {
            // The provider's DataResult is returned unchanged: Unit on success, or a
            // DataError<RescueError>, with no mapping or logging here.
            wsProvider.modifyRescueMedia(login, rescueMedia, rescueValue)
        }
}
