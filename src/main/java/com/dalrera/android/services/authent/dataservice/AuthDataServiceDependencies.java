/*
 * Declares what the authentication data service needs from its host: an optional HTTP client and
 * OTP generator, a required report sink and local data repository, and two suspend-style token
 * calls. getEventRepository and reportSink both return getRepository unchanged. The nested
 * defaults class returns null for the two optional members.
 */
package com.dalrera.android.services.authent.dataservice;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.authent.dataservice.otp.OtpGenerator;
import com.dalrera.android.services.common.api.repository.DataRepository;
import com.dalrera.android.services.common.api.repository.ReportSink;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

public interface AuthDataServiceDependencies {
    @Nullable
    OkHttpClient getHttpClient();

    @NotNull
    ReportSink getRepository();

    @NotNull
    DataRepository getLocalRepository();

    /** {@link #getRepository()} under the names the authent screens use. */
    @NotNull
    default ReportSink getEventRepository() {
        return getRepository();
    }

    @NotNull
    default ReportSink reportSink() {
        return getRepository();
    }

    /**
     * Suspend-style call: the String result is delivered through the continuation, and the Object
     * return can be the coroutine suspension marker; it is annotated to run on a worker thread.
     */
    @WorkerThread
    Object fetchSessionToken(@NotNull String key, @NotNull Continuation<? super String> continuation);

    Object refreshToken(@NotNull Continuation<? super String> continuation);

    @Nullable
    OtpGenerator getOtpService();

    // Static default bodies of the interface methods
    final class AuthDataServiceDependenciesDefaults {
        @Nullable
        public static OkHttpClient getHttpClient(@NotNull AuthDataServiceDependencies dependencies) {
            return null;
        }

        @Nullable
        public static OtpGenerator getOtpService(@NotNull AuthDataServiceDependencies dependencies) {
            return null;
        }
    }
}
