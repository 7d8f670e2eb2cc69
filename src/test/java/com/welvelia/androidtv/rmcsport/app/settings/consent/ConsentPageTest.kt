package com.welvelia.androidtv.rmcsport.app.settings.consent

import android.app.Application
import android.os.Looper
import authentication.Authentication
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentFlavor
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.authent.dataservice.otp.OtpGenerator
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.common.api.data.Configuration
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import delegates.ProxyResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings S2: the consent page's QR code leads to the privacy page of the signed-in profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentPageTest {

    private val noConfig = object : DataRepository {
        override suspend fun loadGroupConfigurationStatValue(): String? = null
        override suspend fun loadConfigurationList(): List<Configuration> = emptyList()
        override suspend fun loadConfigurationValue(key: String, defaultValue: String?): String? = defaultValue
        override fun getCurrentConfigurationFromCache(key: String, name: String?, default: String?): String? = default
        override fun observeConfigurationValue(configurationName: String, key: String, defaultValue: String?): Flow<String?> = flowOf(defaultValue)
        override fun observeConfigurationList(): Flow<List<Configuration>> = flowOf(emptyList())
        override fun observeConfigurationValueForKey(key: String, defaultValue: String?): Flow<String?> = flowOf(defaultValue)
        override suspend fun sync(force: Boolean) = Unit
    }

    private fun signInProfile(profileId: Int) {
        Authentication.createBuilder()
            .setServicesSetup(ProxyResult())
            .setConfig(
                AuthentSession(
                    RuntimeEnvironment.getApplication(),
                    CasAuthConfig(profileId, "sport-app-key", "sport-app-secret", "sportapp"),
                    AuthentFlavor.RMC,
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

    private fun loadedPage(): ConsentUiState.Loaded {
        val viewModel = ConsentViewModel(Dispatchers.Unconfined)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value as ConsentUiState.Loaded
    }

    @Test
    fun ascProfileGetsTheAccountConsentPage() {
        signInProfile(4)
        val page = loadedPage()
        assertEquals("https://privacy.example/consentements-ec", page.consentUrl)
        assertNotNull(page.qrCodeBitmap)
    }

    @Test
    fun otherProfilesGetThePrivacyCenter() {
        signInProfile(1)
        assertEquals("https://privacy-center.example/gerer-donnees-app", loadedPage().consentUrl)
    }
}
