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
     * The Gaia CDN endpoint reads the HEIMDALL key, not a GAIA key.
     */
    override fun getGaiaCdnEndpoint(): ServerEndpoint {
        // Every getter reads a key from the shared Endpoints instance and wraps it in a new
        // ServerEndpoint.
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.HEIMDALL_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Kafka broker, TVI and Sekai all read SEKAI_END_POINT_PROD, so changing that key moves all
     * three.
     */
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
     * NPVR recording has its own key, separate from the shared SEKAI key.
     */
    override fun getNpvrRecordEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.SEKAI_NPVR_RECORD_END_POINT_PROD
                )
            )
        }
    }

    override fun getAsgardEndpoint(): ServerEndpoint {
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
     * Reads the same key as getAsgardEndpoint, so primary and secondary resolve identically.
     */
    override fun getSecondaryAsgardEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.ASGARD_END_POINT_PROD
                )
            )
        }
    }

    override fun getGaiaServerEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.GAIA_END_POINT_PROD
                )
            )
        }
    }

    /**
     * Reads the same key as getGaiaServerEndpoint, so primary and secondary resolve identically.
     */
    override fun getSecondaryGaiaServerEndpoint(): ServerEndpoint {
        with(Endpoints) {
            return ServerEndpoint(
                getEndpoint(
                    Endpoints.EndpointKey.GAIA_END_POINT_PROD
                )
            )
        }
    }
}
