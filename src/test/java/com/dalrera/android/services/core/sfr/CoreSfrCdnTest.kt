package com.dalrera.android.services.core.sfr

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.common.AppSettings
import app.resources9.ResourceIds
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.core.sfr.ui.settings.WebViewSettingsFragment
import com.dalrera.android.services.core.sfr.worker.CoreSfrWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The core CDN jobs as the TV app joins them: DalreraCoreSfr built as RmcSportApplication builds it,
 * its background fetch (CoreSfrWorker) and the settings web view reading more_info.json.
 * The core CDN address is a hidden constant with no override setting, so no request reaches a
 * server here: each fetch fails before sending, is reported to the app, and the screens fall back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreSfrCdnTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Services and outcomes reported to the app's sink */
    private val reports: MutableList<Pair<String, DataResult<*, *>>> = Collections.synchronizedList(mutableListOf())

    private fun buildCore() {
        val settings = AppSettings.builder()
            .setContext(app)
            .setLimit(1500)
            .setXmsInjector(XmsServices(app, XmsInjectorConfig()))
            .build()
        DalreraCoreSfr.createBuilder().setSettings(settings)
            .setConfig(CoreSfrConfig(false, true, true))
            .setCallback(object : SfrServiceConfig {
                override fun getRepositoryCallback(): ReportSink = object : ReportSink {
                    override fun <E> reportResult(report: AnalyticsReport, dataResult: DataResult<*, DataError<E>>) {
                        reports += report.serviceName to dataResult
                    }
                }

                override fun getHttpClient(): OkHttpClient = OkHttpClient()
            }).build()
    }

    private fun runWorker(input: Data): ListenableWorker.Result = runBlocking {
        val direct = Executor { it.run() }
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct, Dispatchers.IO,
            WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
            },
            { _, _, _ -> done() }, { _, _, _ -> done() }
        )
        CoreSfrWorker(app, parameters).doWork()
    }

    @Test
    fun leavingTheAppSchedulesTheFetchWhoseFailuresAreReported() {
        buildCore()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("fetch_worker").get(10, TimeUnit.SECONDS)
        assertEquals(1, scheduled.size)

        assertEquals(ListenableWorker.Result.success(), runWorker(CoreSfrWorker.createRequest(false, true, true).workSpec.input))

        val failed = reports.filter { it.second is DataResult.Failure }.map { it.first }
        assertTrue(failed.toString(), failed.containsAll(listOf("cdn_report_application_data", "cdn_report_more_info_settings")))
        runBlocking {
            assertEquals(emptyList<Any>(), SfrDataServiceProvider.getDataService().getApplications().first())
        }
    }

    @Test
    fun settingsWebViewShowsTheErrorPageWithoutTheCdnDocument() {
        buildCore()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebViewSettingsFragment().apply { withContent("cgu") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = (fragment.requireView() as ViewGroup).getChildAt(0) as WebView

        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(webView).lastLoadDataWithBaseURL == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains(app.getString(ResourceIds.string.error_page_message)))
        assertTrue(reports.any { it.first == "cdn_report_more_info_settings" && it.second is DataResult.Failure })
    }
}
