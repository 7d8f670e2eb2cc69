/*
 * Supplies the set-top-box ServiceEndpoints in the same way as the production provider, but with
 * the STB variant of each EndpointKey. Every getter looks up one fixed key in Endpoints and wraps
 * it in a new ServerEndpoint, and the class holds no state. The Kafka broker, Tvi and Sekai
 * getters share SEKAI_STB_END_POINT_PROD, so they move together when that entry changes.
 */
package app.setup.endpoints

import app.endpoint.ServerEndpoint
import app.endpoint2.Endpoints
import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints
import org.slf4j.LoggerFactory

/**
 * STB endpoint provider
 */
class StbEndPointProvider : ServiceEndpoints {

    companion object {
        private val logger = LoggerFactory.getLogger(StbEndPointProvider::class.java)
    }

    override fun getGaiaCdnEndpoint(): ServerEndpoint {
        // with(Endpoints) just puts getEndpoint in scope, so each getter's result depends only on
        // the key it passes.
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.HEIMDALL_STB_END_POINT_PROD
                )
            )
        }
    }

    override fun getKafkaBrokerEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_STB_END_POINT_PROD
                )
            )
        }
    }

    override fun getTviEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_STB_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Recordings read the separate SEKAI_NPVR_RECORD_STB_END_POINT_PROD key rather than the Sekai
     * STB key shared by the Kafka broker, Tvi and Sekai getters.
     */
    override fun getNpvrRecordEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_NPVR_RECORD_STB_END_POINT_PROD
                )
            )
        }
    }

    override fun getAsgardEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.ASGARD_STB_END_POINT_PROD
                )
            )
        }
    }
    override fun getSekaiEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_STB_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Reads the same key as getAsgardEndpoint, so the primary and secondary Asgard endpoints
     * resolve identically.
     */
    override fun getSecondaryAsgardEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.ASGARD_STB_END_POINT_PROD
                )
            )
        }
    }

    override fun getGaiaServerEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.GAIA_STB_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Uses the same key as getGaiaServerEndpoint, so both Gaia server getters resolve identically.
     */
    override fun getSecondaryGaiaServerEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.GAIA_STB_END_POINT_PROD
                )
            )
        }
    }

}
