package com.dalrera.android.services.privacy

import android.app.Application
import app.common.AppSettings
import app.endpoint.ServerEndpoint
import app.endpoints.ServiceEndpoints
import app.lock.LockService
import app.resources7.DalreraPrivacy
import app.resources7.PrivacyConfig
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacySession
import consent.ConsentRepositoryLocator
import delegates.ProxyResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import services.privacy.api.PrivacyDependencies
import services.privacy.api.PrivacyRefresher
import stubs.server.BackendServer
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices
import java.util.Base64
import java.util.concurrent.TimeUnit

/**
 * The opt-in job as the TV app joins the privacy library: DalreraPrivacy built as RmcSportApplication
 * builds it, the consent questions fetched for the signed-in user, answered, and fetched again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyOptInTest {

    private lateinit var server: BackendServer
    private lateinit var base: String

    @Before
    fun start() {
        server = BackendServer()
        base = server.start(0)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun casToken(login: String, password: String): String {
        val basic = Base64.getEncoder().encodeToString("$login:$password".toByteArray())
        val request = Request.Builder().url("${base}cas/services/rest/2.0/createToken.json")
            .header("Authorization", "Basic $basic").build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JSONObject(body).getJSONObject("createToken").getString("token")
    }

    @Test
    fun consentQuestionsAreShownUntilAnsweredThenKeepTheAnswers() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val token = casToken("sport.demo@example.test", "Sport-2024")
        val refreshes = mutableListOf<Boolean>()
        val endpoints = object : ServiceEndpoints by ProxyResult() {
            override fun getSelfCareEndpoint() = ServerEndpoint(base)
        }
        val dependencies = object : PrivacyDependencies {
            override fun getRepository(): ReportSink = object : ReportSink {}
            override fun getHttpClient(): OkHttpClient = OkHttpClient()
            override fun getRemoteRepository(): DataRepository = throw UnsupportedOperationException("no remote config here")
            override suspend fun fetchPolicyText(session: PrivacySession): String = token
            override fun getDispatchers(): LockService = throw UnsupportedOperationException("no lock service here")
        }
        val listener = object : PrivacyRefresher {
            override suspend fun refresh(force: Boolean) {
                refreshes += force
            }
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
            .setListener(listener)
            .build()

        val consent = ConsentRepositoryLocator.get()
        val user = PrivacySession("sport.demo@example.test")
        val delay = TimeUnit.MINUTES.toMillis(1440L)

        val first = consent.getPrivacy(user, null, false, delay)
        assertTrue(first.toString(), first is DataResult.Success)
        val questions = (first as DataResult.Success<PrivacyDataResponse>).result
        assertTrue(questions.isDisplay)
        assertEquals(7, questions.privacyPurposeList.size)

        val answer = PrivacyDataAnswer(questions.privacyPurposeList.map { it.copy(newValue = true) }.toMutableList())
        val refreshesBefore = refreshes.size
        val sent = consent.submitPrivacyAnswer(user, answer)
        assertTrue(sent.toString(), sent is DataResult.Success)
        assertEquals(refreshesBefore + 1, refreshes.size)

        val second = consent.getPrivacy(user, null, false, delay)
        val answered = (second as DataResult.Success<PrivacyDataResponse>).result
        assertFalse(answered.isDisplay)
        assertTrue(answered.privacyPurposeList.all { it.currentValue })
    }
}
