package com.dalrera.android.services.core.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.app.CommonJobIntentService;
import androidx.core.app.JobIntentService;

import com.dalrera.android.services.common.api.data.Event;
import com.dalrera.android.services.common.api.data.Trigger;
import com.media.android.services.core.session.SessionServices;

import m.c.c;
import m.c.d_2;

/**
 * Implementation of the CommonJobIntentService of the library
 */
public class EventService extends CommonJobIntentService {

    /**
     * Event triggered on the Event ADD action
     */
    public final static String ACTION_EVENT_ADD = "com.dalrera.android.services.core.session.event.add";

    /**
     * Event triggered on the Event START SESSION action
     */
    public final static String ACTION_START = "com.dalrera.android.services.core.session.start";

    /**
     * Event triggered on the Event CLOSE SESSION action
     */
    public final static String ACTION_CLOSE = "com.dalrera.android.services.core.session.close";

    /**
     * Event triggered on the Event UPLOAD SESSION action
     */
    public final static String ACTION_UPLOAD = "com.dalrera.android.services.core.session.upload";

    /**
     * Event triggered on the Event UPLOAD REALTIME action
     */
    public final static String ACTION_UPLOAD_REALTIME = "com.dalrera.android.services.core.session.upload.realtime";

    /**
     * Event triggered on the Event CLEAN SESSION action
     */
    public final static String ACTION_CLEAN = "com.dalrera.android.services.core.session.clean";


    /**
     * Event used to pass the {@link Event} in parameter of the Intent
     */
    public static final String EXTRA_EVENT = "ss_bkp_evt";
    /**
     * Extra used to pass the event timestamp in parameter of the Intent
     */
    public static final String EXTRA_EVENT_TIMESTAMP = "ss_bkl_evt_ts";

    /**
     * Event used to pass the {@link Trigger} in parameter of the Intent
     */
    public static final String EXTRA_TRIGGER = "ss_bks_st";

    /**
     * Event used to pass the boolean in parameter of the Intent
     */
    public static final String EXTRA_BOOLEAN_FLAG = "ss_bkb_f";

    /**
     * Logger
     */
    @NonNull
    private static final c logger = d_2.i(EventService.class);

    /**
     * Callback used to receive the intent bundle for a specified scope and action
     * works depends on the action set as intent's action
     * @param intent the work to handle
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String action =  intent.getAction();
        // Intents without an action are ignored.
        if (action != null) {
            // Any Throwable, including Errors, is caught and dropped. The work item then counts as
            // handled and is not retried.
            try {
                // Unknown actions match no case and have no effect.
                switch (action) {
                    case ACTION_START: {
                        Trigger trigger = intent.getParcelableExtra(EXTRA_TRIGGER);
                        boolean immediate = intent.getBooleanExtra(EXTRA_BOOLEAN_FLAG, false);
                        // A start without a Trigger extra is dropped. The immediate flag defaults
                        // to false.
                        if (trigger != null) {
                            SessionServices.getInstance().getSessionManager().startSession(trigger, immediate, System.currentTimeMillis());
                        }
                    } break;
                    case ACTION_CLEAN: {
                        SessionServices.getInstance().getSessionManager().cleanSessions();
                    } break;
                    case ACTION_CLOSE: {
                        SessionServices.getInstance().getSessionManager().closeSession();
                    } break;
                    case ACTION_EVENT_ADD: {
                        Event event = intent.getParcelableExtra(EXTRA_EVENT);
                        // When the extra is absent, the timestamp falls back to the handling time,
                        // which can be later than when the intent was enqueued.
                        long timestamp = intent.getLongExtra(EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
                        // An add without an Event extra is dropped.
                        if (event != null) {
                            SessionServices.getInstance().getSessionManager().addEvent(event, timestamp);
                        }
                    } break;
                    case ACTION_UPLOAD_REALTIME: {
                        SessionServices.getInstance().getSessionManager().uploadRealtime();
                    } break;
                    case ACTION_UPLOAD: {
                        SessionServices.getInstance().getSessionManager().upload();
                    } break;
                }
            } catch (Throwable throwable) {
                // errors while handling the work are ignored
            }
        }
    }

    /**
     * Function called to enqueue a work in the Job service queue
     * This method can only be used by library classes
     * @param context the context
     * @param work the work to enqueue
     * @param defaultJobID base job id
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void enqueue(Context context, Intent work, int defaultJobID) {
        // Base + 1 keeps this id apart from EventJobService, which uses base + 2. JobIntentService
        // expects one fixed job id per service class. For example, base 1000 gives 1001.
        @IntRange(from = 0) final int EVENT_JOB_ID = defaultJobID + 1;
        JobIntentService.enqueueWork(context, EventService.class, EVENT_JOB_ID, work);
    }

}
