/*
 * Runs a scheduled job that refreshes EPG data off the main thread through an AsyncTask.
 * onStartJob starts the task and reports the work as ongoing. The task logs start, stop or
 * cancelled events to the app's event logger. It tells the system the job is done only after a
 * normal finish. Both repositories are taken from the application's component when the task is
 * built.
 */
package com.welvelia.android.sfrsport.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dalrera.android.tv.v2.model.event.Event;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.component.AppComponent;

import shared.tv.core.data.api.provider.EventLogger;
import shared.tv.core.data.api.provider.repository.TvDataRepository;

import java.lang.ref.WeakReference;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class EpgJobService extends JobService {

    private static final m.c.c LOG = m.c.d_2.i(EpgJobService.class);

    /**
     * Holds the running task so onStopJob can cancel it; each onStartJob replaces it.
     */
    private AsyncTask<Void, Void, Void> task;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        task = new EpgTask(this, params);
        task.execute();
        // Returning true keeps the job open until jobFinished is called from onPostExecute.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        task.cancel(true);
        // Returning false asks the scheduler not to reschedule the stopped job.
        return false;
    }

    /**
     * A static class with only a weak reference to the service, so a pending task does not keep
     * the service alive.
     */
    private static class EpgTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<JobService> serviceRef;
        @NonNull private final EventLogger repository;
        @NonNull private final TvDataRepository epgRepository;
        private final JobParameters params;

        @Override
        protected Void doInBackground(Void... voids) {
            // If the service has been collected, the refresh and its logging are skipped entirely.
            JobService service = serviceRef.get();
            if (service == null) {
                return null;
            }

            // Log
            Event operation = Event.builder()
                    .type("job_service")
                    .name("epg")
                    .action("start")
                    .build();
            // Logging and the refresh run synchronously on the background thread, so onPostExecute
            // fires only after refreshEpg returns.
            repository.log(operation);

            // Refresh EPG
            epgRepository.refreshEpg();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            JobService service = serviceRef.get();
            if (service == null) return;
            // Log
            Event operation = Event.builder()
                    .type("job_service")
                    .name("epg")
                    .action("stop")
                    .build();
            repository.log(operation);

            // Passing false marks the run complete without asking for a retry.
            service.jobFinished(params, false);
        }

        @Override
        protected void onCancelled() {
            // Runs after cancel(true) in place of onPostExecute, so a cancelled job logs cancelled
            // and never calls jobFinished here.
            super.onCancelled();

            JobService service = serviceRef.get();
            if (service == null) return;
            // Log
            Event operation = Event.builder()
                    .type("job_service")
                    .name("epg")
                    .action("cancelled")
                    .build();
            repository.log(operation);
        }

        private EpgTask(JobService service, JobParameters params) {
            this.serviceRef = new WeakReference<>(service);

            // The cast requires the application to be a SportApplication, and runs on the thread
            // that calls onStartJob.
            SportApplication application = (SportApplication) service.getApplication();
            AppComponent component = application.getAppComponent();
            this.repository = component.getEventLogger();
            this.epgRepository = component.getTvDataRepository();
            this.params = params;

        }
    }
}
