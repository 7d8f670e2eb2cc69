package com.dalrera.android.services.core.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dalrera.android.services.core.internal.data.WsResult;
import com.media.android.services.core.session.SessionServices;

import m.c.c;
import m.c.d_2;

/**
 * Implementation of the JobService of the library
 */
@TargetApi(21)
public class EventJobService extends JobService {

    /**
     * Logger
     */
    @NonNull
    private static final c logger = d_2.i(EventJobService.class);

    /**
     * schedule the {@link EventJobService}.
     * This method can only be used by library classes
     *
     * @param context the context
     * @param defaultJobID base job id
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void schedule(@NonNull Context context, int defaultJobID) {
        // Base + 2 keeps this job id apart from EventService, which uses base + 1. For example,
        // base 1000 gives 1002.
        @IntRange(from = 0) final int EVENT_JOB_ID = defaultJobID + 2;
        ComponentName serviceJob = new ComponentName(context, EventJobService.class);
        // A zero override deadline lets the job run at once, even if the network requirement is
        // not met.
        JobInfo.Builder builder = new JobInfo.Builder(EVENT_JOB_ID, serviceJob)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setOverrideDeadline(0);

        JobScheduler jobScheduler = ((JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE));
        // Without a scheduler nothing is scheduled, and the call returns silently.
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }

    /**
     * Callback trigger when the scheduled job is started
     * @param params params of the scheduled job
     * @return true as the work goes on asynchronously
     */
    @Override
    @UiThread
    public boolean onStartJob(final JobParameters params) {
        final LiveData<WsResult> liveData = SessionServices.getInstance().getSessionManager().uploadPendingEvents();
        // A one-element array lets the anonymous observer refer to itself so it can remove itself
        // later.
        final Observer<WsResult>[] observer = new Observer[1];
        observer[0] = new Observer<WsResult>() {
            @Override
            public void onChanged(@Nullable WsResult wsResult) {
                // A null result counts as a failure and is rescheduled. A failed result is
                // rescheduled only when its error type is 1. Success is never rescheduled.
                boolean needReschedule = true;
                if (wsResult != null) {
                    if (!wsResult.isSuccessful) {
                        needReschedule = (wsResult.errorType != null && wsResult.errorType == 1);
                    } else {
                        needReschedule = false;
                    }
                }

                jobFinished(params, needReschedule);
                // The observer is removed after the first result, so each start finishes the job
                // once.
                liveData.removeObserver(observer[0]);

            }
        };
        liveData.observeForever(observer[0]);

        // Returning true keeps the job running until jobFinished is called from the observer.
        return true;
    }

    /**
     * Callback trigger if the job needs to be stopped
     * @param params params of the scheduled job
     * @return true
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to retry the job if it is stopped early.
        return true;
    }
}
