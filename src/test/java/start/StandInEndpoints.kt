package start

import app.endpoint2.Endpoints
import app.security.cdn.CdnConfig
import app.security.endpoint.EndpointConfig
import app.sport.SportConfig
import com.welvelia.android.exoplayer.v2.ErrorMessageProvider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import privacy.consent.SecretProvider
import stubs.server.StandInNetwork

/**
 * The run's back-end setting. The apps keep their server addresses as encrypted constants that this
 * copy of the code cannot read; under [AppStartRunner] every lookup of such an address answers the
 * stand-in server on this machine ([StandInNetwork]). The constants stay as they are, and every
 * other hidden value is read by the code itself.
 */
object StandInEndpoints {
    val shadows: Array<Class<*>> = arrayOf(
        ShadowEndpoints::class.java, ShadowEndpointConfig::class.java, ShadowSportConfig::class.java,
        ShadowCdnConfig::class.java, ShadowSecretProvider::class.java, ShadowErrorMessageProvider::class.java
    )

    fun url(): String = StandInNetwork.server.baseUrl()
}

@Implements(Endpoints::class)
class ShadowEndpoints {
    @Implementation
    fun getEndpoint(key: Endpoints.EndpointKey): String = StandInEndpoints.url()
}

@Implements(EndpointConfig::class)
class ShadowEndpointConfig {
    @Implementation
    fun getEndpoint(key: EndpointConfig.EndpointKey): String = StandInEndpoints.url()
}

@Implements(CdnConfig::class)
internal class ShadowCdnConfig {
    @Implementation
    fun getUrl(key: CdnConfig.UrlKey): String = StandInEndpoints.url()
}

@Implements(SecretProvider::class)
class ShadowSecretProvider {
    @Implementation
    fun getUrl(key: SecretProvider.UrlKey): String = StandInEndpoints.url()
}

/** Only the address keys (`*_END_POINT*`) answer the stand-in server; the others stay the code's. */
@Implements(SportConfig::class)
class ShadowSportConfig {
    @RealObject
    private lateinit var real: SportConfig

    @Implementation
    fun getConfigValue(key: SportConfig.SportKey): String =
        if (key.name.contains("END_POINT")) StandInEndpoints.url()
        else reflector(SportConfigReflector::class.java, real).getConfigValue(key)

    @ForType(SportConfig::class)
    interface SportConfigReflector {
        @Direct
        fun getConfigValue(key: SportConfig.SportKey): String
    }
}

/** The DRM licence servers (messages 0 to 3) answer the stand-in's licence route; the other messages stay the code's. */
@Implements(ErrorMessageProvider::class)
class ShadowErrorMessageProvider {
    @RealObject
    private lateinit var real: ErrorMessageProvider

    @Implementation
    fun getErrorMessage(code: Int): String =
        if (code in 0..3) "${StandInEndpoints.url()}drm/license"
        else reflector(ErrorMessageProviderReflector::class.java, real).getErrorMessage(code)

    @ForType(ErrorMessageProvider::class)
    interface ErrorMessageProviderReflector {
        @Direct
        fun getErrorMessage(code: Int): String
    }
}
