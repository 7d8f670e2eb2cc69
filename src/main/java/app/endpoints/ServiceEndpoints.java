/*
 * Declares getters for eight named service endpoints. The nested ServiceEndpointsKt gives a static
 * default for each getter: it looks up the configured URL in the shared EndpointConfig.INSTANCE by
 * its EndpointKey and wraps it in a ServerEndpoint. getMailEndpoint, getRmcEndpoint,
 * getCasEndpoint and getVipEndpoint also pass a fixed second string to the ServerEndpoint
 * constructor. getSelfCareRmcEndpoint, getSelfCareEndpoint, getPrivacyEndpoint and
 * getSunBaseProdEndpoint use the one-argument form.
 */
package app.endpoints;

import annotations.NotNull;
import app.endpoint.ServerEndpoint;
import app.security.endpoint.EndpointConfig;

/**
 * Every getter is declared non-null, so implementations must return an endpoint rather than null.
 */
public interface ServiceEndpoints {
    @NotNull
    ServerEndpoint getSelfCareRmcEndpoint();

    @NotNull
    ServerEndpoint getSelfCareEndpoint();

    @NotNull
    ServerEndpoint getMailEndpoint();

    @NotNull
    ServerEndpoint getRmcEndpoint();

    @NotNull
    ServerEndpoint getCasEndpoint();

    @NotNull
    ServerEndpoint getVipEndpoint();

    @NotNull
    ServerEndpoint getPrivacyEndpoint();

    @NotNull
    ServerEndpoint getSunBaseProdEndpoint();

    // Default implementations: each endpoint is built from the URL configured for its key.
    final class ServiceEndpointsKt {
        /**
         * Each call repeats the configuration lookup and constructs a new ServerEndpoint, so two
         * results are always distinct objects.
         */
        @NotNull
        public static ServerEndpoint getSelfCareRmcEndpoint(@NotNull final ServiceEndpoints serviceEndpoints) { return new ServerEndpoint(EndpointConfig.INSTANCE.getEndpoint(EndpointConfig.EndpointKey.SELFCARE_RMC_WEBSERVICES_ENDPOINT)); }

        @NotNull
        public static ServerEndpoint getSelfCareEndpoint(@NotNull final ServiceEndpoints serviceEndpoints) { return new ServerEndpoint(EndpointConfig.INSTANCE.getEndpoint(EndpointConfig.EndpointKey.SELFCARE_WEBSERVICES_ENDPOINT)); }

        /**
         * Uses the CAS_MAIL_ENDPOINT key with the fixed second argument "ssomessagerie";
         * getRmcEndpoint, getCasEndpoint and getVipEndpoint below follow the same two-argument
         * pattern, each with its own string.
         */
        @NotNull
        public static ServerEndpoint getMailEndpoint(@NotNull final ServiceEndpoints serviceEndpoints) { return new ServerEndpoint(EndpointConfig.INSTANCE.getEndpoint(EndpointConfig.EndpointKey.CAS_MAIL_ENDPOINT), "ssomessagerie"); }

        @NotNull
        public static ServerEndpoint getRmcEndpoint(@NotNull final ServiceEndpoints serviceEndpoints) { return new ServerEndpoint(EndpointConfig.INSTANCE.getEndpoint(EndpointConfig.EndpointKey.CAS_RMC_ENDPOINT), "rmc"); }

        @NotNull
        public static ServerEndpoint getCasEndpoint(@NotNull final ServiceEndpoints serviceEndpoints) { return new ServerEndpoint(EndpointConfig.INSTANCE.getEndpoint(EndpointConfig.EndpointKey.CAS_ENDPOINT), "cas"); }

        @NotNull
        public static ServerEndpoint getVipEndpoint(@NotNull final ServiceEndpoints serviceEndpoints) { return new ServerEndpoint(EndpointConfig.INSTANCE.getEndpoint(EndpointConfig.EndpointKey.CAS_VIP_ENDPOINT), "sso"); }

        @NotNull
        public static ServerEndpoint getPrivacyEndpoint(@NotNull final ServiceEndpoints serviceEndpoints) { return new ServerEndpoint(EndpointConfig.INSTANCE.getEndpoint(EndpointConfig.EndpointKey.PRIVACY_ENDPOINT)); }

        @NotNull
        public static ServerEndpoint getSunBaseProdEndpoint(@NotNull final ServiceEndpoints serviceEndpoints) { return new ServerEndpoint(EndpointConfig.INSTANCE.getEndpoint(EndpointConfig.EndpointKey.SUN_BASE_PROD_URL)); }
    }
}
