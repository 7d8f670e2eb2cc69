/*
 * Supplies the production ServiceEndpoints: each getter looks up one fixed EndpointKey in
 * Endpoints and wraps the result in a new ServerEndpoint. The class holds no state, so the getters
 * can be called in any order and as often as needed. Several service names share a key, so
 * changing one Endpoints entry moves them all. For example, the Kafka broker, Tvi, Sekai,
 * configuration and streaming getters all resolve through SEKAI_END_POINT_PROD.
 */
package app.setup.endpoints

import app.endpoint.ServerEndpoint
import app.endpoint2.Endpoints
import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints
import org.slf4j.LoggerFactory

/**
 * Prod endpoint provider
 */
class ProdEndPointProvider : ServiceEndpoints {

    companion object {
        private val logger = LoggerFactory.getLogger(ProdEndPointProvider::class.java)
    }

    /**
     * with(Endpoints) only brings getEndpoint into scope. The block form used by the first getters
     * and the one-line Endpoints.getEndpoint form used from getHeimdallEndpoint onward do the same
     * lookup.
     */
    override fun getGaiaCdnEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.HEIMDALL_END_POINT_PROD
                )
            )
        }
    }

    override fun getKafkaBrokerEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_END_POINT_PROD
                )
            )
        }
    }

    override fun getTviEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Recordings read SEKAI_NPVR_RECORD_END_POINT_PROD, not the plain Sekai key shared by the
     * other Sekai-backed getters.
     */
    override fun getRecordingEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_NPVR_RECORD_END_POINT_PROD
                )
            )
        }
    }

    override fun getSessionEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.ASGARD_END_POINT_PROD
                )
            )
        }
    }

    override fun getSekaiEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Reads the same key as getSessionEndpoint, so primary and secondary resolve identically.
     */
    override fun getUserEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.ASGARD_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Gaia and catalog share GAIA_END_POINT_PROD, while images read the separate
     * GAIA_END_POINT_CDN key further down.
     */
    override fun getGaiaEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.GAIA_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Reads the same key as getGaiaEndpoint, so primary and secondary resolve identically.
     */
    override fun getCatalogEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.GAIA_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Heimdall, authentication and getGaiaCdnEndpoint all read HEIMDALL_END_POINT_PROD, so they
     * always resolve identically.
     */
    override fun getHeimdallEndpoint(): ServerEndpoint =
        ServerEndpoint(Endpoints.getEndpoint(Endpoints.EndpointKey.HEIMDALL_END_POINT_PROD))

    /** The TV configuration is served by Sekai. */
    override fun getConfigurationEndpoint(): ServerEndpoint =
        ServerEndpoint(Endpoints.getEndpoint(Endpoints.EndpointKey.SEKAI_END_POINT_PROD))

    /** Sign-in profiles are served by Heimdall. */
    override fun getAuthenticationEndpoint(): ServerEndpoint =
        ServerEndpoint(Endpoints.getEndpoint(Endpoints.EndpointKey.HEIMDALL_END_POINT_PROD))

    /** Live, restart and time-shift streams are served by Sekai. */
    override fun getStreamingEndpoint(): ServerEndpoint =
        ServerEndpoint(Endpoints.getEndpoint(Endpoints.EndpointKey.SEKAI_END_POINT_PROD))

    override fun getAnalyticsEndpoint(): ServerEndpoint =
        ServerEndpoint(Endpoints.getEndpoint(Endpoints.EndpointKey.KAFKA_BROKER_END_POINT_PROD))

    /**
     * Images use the CDN variant of the Gaia key rather than GAIA_END_POINT_PROD.
     */
    override fun getImageEndpoint(): ServerEndpoint =
        ServerEndpoint(Endpoints.getEndpoint(Endpoints.EndpointKey.GAIA_END_POINT_CDN))

    /**
     * Always null here, so this provider never supplies an override host, and whatever a null
     * means is left to the caller.
     */
    override fun getOverrideHost(): String? = null

    /**
     * One-time-password calls use their own key, TVI_OTP_END_POINT_PROD, not the Sekai key behind
     * getTviEndpoint.
     */
    override fun getTviOtpEndpoint(): ServerEndpoint =
        ServerEndpoint(Endpoints.getEndpoint(Endpoints.EndpointKey.TVI_OTP_END_POINT_PROD))
}
