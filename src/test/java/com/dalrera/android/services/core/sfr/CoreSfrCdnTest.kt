package com.dalrera.android.services.core.sfr

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.common.AppSettings
import app.resources9.ResourceIds
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.core.sfr.ui.settings.WebViewSettingsFragment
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

/**
 * The settings web view without the CDN document: DalreraCoreSfr built as RmcSportApplication
 * builds it, but outside the app's start the core CDN address (a hidden constant) answers no
 * server, so the more_info.json fetch fails, is reported to the app, and the page shows the error
 * text. The fetch against the stand-in CDN runs from the TV app's start (TvCoreCdnTest).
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
