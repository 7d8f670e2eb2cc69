/*
 * Configuration interface whose two default methods delegate to static helpers in DefaultImpls:
 * the repository callback is a ReportSink that forwards each call to ReportSink's own default
 * implementations, and the HTTP client defaults to null. Implementers can override either method,
 * so callers must handle a null OkHttpClient.
 */
package com.dalrera.android.services.core.sfr;

import androidx.annotation.AnyThread;

import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.services.common.api.data.Event;
import com.dalrera.android.services.common.api.repository.ReportSink;
import com.dalrera.android.services.common.helper.AnalyticsReport;

import okhttp3.OkHttpClient;

public interface SfrServiceConfig {

    @bb.l
    default ReportSink getRepositoryCallback() {
        // Each call builds a new anonymous ReportSink, so callers get distinct objects.
        return DefaultImpls.getRepositoryCallback(this);
    }

    @bb.m
    default OkHttpClient getHttpClient() {
        return DefaultImpls.getHttpClient(this);
    }

    /** Default implementations of the interface methods */
    final class DefaultImpls {
        @bb.l
        public static ReportSink getRepositoryCallback(@bb.l SfrServiceConfig config) {
            return new ReportSink() {
                @Override
                @AnyThread
                public <T> void reportError(AnalyticsReport report, DataError<? extends T> error) {
                    // Passing this hands the anonymous sink itself to ReportSink.DefaultImpls, so
                    // the defaults run with it as the receiver.
                    ReportSink.DefaultImpls.reportError(this, report, error);
                }

                @Override
                @AnyThread
                public <E> void reportResult(AnalyticsReport report,
                        DataResult<? extends Object, ? extends DataError<? extends E>> result) {
                    ReportSink.DefaultImpls.reportResult(this, report, result);
                }

                @Override
                @AnyThread
                public void addEvent(Event event) {
                    ReportSink.DefaultImpls.addEvent(this, event);
                }
            };
        }

        @bb.m
        public static OkHttpClient getHttpClient(@bb.l SfrServiceConfig config) {
            // Returns null whatever config is passed; the argument is not read.
            return null;
        }
    }

}
