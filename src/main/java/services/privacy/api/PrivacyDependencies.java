/*
 * Collaborators the privacy code draws on: a report sink, an HTTP client, a remote data
 * repository, a dispatcher source and a suspending fetch of policy text.
 */
package services.privacy.api;

import androidx.annotation.WorkerThread;

import bb.l;
import bb.m;

import app.lock.LockService;

import com.dalrera.android.services.common.api.repository.DataRepository;
import com.dalrera.android.services.common.api.repository.ReportSink;
import com.dalrera.android.services.privacy.model.PrivacySession;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

public interface PrivacyDependencies {

    @l
    ReportSink getRepository();

    @l
    OkHttpClient getHttpClient();

    @l
    DataRepository getRemoteRepository();

    /**
     * Kotlin suspend shape: the text reaches the continuation, and the returned Object is either
     * that result or a suspension marker.
     */
    @WorkerThread
    @m
    Object fetchPolicyText(@l PrivacySession session, @l Continuation<? super String> continuation);

    @l
    LockService getDispatchers();
}
