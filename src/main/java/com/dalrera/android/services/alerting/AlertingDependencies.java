/*
 * Lists the services the alerting module can receive: a report sink, an HTTP client and a push
 * configuration repository, each of which may be null. The nested defaults class supplies static
 * bodies that return null for all three. An implementation can delegate to those bodies to provide
 * none of these services.
 */
package com.dalrera.android.services.alerting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.common.api.repository.PushConfigRepository;
import com.dalrera.android.services.common.api.repository.ReportSink;

import okhttp3.OkHttpClient;

public interface AlertingDependencies {
    @Nullable
    ReportSink getRepository();

    @Nullable
    OkHttpClient getHttpClient();

    @Nullable
    PushConfigRepository getDataSource();

    // Static default bodies of the interface methods
    final class AlertingDependenciesDefaults {
        @Nullable
        public static ReportSink getRepository(@NotNull AlertingDependencies dependencies) {
            return null;
        }

        @Nullable
        public static OkHttpClient getHttpClient(@NotNull AlertingDependencies dependencies) {
            return null;
        }

        @Nullable
        public static PushConfigRepository getDataSource(@NotNull AlertingDependencies dependencies) {
            return null;
        }
    }
}
