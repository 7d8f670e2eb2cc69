/*
 * Runs a scheduled job that refreshes the service list on a background AsyncTask. It follows the
 * EPG job's pattern: it logs start, stop or cancelled events under the name servicelist.
 * onStartJob keeps the job open until the task's onPostExecute calls jobFinished. Cancellation
 * from onStopJob interrupts the task and is not rescheduled. The event logger and TvDataRepository
 * come from the application's component, looked up once when the task is created.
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
public class ServiceListJobService extends JobService {

    private static final m.c.c LOG = m.c.d_2.i(ServiceListJobService.class);

    /**
     * Holds the only reference onStopJob can cancel; a later onStartJob overwrites it.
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
        task = new ServiceListTask(this, params);
        task.execute();
        // True tells the scheduler that the work continues asynchronously and must be ended with
        // jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        task.cancel(true);
        // cancel(true) may interrupt the background thread, and false means the job is not put
        // back in the schedule.
        return false;
    }

    private static class ServiceListTask extends AsyncTask<Void, Void, Void> {

        /**
         * The weak reference lets the service be destroyed while the task still runs; every
         * callback checks it before doing work.
         */
        private final WeakReference<JobService> serviceRef;
        @NonNull private final EventLogger repository;
        @NonNull private final TvDataRepository serviceListRepository;
        private final JobParameters params;

        @Override
        protected Void doInBackground(Void... voids) {
            JobService service = serviceRef.get();
            if (service == null) {
                return null;
            }

            // Log
            Event operation = Event.builder()
                    .type("job_service")
                    .name("servicelist")
                    .action("start")
                    .build();
            // The start event is logged before refreshServiceList, which runs on the worker thread
            // and blocks until it returns.
            repository.log(operation);

            // Refresh service list
            serviceListRepository.refreshServiceList();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            JobService service = serviceRef.get();
            if (service == null) return;
            // Log
            Event operation = Event.builder()
                    .type("job_service")
                    .name("servicelist")
                    .action("stop")
                    .build();
            repository.log(operation);

            // Reached only on normal completion with the service still alive, this closes the job
            // with no reschedule request.
            service.jobFinished(params, false);
        }

        @Override
        protected void onCancelled() {
            // Called on the main thread instead of onPostExecute once cancelled, so only the
            // cancelled event is logged and jobFinished is not called.
            super.onCancelled();

            JobService service = serviceRef.get();
            if (service == null) return;
            // Log
            Event operation = Event.builder()
                    .type("job_service")
                    .name("servicelist")
                    .action("cancelled")
                    .build();
            repository.log(operation);
        }

        private ServiceListTask(JobService service, JobParameters params) {
            this.serviceRef = new WeakReference<>(service);

            // The application must be a SportApplication or this cast throws, so the task cannot
            // be built in another application class.
            SportApplication application = (SportApplication) service.getApplication();
            AppComponent component = application.getAppComponent();
            this.repository = component.getEventLogger();
            this.serviceListRepository = component.getTvDataRepository();
            this.params = params;
        }
    }
}
