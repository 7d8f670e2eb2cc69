package com.dalrera.android.services.core.ui.config.remote_status

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import app.common.AppSettings
import app.endpoint.ServerEndpoint
import app.endpoints.ServiceEndpoints
import app.resources6.DalreraServices
import app.resources6.DalreraServicesCoreCallback
import app.resources6.DalreraServicesCoreConfig
import app.resources6.SecurityTokenCallback
import app.resources2.ResourceIds.StringIds
import com.dalrera.android.services.common.api.data.Status
import com.dalrera.android.services.common.api.data.StatusAction
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import delegates.ProxyResult
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices

/**
 * Remote status as the core library gives it: the Sun core answers the app's first fetch of its
 * configuration with a mandatory upgrade, the library stores it, and the status screen hosted by
 * an activity shows it; refusing the upgrade ends the activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalrera.android.services.core.util"])
class RemoteStatusTest {

    private lateinit var server: BackendServer

    @After
    fun stop() {
        server.stop()
    }

    /** The stand-in server's data, with a mandatory upgrade as the Sun core action. */
    private fun dataWithMandatoryUpgrade(): Path {
        val dir = Files.createTempDirectory("server-data")
        Files.list(Path.of("stubs/server-data")).use { files -> files.forEach { Files.copy(it, dir.resolve(it.fileName)) } }
        val core = JsonParser.parseString(Files.readString(dir.resolve("core.json"))).asJsonObject
        core.add("action", JsonObject().apply {
            addProperty("action", "MUST_UPGRADE")
            addProperty("count", 0)
            addProperty("message", "Maintenance: update required")
        })
        Files.writeString(dir.resolve("core.json"), core.toString())
        return dir
    }

    @Test
    fun mandatoryUpgradeFromTheSunCoreIsShownAndRefusingItEndsTheActivity() {
        server = BackendServer(dataWithMandatoryUpgrade())
        val base = server.start(0)
        val app = RuntimeEnvironment.getApplication()
        // The manifest's startup provider sets up WorkManager, as on a device.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val endpoints = object : ServiceEndpoints by ProxyResult() {
            override fun getSunBaseProdEndpoint() = ServerEndpoint(base)
        }
        val settings = AppSettings.builder()
            .setContext(app)
            .setLimit(AppSettings.DEFAULT_LIMIT)
            .setXmsInjector(XmsServices(app, XmsInjectorConfig()))
            .setSetupDataService(endpoints)
            .build()
        DalreraServices.createBuilder()
            .setDalreraApplicationSettings(settings)
            .setSecurityTokenCallback(object : SecurityTokenCallback {
                override fun getTokenKey() = "sport-tv"
                override fun getTokenVersion() = "1"
            })
            .setConfig(DalreraServicesCoreConfig(remoteConfigDefaultsMap = mutableMapOf(Pair("sunCoreWsVersion", "2"))))
            .setCallback(object : DalreraServicesCoreCallback {
                override val httpClient: OkHttpClient = OkHttpClient()
                override suspend fun isRestricted() = true
                override suspend fun isOptedIn() = true
                override suspend fun isConsentGiven() = true
                override suspend fun isConnected() = true
            })
            .build()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // The first activity start fetches the configuration; the status it stores is shown by the
        // status screen of the next activity.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val configuration = CoreDataServiceInjector.getInstance().dataProvider
        var status: Status? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (status == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            status = runBlocking { configuration.getStatus() }
            Thread.sleep(100)
        }
        assertEquals(StatusAction.ACTION_UPGRADE_MODE_MANDATORY, status?.action)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(RemoteStatusBackgroundFragment.newInstance(), "remote_status")
            .commitNow()

        var dialog: DialogFragment? = null
        while (dialog == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = activity.supportFragmentManager.findFragmentByTag("dalrera_status_dialog") as DialogFragment?
            Thread.sleep(100)
        }
        assertNotNull(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        val view: View = dialog!!.requireView()
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(view)
        assertTrue(texts.toString(), "Maintenance: update required" in texts)
        assertEquals(false, dialog.isCancelable)

        val quit = app.getString(StringIds.b2)
        val buttons = mutableListOf<Button>()
        fun buttons(v: View) {
            if (v is Button) buttons += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { buttons(v.getChildAt(it)) }
        }
        buttons(view)
        buttons.first { it.text.toString() == quit }.performClick()
        assertTrue(activity.isFinishing)
    }
}
