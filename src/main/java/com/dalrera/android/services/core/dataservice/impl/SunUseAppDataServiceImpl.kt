/*
 * Sends a "use app" report to a web service. fetchUseApp reads a minimal device record and the
 * application record from providers that the constructor lambdas supply on each call, then passes
 * both to a lazily built SunUseAppWsProvider and returns that provider's DataResult. All of this
 * runs on dispatcherIO, which defaults to Dispatchers.IO and can be replaced by the caller.
 * launchUseApp starts fetchUseApp in a new scope and ignores its result.
 */
package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import app.common.AppSettings
import app.resources6.DalreraServicesCoreCallback
import app.resources6.SecurityTokenCallback
import app.service.ApplicationProvider
import app.service.DeviceProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.core.ws.SunUseAppWsProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

internal class SunUseAppDataServiceImpl constructor(
    private val applicationSettings: AppSettings,
    private val callback: DalreraServicesCoreCallback,
    private val securityToken: SecurityTokenCallback,
    private val deviceDataService: () -> DeviceProvider,
    private val applicationDataService: () -> ApplicationProvider,
    private val eventRepository: () -> ReportSink,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    companion object {

        private val logger = LoggerFactory.getLogger(SunUseAppDataServiceImpl::class.java)
    }

    /**
     * Built on first use, so the settings, callback, token and event repository are only handed to
     * the web service provider when the first fetch runs; Kotlin's default lazy also makes that
     * first build synchronized across threads.
     */
    private val wsService by lazy {
        SunUseAppWsProvider(
            dalreraApplicationSettings = applicationSettings,
            dalreraServicesCoreCallback = callback,
            securityToken = securityToken,
            getEventDataService = eventRepository
        )
    }

    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    suspend fun fetchUseApp(): DataResult<Unit, DataError<Unit>> {

        // Switching to dispatcherIO here is what lets callers on any thread use this suspend
        // function, as @AnyThread declares.
        return withContext(dispatcherIO) {

            // The provider lambdas are invoked on every fetch, so each call uses whatever provider
            // instance they return at that moment.
            val device = deviceDataService().loadMinimalDevice(true)
            val application = applicationDataService().getApplication()
            return@withContext wsService.fetchUseApp(device, application)
        }
    }

    fun launchUseApp(): Job {
        // The fresh scope has NonCancellable in its context, so this coroutine is not tied to any
        // caller's job. Only the Job is returned: the DataResult is dropped, and nothing here
        // passes a thrown exception back to the caller.
        return CoroutineScope(dispatcherIO + NonCancellable).launch {
            fetchUseApp()
        }
    }
}
