package authentication

import android.app.Application
import app.endpoint.ServerEndpoint
import app.endpoints.ServiceEndpoints
import com.dalrera.android.services.common.api.data.Configuration
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentFlavor
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.authent.dataservice.otp.OtpGenerator
import com.dalrera.android.services.authent.dataservice.otp.password.reset.ResetPasswordOtpParameter
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.authent.model.PasswordChangeError
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import delegates.ProxyResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * Sign-in and password reset through [Authentication] as the TV app builds it (profile 4, CAS API
 * "3.2"), against the stand-in server: CAS createToken, the ASC login check that tells a wrong
 * password from an unknown login, the reset by one-time code and the change by a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationSignInTest {

    private lateinit var server: BackendServer
    private lateinit var base: String
    private var sessionToken: String? = null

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
                override suspend fun fetchSessionToken(key: String): String? = sessionToken
                override suspend fun refreshToken(): String = "3.2"
                override fun getOtpService(): OtpGenerator? = null
            })
            .validateAndBuild()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun casCode(result: DataResult<TokenResult, DataError<CasError>>): CasErrorCode? =
        ((result as DataResult.Failure).error).getErrorFromDataError()?.errorCode

    @Test
    fun rightPasswordGetsACasToken() = runBlocking {
        val result = Authentication.getInstance().authenticationService.createToken("sport.demo@example.test", "Sport-2024")
        val token = ((result as DataResult.Success).result as TokenResult.Token).token
        assertTrue(token, token.startsWith("cas-"))
    }

    @Test
    fun wrongPasswordIsRefusedAsBadPassword() = runBlocking {
        val result = Authentication.getInstance().authenticationService.createToken("sport.demo@example.test", "wrong-password")
        assertEquals(CasErrorCode.BAD_PASSWORD, casCode(result))
    }

    @Test
    fun unknownLoginIsRefusedAsBadLogin() = runBlocking {
        val result = Authentication.getInstance().authenticationService.createToken("nobody@example.test", "Sport-2024")
        assertEquals(CasErrorCode.BAD_LOGIN, casCode(result))
    }

    @Test
    fun emptyLoginIsRefusedBeforeAnyCall() = runBlocking {
        val result = Authentication.getInstance().authenticationService.createToken("", "Sport-2024")
        assertEquals(CasErrorCode.BAD_LOGIN, casCode(result))
    }

    @Test
    fun lockedAccountIsRefused() = runBlocking {
        val result = Authentication.getInstance().authenticationService.createToken("locked.user@example.test", "Locked-2024")
        assertEquals(CasErrorCode.ACCOUNT_LOCKED_EXCEPTION, casCode(result))
    }

    @Test
    fun passwordResetByOneTimeCodeThenSignInWithTheNewPassword() = runBlocking {
        val login = "second.user@example.test"
        val authentication = Authentication.getInstance()
        val otp = authentication.passwordResetOtp
        val parameter = ResetPasswordOtpParameter(login, "Durand")

        val medias = (otp.getOtpMedia(parameter) as DataResult.Success).result
        assertEquals(listOf("SMS", "EMAIL"), medias.map { it.media })

        parameter.media = medias.first()
        val sent = (otp.generateOtp(parameter) as DataResult.Success).result
        assertEquals("SMS", (sent as GenerateOTPResult.OTPNotification).media)

        val wrongCode = otp.validateOtp(parameter, "000000x")
        assertTrue(wrongCode is DataResult.Failure)
        val code = server.lastOtp(login)
        assertNotNull(code)
        assertTrue(otp.validateOtp(parameter, code) is DataResult.Success)

        assertTrue(authentication.passwordDataService.validatePassword(login, "Nouveau-2025") is DataResult.Success)
        assertEquals("Nouveau-2025", server.password(login))
        assertTrue(authentication.authenticationService.createToken(login, "Nouveau-2025") is DataResult.Success)
        assertEquals(CasErrorCode.BAD_PASSWORD, casCode(authentication.authenticationService.createToken(login, "Second-2024")))
    }

    @Test
    fun signedInUserChangesPasswordAfterAWrongCurrentPasswordIsRefused() = runBlocking {
        val login = "sport.demo@example.test"
        val authentication = Authentication.getInstance()
        val passwords = authentication.passwordDataService

        val withoutSession = passwords.changePassword2("sport", login, "Sport-2024", "Changed-2025")
        assertEquals("empty_token", ((withoutSession as DataResult.Failure).error.getErrorFromDataError())?.ascErrorCode)

        sessionToken = ((authentication.authenticationService.createToken(login, "Sport-2024") as DataResult.Success).result as TokenResult.Token).token
        val refused = passwords.changePassword2("sport", login, "not-the-password", "Changed-2025")
        assertEquals(PasswordChangeError.PREVIOUS_PASSWORD_INCORRECT, ((refused as DataResult.Failure).error.getErrorFromDataError())?.ascErrorType)
        assertEquals("Sport-2024", server.password(login))

        assertTrue(passwords.changePassword2("sport", login, "Sport-2024", "Changed-2025") is DataResult.Success)
        assertEquals("Changed-2025", server.password(login))
    }
}
