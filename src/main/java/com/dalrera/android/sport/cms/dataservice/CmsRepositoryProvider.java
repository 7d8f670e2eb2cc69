/*
 * Supplies a ReportSink plus an OkHttpClient factory that takes a withHeader flag, for CMS data
 * access.
 */
package com.dalrera.android.sport.cms.dataservice;

import org.jetbrains.annotations.NotNull;

import com.dalrera.android.services.common.api.repository.ReportSink;

import okhttp3.OkHttpClient;

public interface CmsRepositoryProvider {
    @NotNull
    ReportSink getRepository();

    @NotNull
    OkHttpClient createHttpClient(boolean withHeader);
}
