package com.dalrera.android.services.authent.ui

import android.app.Application
import app.endpoint.ServerEndpoint
import app.endpoints.ServiceEndpoints
import authentication.Authentication
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentFlavor
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.authent.dataservice.otp.OtpGenerator
import com.dalrera.android.services.authent.dataservice.otp.password.reset.ResetPasswordOtpParameter
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.ui.login.LoginRepository
import com.dalrera.android.services.authent.ui.login.OtpEvent as LoginOtpEvent
import com.dalrera.android.services.authent.ui.login.PasswordFieldViewModel
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import com.dalrera.android.services.authent.ui.otp.view.code.EnterOtpCodeScreen
import com.dalrera.android.services.authent.ui.otp.view.code.EnterOtpCodeViewModel
import com.dalrera.android.services.authent.ui.otp.view.code.OtpCodeState
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.ui.utils.UiText
import authent.ui.helper.AuthentUiErrorHelper
import com.dalrera.android.services.common.api.data.Configuration
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import android.content.Context
import app.resources8.ResourceIds
import delegates.ProxyResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import labels.Labeled
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import otpui.OtpUiState
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.resources8.DialogAction
import app.resources8.DialogListener
import com.dalrera.android.services.authent.ui.login.UserLoginScreen
import com.dalrera.android.services.common.api.data.Event
import org.robolectric.Robolectric
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import com.dalrera.android.services.authent.ui.password.reset.newpassword.NewPasswordViewModel
import com.dalrera.android.services.authent.ui.password.reset.newpassword.NewPasswordScreenData
import com.dalrera.android.services.authent.ui.password.reset.newpassword.NewPasswordState
import com.dalrera.android.services.authent.ui.password.view.RuleState
import com.dalrera.android.services.authent.ui.utils.ScreenState
import stubs.server.BackendServer
import java.time.Duration

/**
 * The sign-in library's screens' view models against the stand-in server: the OTP code entry of
 * the password reset (code sent by SMS, empty code refused, wrong code shown, right code accepted;
 * a code the user entered before, handed to the screen, submitted),
 * the new password step with its rules, and the password step of the login screen (empty password
 * refused, wrong password shown under the field, right password signs in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthentUiJobsTest {

    private lateinit var server: BackendServer
    private lateinit var base: String

    @Before
    fun start() {
        server = BackendServer()
        base = server.start(0)
        val endpoints = object : ServiceEndpoints by ProxyResult() {
            override fun getCasEndpoint() = ServerEndpoint(base, "cas")
            override fun getRmcEndpoint() = ServerEndpoint(base, "rmc")
        }
        val noConfig = object : DataRepository {
            override suspend fun loadGroupConfigurationStatValue(): String? = null
            override suspend fun loadConfigurationList(): List<Configuration> = emptyList()
            override suspend fun loadConfigurationValue(key: String, defaultValue: String?): String? = defaultValue
            override fun getCurrentConfigurationFromCache(key: String, name: String?, default: String?): String? = default
            override fun observeConfigurationValue(configurationName: String, key: String, defaultValue: String?): Flow<String?> = flowOf(defaultValue)
            override fun observeConfigurationList(): Flow<List<Configuration>> = flowOf(emptyList())
            override fun observeConfigurationValueForKey(key: String, defaultValue: String?): Flow<String?> = flowOf(defaultValue)
            override suspend fun sync(force: Boolean) = Unit
        }
        Authentication.createBuilder()
            .setServicesSetup(endpoints)
            .setConfig(
                AuthentSession(
                    RuntimeEnvironment.getApplication(),
                    CasAuthConfig(4, "sport-app-key", "sport-app-secret", "sportapp"),
                    AuthentFlavor.Other(base),
                    OtpSenderBrand.RMC
                )
            )
            .setCallback(object : AuthDataServiceDependencies {
                override fun getHttpClient(): OkHttpClient = OkHttpClient()
                override fun getRepository(): ReportSink = object : ReportSink {}
                override fun getLocalRepository(): DataRepository = noConfig
                override suspend fun fetchSessionToken(key: String): String? = null
                override suspend fun refreshToken(): String = "3.2"
                override fun getOtpService(): OtpGenerator? = null
            })
            .validateAndBuild()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun resetCodeIsSentThenEmptyAndWrongCodesAreRefusedAndTheRightOneAccepted() = runBlocking {
        val login = "second.user@example.test"
        val otp = Authentication.getInstance().passwordResetOtp
        val parameter = ResetPasswordOtpParameter(login, "Durand")
        parameter.media = (otp.getOtpMedia(parameter) as DataResult.Success).result.first()
        val viewModel = EnterOtpCodeViewModel(parameter, otp, eventRepository = { object : ReportSink {} })

        val sent = withTimeout(10_000) { viewModel.uiState.first { it is OtpUiState.Content } } as OtpUiState.Content
        assertEquals("SMS", sent.content.otpNotification.media)
        assertNull(sent.content.errorMessage)

        viewModel.validateOtpCode(parameter, "")
        val empty = (viewModel.uiState.value as OtpUiState.Content).content.errorMessage as UiText.ResourceText
        assertEquals(ResourceIds.ResIdGroupThree.emptyCodeErrorMessage, empty.resId)

        viewModel.clearError()
        viewModel.validateOtpCode(parameter, "000000x")
        val wrong = withTimeout(10_000) {
            viewModel.uiState.first { (it as OtpUiState.Content).content.errorMessage != null }
        } as OtpUiState.Content
        assertTrue(wrong.content.errorMessage != null)

        val code = server.lastOtp(login)!!
        viewModel.validateOtpCode(parameter, code)
        assertEquals(OtpEvent.ValidatedCode(code), withTimeout(10_000) { viewModel.events.first() })
    }

    @Test
    fun codeScreenOpenedWithTheCodeAlreadyEnteredSubmitsIt() {
        val login = "second.user@example.test"
        val otp = Authentication.getInstance().passwordResetOtp
        val parameter = ResetPasswordOtpParameter(login, "Durand")
        runBlocking {
            parameter.media = (otp.getOtpMedia(parameter) as DataResult.Success).result.first()
            parameter.notification = (otp.generateOtp(parameter) as DataResult.Success).result as GenerateOTPResult.OTPNotification
        }
        val code = server.lastOtp(login)!!
        val continued = mutableListOf<OtpCodeState>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AuthentUiTheme {
                EnterOtpCodeScreen(parameter, {}, { continued.add(it) }, {}, null, null, initialCode = code)
            }
        }
        // One task at a time: the button's progress indicator asks for frames without end.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (continued.isEmpty()) {
            check(System.currentTimeMillis() < end) { "the code entered before was not submitted" }
            if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(20) else looper.runOneTask()
        }
        assertEquals(listOf(OtpCodeState.OtpCode(code)), continued)
    }

    /** The login screen's repository as a host app writes it: CAS token, errors mapped by the library. */
    private val repository = object : LoginRepository {
        override suspend fun authenticate(login: String, password: String, loginValidity: LoginValidity, context: Context): DataResult<TokenResult, LoginRepository.LoginError> =
            when (val result = Authentication.getInstance().authenticationService.createToken(login, password)) {
                is DataResult.Success -> result
                is DataResult.Failure -> DataResult.Failure(
                    AuthentUiErrorHelper.toLoginState(result.error, true, loginValidity, context) { object : ReportSink {} }
                )
            }

        override suspend fun createSession(login: String, password: String, token: TokenResult.Token, context: Context) = DataResult.Success(Unit)
        override suspend fun requestOtp(otpMedia: Labeled, context: Context) = throw UnsupportedOperationException()
        override suspend fun getOtpMediaList(login: String): List<Labeled> = emptyList()
        override suspend fun resetOtp(otpMedia: Labeled) = Unit
        override suspend fun verifyOtp(otpMedia: Labeled, token: TokenResult.Token, context: Context) = throw UnsupportedOperationException()
    }

    @Test
    fun passwordStepRefusesAnEmptyPasswordShowsAWrongOneAndSignsInWithTheRightOne() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = PasswordFieldViewModel(repository)

        viewModel.submitLogin("sport.demo@example.test", "   ", LoginValidity.VALID, true, context)
        val empty = viewModel.state.value
        assertEquals(ResourceIds.ResIdGroupThree.empty_password_error, (empty.errorMessage as UiText.ResourceText).resId)
        assertEquals(false, empty.showProgress)

        viewModel.submitLogin("sport.demo@example.test", "wrong-password", LoginValidity.VALID, true, context)
        val wrong = withTimeout(10_000) { viewModel.state.first { it.errorMessage != null && !it.showProgress } }
        assertTrue(wrong.errorMessage is UiText.StringValue)

        viewModel.submitLogin("sport.demo@example.test", "Sport-2024", LoginValidity.VALID, true, context)
        val event = withTimeout(10_000) { viewModel.events.first() } as LoginOtpEvent.OnSuccess
        assertEquals("sport.demo@example.test", event.login)
        assertTrue(event.token, event.token.startsWith("cas-"))
    }

    /** Runs the main looper until [done] holds for the new password screen's state. */
    private fun NewPasswordViewModel.awaitState(done: (NewPasswordScreenData) -> Boolean): NewPasswordScreenData {
        val end = System.currentTimeMillis() + 10_000
        while (!done(stateFlow.value)) {
            check(System.currentTimeMillis() < end) { "state not reached: ${stateFlow.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return stateFlow.value
    }

    @Test
    fun newPasswordFollowsTheServerRulesAndIsSavedOnceTheCodeIsValidated() {
        val login = "second.user@example.test"
        val viewModel = NewPasswordViewModel()
        val loaded = viewModel.awaitState { it.state == ScreenState.Content && it.rules.isNotEmpty() }
        assertEquals(listOf("LONGUEUR", "CHIFFRE", "LETTRE"), loaded.rules.map { it.code })

        viewModel.updatePassword("abc")
        viewModel.updateLogin("abc")
        val weak = viewModel.awaitState { s -> s.newPasswordValue == "abc" && s.rules.any { it.state == RuleState.Validated } }
        assertEquals(listOf(RuleState.Unvalidated, RuleState.Unvalidated, RuleState.Validated), weak.rules.map { it.state })
        viewModel.submitNewPassword(login, "abc")
        val refused = viewModel.awaitState { it.errorMessage != null }
        assertEquals(ResourceIds.ResIdGroupThree.newPasswordRulesNotValidated, (refused.errorMessage as UiText.ResourceText).resId)

        runBlocking {
            val otp = Authentication.getInstance().passwordResetOtp
            val parameter = ResetPasswordOtpParameter(login, "Durand")
            parameter.media = (otp.getOtpMedia(parameter) as DataResult.Success).result.first()
            otp.generateOtp(parameter)
            assertTrue(otp.validateOtp(parameter, server.lastOtp(login)!!) is DataResult.Success)
        }
        viewModel.updatePassword("Nouveau-2025")
        viewModel.updateLogin("Nouveau-2025")
        viewModel.awaitState { s -> s.newPasswordValue == "Nouveau-2025" && s.rules.all { it.state == RuleState.Validated } }
        viewModel.submitNewPassword(login, "Nouveau-2025")
        val event = runBlocking { withTimeout(10_000) { viewModel.eventFlow.first() } }
        assertEquals(NewPasswordState.Success.INSTANCE, event)
        assertEquals("Nouveau-2025", server.password(login))
    }

    @Test
    fun loginScreenWithoutSavedLoginsOpensTheLoginField() {
        val events = mutableListOf<String>()
        val sink = object : ReportSink {
            override fun addEvent(event: Event) {
                events.add(event.key)
            }
        }
        val titles = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AuthentUiTheme {
                UserLoginScreen(
                    brandName = "RMC",
                    userName = null,
                    showLoginField = true,
                    userLoginListener = repository,
                    onSuccess = { _, _ -> },
                    onLoginHelpClicked = {},
                    onSecondaryActionClicked = null,
                    onForgetPasswordClicked = {},
                    goToFirstConnexionScreen = { _, _ -> },
                    onDefaultFooterClicked = {},
                    scaffoldCallback = object : DialogListener {
                        override fun onAction(action: DialogAction) = Unit
                        override fun showMessage(message: Int) {
                            titles.add(message)
                        }
                    },
                    dialogId = ResourceIds.string.login_title,
                    reportSinkProvider = { sink }
                )
            }
        }
        val fieldViewed = activity.getString(ResourceIds.string.login_field_text)
        val end = System.currentTimeMillis() + 10_000
        while (fieldViewed !in events) {
            check(System.currentTimeMillis() < end) { "login field not shown: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(ResourceIds.string.login_title, ResourceIds.string.login_title), titles.take(2))
    }
}
