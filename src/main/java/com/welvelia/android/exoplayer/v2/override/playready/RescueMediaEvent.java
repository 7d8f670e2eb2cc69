/*
 * Acquires PlayReady licenses and Widevine-style provisioning responses for a Media3 player by
 * acting as its MediaDrmCallback. A key request goes through the native PlayReadyLibrary rather
 * than an HTTP post: the library is initialized under a "drm/playready" folder, a session is
 * opened with the request bytes and the "CustomData" entry, and one reinitialize-and-retry follows
 * the first failure. Provision requests are posted through the supplied DataSource.Factory. Both
 * paths report success or a mapped error to the session controller's storage, and key requests
 * also notify the optional media tracker.
 */
package com.welvelia.android.exoplayer.v2.override.playready;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.drm.DrmUtil;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import app.media.ExceptionMappingKtKt;

import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.services.common.helper.AnalyticsReport;
import com.welvelia.android.drm.PlayReadyLibrary;
import com.welvelia.android.exoplayer.v2.ExoMediaTrackerDispatcher;
import com.welvelia.android.exoplayer.v2.drm.DrmSessionController;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PlayReady implementation of {@link MediaDrmCallback}.
 */
@UnstableApi
public class RescueMediaEvent implements MediaDrmCallback {

    private static final Logger LOGGER = LoggerFactory.getLogger(RescueMediaEvent.class);

    private static final int MAX_ATTEMPTS = 5;

    /**
     * Built once in the constructor and handed to the library on each session open, so every
     * license call shares its interceptor and settings.
     */
    private final OkHttpClient httpClient;
    /**
     * Guarded by synchronizing on the map itself; only the "CustomData" entry is read, and it goes
     * to the library and into failure reports.
     */
    private final Map<String, String> customData;
    private final DataSource.Factory dataSourceFactory;
    @Nullable
    private final ExoMediaTrackerDispatcher mediaTracker;
    private final DrmSessionController sessionContext;

    /**
     * Holds the given directory plus "drm"; the library folder is a "playready" child of it.
     */
    private final File storageDir;


    public RescueMediaEvent(@Nullable final ExoMediaTrackerDispatcher mediaTracker,
                            final DataSource.Factory dataSourceFactory, final File storageDir,
                            @NonNull final DrmSessionController sessionContext) {


        // The guard's begin and end bracket all of the field setup, including building the HTTP
        // client.
        policy.ThreadPolicyGuard.begin();
        this.mediaTracker = mediaTracker;
        this.sessionContext = sessionContext;
        this.dataSourceFactory = dataSourceFactory;
        this.customData = new HashMap<>();
        this.storageDir = new File(storageDir, "drm");
        this.httpClient = sessionContext.createHttpClientBuilder()
            .addInterceptor(new Interceptor() {

                @Override
                @NonNull
                public Response intercept(@NonNull Chain chain) throws IOException {
                    // Every request leaves with its user-agent header replaced by the controller's
                    // base URL.
                    Request request = chain.request().newBuilder().header("user-agent", sessionContext.getBaseUrl()).build();
                    Response response = chain.proceed(request);

                    return response;
                }
            }).proxy(null).build();

        policy.ThreadPolicyGuard.end();
    }

    /**
     * Release playready library, and reinitialize it
     *
     * @param doNotSign flag passed to the library initialization
     */
    private void reinitializeLibrary(boolean doNotSign) {
        // Release before init, so the library restarts in the same folder with the new doNotSign
        // flag.
        File dstDir = new File(this.storageDir, "playready");

        try {
            // A failed release or init is swallowed; callers check
            // PlayReadyLibrary.isInitialized() to learn the outcome.
            PlayReadyLibrary.releasePlayReadyLibrarySync(dstDir);
            PlayReadyLibrary.initPlayReadyLibrarySync(dstDir, doNotSign);
        } catch (PlayReadyLibrary.PlayReadyException e1) {
            // ignore
        }
    }

    private static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Convert a byte array into hexa string.
     *
     * @param bytes the byte array to convert
     * @return the string
     */
    private static String toHex(@NonNull byte[] bytes) {
        final char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF stops sign extension: the byte 0xAF is -81, becomes 175, and
            // yields 'A' (175 >>> 4 = 10) and 'F' (175 & 0x0F = 15).
            final int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Initialize the library, or reinitialize it if that fails
     */
    private void initializeLibrary() {
        File dstDir = new File(this.storageDir, "playready");

        try {
            // The first attempt always uses doNotSign false; only if it throws does the library
            // restart with doNotSign true.
            PlayReadyLibrary.initPlayReadyLibrarySync(dstDir, false);
        } catch (PlayReadyLibrary.PlayReadyException e1) {
            reinitializeLibrary(true);
        }
    }

    /**
     * Clears custom data.
     */
    public void clearCustomData() {
        synchronized (customData) {
            customData.clear();
        }
    }

    /**
     * Removes custom data associated to the specified key.
     *
     * @param key The key of the data to remove.
     */
    public void removeCustomData(String key) {
        Assertions.checkNotNull(key);
        synchronized (customData) {
            customData.remove(key);
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {

        // Any other DRM scheme fails at once with an unchecked exception, before tracking or
        // reporting.
        if (!C.PLAYREADY_UUID.equals(uuid)) {
            throw new RuntimeException("Playready only implementation");
        }

        // One report object serves both attempts; its tryCount header tells the storage which
        // attempt each result or error belongs to.
        AnalyticsReport licenseDataError = new AnalyticsReport("asgard_playready_licence");
        licenseDataError.setHeader("tryCount", "1");

        try {
            if (mediaTracker != null) {
                mediaTracker.onLicenseRequestStarted();
            }
            initializeLibrary();

            if (PlayReadyLibrary.isInitialized()) {
                // The key request bytes and custom data are handed to the library, which talks to
                // the license server through httpClient.
                PlayReadyLibrary.openSessionSync(httpClient, request.getData(), customData.get("CustomData"), false);
                if (mediaTracker != null) {
                    mediaTracker.onLicenseRequestCompleted(true);
                }
                sessionContext.getStorage().reportResult(licenseDataError, new DataResult.Success<>(Boolean.TRUE));
            } else {
                // Turns a silent init failure into the same exception path as a failed session
                // open, so both reach the retry.
                throw new PlayReadyLibrary.PlayReadyException(PlayReadyLibrary.PlayReadyErrorType.CANNOT_INITIALIZE_LIBRARY);
            }
        } catch (PlayReadyLibrary.PlayReadyException e1) {
            // Retry prep restarts the library with doNotSign false, then logs the first failure
            // before tryCount becomes 2.
            reinitializeLibrary(false);
            sessionContext.getStorage().reportError(licenseDataError, ExceptionMappingKtKt.toPlayReadyDataError(e1));


            licenseDataError.setHeader("tryCount", "2");

            try {
                // Second and last attempt: it mirrors the first but without another reinitialize.
                if (PlayReadyLibrary.isInitialized()) {
                    PlayReadyLibrary.openSessionSync(httpClient, request.getData(), customData.get("CustomData"), false);
                    if (mediaTracker != null) {
                        mediaTracker.onLicenseRequestCompleted(true);
                    }
                    sessionContext.getStorage().reportResult(licenseDataError, new DataResult.Success<>(Boolean.TRUE));
                } else {
                    throw new PlayReadyLibrary.PlayReadyException(PlayReadyLibrary.PlayReadyErrorType.CANNOT_INITIALIZE_LIBRARY);
                }
            } catch (PlayReadyLibrary.PlayReadyException e2) {
                if (mediaTracker != null) {
                    mediaTracker.onLicenseRequestCompleted(false);
                }
                sessionContext.getStorage().reportError(licenseDataError, ExceptionMappingKtKt.toPlayReadyDataError(e2));
                // The failure carries a DataSpec built from the license server URL and custom
                // data, with zero bytes loaded, so the player sees a normal callback error.
                throw new MediaDrmCallbackException(new DataSpec.Builder()
                    .setUri(request.getLicenseServerUrl())
                    .setCustomData(customData.get("CustomData"))
                    .build(), Uri.parse(request.getLicenseServerUrl()), null, 0, e2);
            }
        }

        // On success the license response is not passed back; the player receives a one-byte array
        // holding zero.
        return new byte[]{0};
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {

        // The signed request bytes are decoded as UTF-8 and appended with a leading "&", which
        // expects the default URL to already carry a query string.
        String provisionUrl = request.getDefaultUrl() + "&signedRequest=" + Util.fromUtf8Bytes(request.getData());
        policy.ThreadPolicyGuard.begin();
        Uri uri = Uri.parse(provisionUrl);
        String host = uri.getHost();
        String path = uri.getPath();
        // The report name is the host in lowercase, an underscore, then the path; each falls back
        // to a fixed label when the parsed URI lacks it.
        AnalyticsReport drmProvisionDataError = new AnalyticsReport((host != null ? host.toLowerCase(Locale.getDefault()) : "playready_provision_request_host") + "_" + (path == null ? "provision_request_wsname" : path));
        byte[] response;

        try {
            // Posts with no body and no extra headers, since the signed request travels in the
            // URL.
            response = DrmUtil.executePost(dataSourceFactory.createDataSource(), provisionUrl,
                null, Collections.emptyMap());
            sessionContext.getStorage().reportResult(drmProvisionDataError, new DataResult.Success<>(Boolean.TRUE));

        } catch (MediaDrmCallbackException e) {
            sessionContext.getStorage().reportError(drmProvisionDataError, ExceptionMappingKtKt.toDataError(e));
            // The error is rethrown after reporting so the player still handles the provisioning
            // failure.
            throw e;
        }
        policy.ThreadPolicyGuard.end();

        return response;
    }

    /**
     * Associates custom data to be delivered as part of key Request.
     *
     * @param key   The key of the data to associate.
     * @param value The data to associate.
     */
    public void putCustomData(String key, String value) {
        // Null keys and values are rejected before the lock is taken.
        Assertions.checkNotNull(key);
        Assertions.checkNotNull(value);
        synchronized (customData) {
            customData.put(key, value);
        }
    }

}
