package com.dalrera.android.services.privacy

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.common.AppSettings
import app.endpoint.ServerEndpoint
import app.endpoints.ServiceEndpoints
import app.lock.LockService
import app.resources7.DalreraPrivacy
import app.resources7.PrivacyConfig
import app.resources7.ResourceIds
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.GroupLockStatus
import com.dalrera.android.services.common.api.data.LockResponse
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ui.LabelListener
import com.dalrera.android.services.privacy.ui.xml.PrivacyBackgroundFragment
import com.dalrera.android.services.privacy.ui.xml.PrivacyDialogFragment
import com.dalrera.android.services.privacy.ui.xml.PrivacyItemListFragment
import consent.ConsentRepositoryLocator
import delegates.ProxyResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import privacy.consent.loadFirstLayer
import privacy.consent.loadManageChoices
import services.privacy.api.PrivacyDependencies
import services.privacy.api.PrivacyRefresher
import stubs.server.BackendServer
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Base64

/**
 * The consent screens as a host joins the privacy library: DalreraPrivacy built as
 * RmcSportApplication builds it, PrivacyBackgroundFragment added to a host screen, the consent
 * dialog shown with the questions of the privacy opt-in service, answered, and the item list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConsentDialogTest {

    /** A host screen as the privacy library asks for one: it opens the labels' links. */
    class ConsentHost : FragmentActivity(), LabelListener {
        val opened = mutableListOf<String>()
        override fun onLabelClick(clickedLabel: String) {
            opened += clickedLabel
        }
    }

    private lateinit var server: BackendServer
    private lateinit var base: String
    private val user = PrivacySession("sport.demo@example.test", "Sport demo")

    @Before
    fun start() {
        server = BackendServer()
        base = server.start(0)
        val app = RuntimeEnvironment.getApplication()
        val token = casToken("sport.demo@example.test", "Sport-2024")
        val endpoints = object : ServiceEndpoints by ProxyResult() {
            override fun getSelfCareEndpoint() = ServerEndpoint(base)
        }
        val dependencies = object : PrivacyDependencies {
            override fun getRepository(): ReportSink = object : ReportSink {}
            override fun getHttpClient(): OkHttpClient = OkHttpClient()
            override fun getRemoteRepository(): DataRepository = answering(DataRepository::class.java)
            override suspend fun fetchPolicyText(session: PrivacySession): String = token
            override fun getDispatchers(): LockService = answering(LockService::class.java)
        }
        val settings = AppSettings.builder()
            .setContext(app)
            .setLimit(AppSettings.DEFAULT_LIMIT)
            .setXmsInjector(XmsServices(app, XmsInjectorConfig()))
            .setSetupDataService(endpoints)
            .build()
        DalreraPrivacy.builder()
            .setSettings(settings)
            .setConfig(PrivacyConfig("APPLI_RMC_SPORT_CNIL", 1440L, forceOptinAllAndOptOutDialogInDebug = false))
            .setCallback(dependencies)
            .setListener(object : PrivacyRefresher {
                override suspend fun refresh(force: Boolean) {}
            })
            .build()
    }

    @After
    fun stop() {
        server.stop()
    }

    /** No remote configuration values, and a lock that is always granted. */
    private fun <T> answering(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.returnType) {
                LockResponse::class.java -> LockResponse(true)
                GroupLockStatus::class.java -> GroupLockStatus.Builder().free().build()
                else -> null
            }
        }
    )

    private fun casToken(login: String, password: String): String {
        val basic = Base64.getEncoder().encodeToString("$login:$password".toByteArray())
        val request = Request.Builder().url("${base}cas/services/rest/2.0/createToken.json")
            .header("Authorization", "Basic $basic").build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JSONObject(body).getJSONObject("createToken").getString("token")
    }

    private fun <T : DialogFragment> awaitDialog(host: ConsentHost, tag: String): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            @Suppress("UNCHECKED_CAST")
            val dialog = host.supportFragmentManager.findFragmentByTag(tag) as T?
            if (dialog?.view != null) return dialog
            Thread.sleep(50)
        }
        throw AssertionError("no $tag shown")
    }

    private fun showConsent(): ConsentHost {
        val host = Robolectric.buildActivity(ConsentHost::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(PrivacyBackgroundFragment.newInstance(user, "RMC Sport"), "privacy_background")
            .commitNow()
        return host
    }

    @Test
    fun consentDialogShowsTheQuestionsAndAcceptingAnswersThem() {
        val host = showConsent()
        val dialog = awaitDialog<PrivacyDialogFragment>(host, PrivacyDialogFragment.DIALOG_TAG)
        val view = dialog.requireView()
        assertTrue(view.findViewById<TextView>(ResourceIds.PrimaryIds.privacyHeadline).text.isNotEmpty())
        assertEquals("Sport demo", view.findViewById<TextView>(ResourceIds.PrimaryIds.privacyPseudo).text.toString())

        view.findViewById<TextView>(ResourceIds.PrimaryIds.privacyBtnAccept).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val asked = loadFirstLayer().privacyPurposeList.map { it.typeConsent }.toSet()
        var accepted = emptySet<String?>()
        repeat(50) {
            if (accepted != asked) {
                val result = runBlocking { ConsentRepositoryLocator.get().getPrivacy(user, null, true, 0L) }
                accepted = (result as DataResult.Success<PrivacyDataResponse>).result.privacyPurposeList
                    .filter { it.currentValue }.map { it.typeConsent }.toSet()
                if (accepted != asked) Thread.sleep(100)
            }
        }
        assertEquals("the opt-in service holds every asked consent as accepted", asked, accepted)
        assertTrue(dialog.isRemoving || dialog.dialog?.isShowing != true)
    }

    @Test
    fun consentDetailsOpenTheItemListWithOneRowPerQuestion() {
        val host = showConsent()
        val dialog = awaitDialog<PrivacyDialogFragment>(host, PrivacyDialogFragment.DIALOG_TAG)
        dialog.requireView().findViewById<TextView>(ResourceIds.PrimaryIds.privacyBtnConsentDetails).performClick()

        val list = awaitDialog<PrivacyItemListFragment>(host, PrivacyItemListFragment.TAG_DIALOG)
        val rows = list.requireView().findViewById<android.widget.LinearLayout>(ResourceIds.PrimaryIds.privacyItemlistConsentsWrapper)
        assertEquals(loadManageChoices().privacyPurposeList.size, rows.childCount)
    }
}
