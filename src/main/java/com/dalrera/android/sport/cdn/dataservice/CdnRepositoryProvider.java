/*
 * Supplies a ReportSink and builds OkHttpClient instances, with or without a header, for CDN data
 * access.
 */
package com.dalrera.android.sport.cdn.dataservice;

import org.jetbrains.annotations.NotNull;

import com.dalrera.android.services.common.api.repository.ReportSink;

import okhttp3.OkHttpClient;

public interface CdnRepositoryProvider {

    @NotNull
    ReportSink getRepository();

    @NotNull
    OkHttpClient createHttpClient(boolean withHeader);
}
