/*
 * Describes where each backend service lives: an implementer returns one ServerEndpoint per
 * service. The nested DefaultEndpoints class supplies fallbacks for the gaia, kafka, TvI and
 * override-host getters by looking up keys in Endpoints.INSTANCE. A shared logger is reached
 * through the HOLDER constant. Every endpoint getter must return a non-null value, while
 * getOverrideHost and getRevisionId may return null.
 */
package com.dalrera.android.tv.setup.dataservice;

import annotations.NotNull;
import annotations.Nullable;

import app.endpoint.ServerEndpoint;
import app.endpoint2.Endpoints;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface ServiceEndpoints {

    /**
     * Keeps the logger in a nested class so the interface can expose it through HOLDER. The logger
     * is named after ServiceEndpoints, not after the holder.
     */
    static final class LoggerHolder {

        static final LoggerHolder INSTANCE = new LoggerHolder();

        private static final Logger LOG = LoggerFactory.getLogger(ServiceEndpoints.class);

        private LoggerHolder() {
        }

        public static final Logger getLogger() {
            return LOG;
        }

    }

    /**
     * Default implementations of some of the endpoints.
     */
    static final class DefaultEndpoints {

        /**
         * Each default takes the interface instance but ignores it; the result depends only on the
         * endpoint key. This method and defaultGaiaCdnEndpoint both look up GAIA_END_POINT_CDN, so
         * they build endpoints from the same value.
         */
        @NotNull
        public static ServerEndpoint defaultGaiaEndpoint(@NotNull ServiceEndpoints that) {
            return new ServerEndpoint(Endpoints.INSTANCE.getEndpoint(Endpoints.EndpointKey.GAIA_END_POINT_CDN));
        }

        @NotNull
        public static ServerEndpoint defaultGaiaCdnEndpoint(@NotNull ServiceEndpoints that) {
            return new ServerEndpoint(Endpoints.INSTANCE.getEndpoint(Endpoints.EndpointKey.GAIA_END_POINT_CDN));
        }

        @NotNull
        public static ServerEndpoint defaultKafkaBrokerEndpoint(@NotNull ServiceEndpoints that) {
            return new ServerEndpoint(Endpoints.INSTANCE.getEndpoint(Endpoints.EndpointKey.KAFKA_BROKER_END_POINT_PROD));
        }

        /**
         * Null means that no host override applies.
         */
        @Nullable
        public static String defaultOverrideHost(@NotNull ServiceEndpoints that) {
            return null;
        }

        @NotNull
        public static ServerEndpoint defaultTviOtpEndpoint(@NotNull ServiceEndpoints that) {
            return new ServerEndpoint(Endpoints.INSTANCE.getEndpoint(Endpoints.EndpointKey.TVI_OTP_END_POINT_PROD));
        }

        @NotNull
        public static ServerEndpoint defaultTviEndpoint(@NotNull ServiceEndpoints that) {
            return new ServerEndpoint(Endpoints.INSTANCE.getEndpoint(Endpoints.EndpointKey.TVI_END_POINT_PROD));
        }
    }

    @NotNull
    LoggerHolder HOLDER = LoggerHolder.INSTANCE;

    /**
     * DefaultEndpoints has no fallback for the configuration, authentication, session, catalog,
     * user, streaming, recording, analytics, image, Heimdall or Sekai getters, so every
     * implementer must supply these.
     */
    @NotNull
    ServerEndpoint getConfigurationEndpoint();

    @NotNull
    ServerEndpoint getAuthenticationEndpoint();

    @NotNull
    ServerEndpoint getSessionEndpoint();

    @NotNull
    ServerEndpoint getCatalogEndpoint();

    @NotNull
    ServerEndpoint getUserEndpoint();

    @NotNull
    ServerEndpoint getStreamingEndpoint();

    @NotNull
    ServerEndpoint getRecordingEndpoint();

    @NotNull
    ServerEndpoint getAnalyticsEndpoint();

    @NotNull
    ServerEndpoint getImageEndpoint();

    /**
     * return the endpoint for gaia CDN
     */
    @NotNull
    ServerEndpoint getGaiaEndpoint();

    /**
     * return the endpoint for gaia CDN
     */
    @NotNull
    ServerEndpoint getGaiaCdnEndpoint();

    /**
     * return the endpoint for kafka broker
     */
    @NotNull
    ServerEndpoint getKafkaBrokerEndpoint();

    /**
     * return the host to override any endpoint
     */
    @Nullable
    @SuppressWarnings("WeakerAccess")
    String getOverrideHost();

    /**
     * Defaults to null, so an implementer with no revision id does not need to override it.
     */
    @Nullable
    default String getRevisionId() { return null; }

    /**
     * return the endpoint for TvI OTP.
     */
    @NotNull
    ServerEndpoint getTviOtpEndpoint();

    /**
     * return the endpoint for TvI.
     */
    @NotNull
    ServerEndpoint getTviEndpoint();

    /**
     * return the endpoint for Heimdall (user profiles).
     */
    @NotNull
    ServerEndpoint getHeimdallEndpoint();

    /**
     * return the endpoint for Sekai (service plan, user rights).
     */
    @NotNull
    ServerEndpoint getSekaiEndpoint();
}
