/*
 * Moves event and session bookkeeping onto WorkManager: the companion builds one-time requests
 * whose input Data holds an action name, the payload as JSON and a timestamp, and doWork later
 * decodes that Data and calls the events repository of CoreRepository. Events are encoded with
 * Gson plus BundleTypeAdapterFactory and decoded with the same factory built with false; triggers
 * use plain Gson on both sides. Because WorkManager caps the size of input Data, adding an event
 * falls back first to a trimmed copy and then to a bare KPI event, so a request is still produced.
 */
package com.dalrera.android.services.core.worker

import android.content.Context
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Trigger
import com.dalrera.android.services.core.database.BundleTypeAdapterFactory
import com.dalrera.android.services.core.repository.CoreRepository
import com.google.gson.GsonBuilder
import org.slf4j.LoggerFactory

/**
 * Worker in charge to perform local event database actions.
 */
class EventDatabaseWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    context,
    workerParams
) {
    /**
     * Action names select the branch in doWork; they are public, while the Data keys below stay
     * private to this class.
     */
    companion object {
        /**
         * Action add event
         */
        const val ACTION_EVENT_ADD = "com.dalrera.android.services.core.session.event.add"

        /**
         * Action start session
         */
        const val ACTION_SESSION_START = "com.dalrera.android.services.core.session.start"

        /**
         * Action close session
         */
        const val ACTION_SESSION_CLOSE = "com.dalrera.android.services.core.session.close"

        /**
         * Data keys shared by the request builders and doWork. WorkManager keeps the input Data of
         * queued work, so renaming a key leaves already scheduled requests unreadable by the new
         * code.
         */
        private const val KEY_ACTION = "ss_bks_a"
        private const val KEY_EVENT = "ss_bkp_e"
        private const val KEY_TRIGGER = "ss_bkp_t"
        private const val KEY_IS_FOREGROUND = "ss_bkb_f"
        private const val KEY_EVENT_TIMESTAMP = "ss_bkl_evt_ts"
        /**
         * Cap on each flattened store in the trimmed fallback: a store whose text form is 250
         * characters keeps its first 100.
         */
        private const val MAX_STRING_LENGTH = 100

        private const val KEY_TRUNCATED = "truncated"

        private const val KPI_DATA_SIZE = "kpi_data_size"

        private val logger = LoggerFactory.getLogger(EventDatabaseWorker::class.java)

        fun createStartSessionRequest(
            trigger: Trigger,
            isForeground: Boolean,
            now: Long
        ): OneTimeWorkRequest {

            // The timestamp is taken when the request is built, so the session start records the
            // moment it was asked for rather than when the work runs.
            val data = Data.Builder().apply {
                putString(KEY_ACTION, EventDatabaseWorker.ACTION_SESSION_START)
                putString(KEY_TRIGGER, GsonBuilder().create().toJson(trigger))
                putBoolean(KEY_IS_FOREGROUND, isForeground)
                putLong(KEY_EVENT_TIMESTAMP, now)
            }.build()

            return OneTimeWorkRequestBuilder<EventDatabaseWorker>()
                .setInputData(data)
                .build()
        }

        /**
         * Closing carries no payload; only the action is sent.
         */
        fun createCloseSessionRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<EventDatabaseWorker>()
                .setInputData(
                    Data.Builder()
                        .putString(KEY_ACTION, EventDatabaseWorker.ACTION_SESSION_CLOSE)
                        .build()
                )
                .build()
        }

        fun createAddEventRequest(
            event: Event,
            now: Long
        ): OneTimeWorkRequest {
            // Data.Builder.build throws when the content exceeds the WorkManager Data size limit;
            // that exception, or any other raised here, leads to the trimmed fallback.
            val data = try {
                Data.Builder().apply {
                    putString(KEY_ACTION, EventDatabaseWorker.ACTION_EVENT_ADD)
                    putString(
                        KEY_EVENT,
                        GsonBuilder()
                            .registerTypeAdapterFactory(
                                BundleTypeAdapterFactory()
                            )
                            .create()
                            .toJson(event)
                    )
                    putLong(KEY_EVENT_TIMESTAMP, now)
                }
                    .build()
            } catch (e: Exception) {
                try {
                    // Event could not be stored as is: retry with truncated stores
                    val eventBuilder = Event.newBuilder()
                        .type(event.type)
                        .key(event.key)
                        .value(event.value)

                    // Truncate attributes to the first MAX_STRING_LENGTH characters
                    if (!event.kvStore.isEmpty) {
                        // Each non-empty store is replaced by a new Bundle with a single truncated
                        // entry holding the start of the old store's text form; empty stores are
                        // left unset on the builder.
                        val attributes = Bundle()
                        attributes.putString(
                            KEY_TRUNCATED,
                            event.kvStore.toString().take(MAX_STRING_LENGTH)
                        )
                        eventBuilder.kvStore(attributes)
                    }

                    if (!event.anonymousKvStore.isEmpty) {
                        val customData = Bundle()
                        customData.putString(
                            KEY_TRUNCATED,
                            event.anonymousKvStore.toString().take(MAX_STRING_LENGTH)
                        )
                        eventBuilder.anonymousKvStore(customData)
                    }

                    if (!event.verboseKvStore.isEmpty) {
                        val pushAnalytics = Bundle()
                        pushAnalytics.putString(
                            KEY_TRUNCATED,
                            event.verboseKvStore.toString().take(MAX_STRING_LENGTH)
                        )
                        eventBuilder.verboseKvStore(pushAnalytics)
                    }

                    // Scalar fields are copied unchanged and only the three stores are trimmed, so
                    // an oversized label or screen can still make this second attempt fail.
                    val fullEventBuilder = eventBuilder
                        .duration(event.duration)
                        .label(event.label)
                        .network(event.network)
                        .category(event.category)
                        .version(event.version)
                        .screen(event.screen)

                    Data.Builder().apply {
                        putString(KEY_ACTION, EventDatabaseWorker.ACTION_EVENT_ADD)
                        putString(
                            KEY_EVENT,
                            GsonBuilder()
                                .registerTypeAdapterFactory(
                                    BundleTypeAdapterFactory()
                                )
                                .create()
                                .toJson(fullEventBuilder.build())
                        )
                        putLong(KEY_EVENT_TIMESTAMP, now)
                    }
                        .build()
                } catch (innerException: Exception) {
                    // Fall back to a bare KPI event about the data size
                    val eventBuilder = Event.newBuilder()
                        .kpi()
                        .key(KPI_DATA_SIZE)

                    // Last resort: a KPI event keyed kpi_data_size that carries none of the
                    // original fields, so the request is still built, with the same timestamp.
                    Data.Builder().apply {
                        putString(KEY_ACTION, EventDatabaseWorker.ACTION_EVENT_ADD)
                        putString(
                            KEY_EVENT,
                            GsonBuilder()
                                .registerTypeAdapterFactory(
                                    BundleTypeAdapterFactory()
                                )
                                .create()
                                .toJson(eventBuilder.build())
                        )
                        putLong(KEY_EVENT_TIMESTAMP, now)
                    }
                        .build()
                }
            }

            // Whichever attempt succeeded, the request runs the same ACTION_EVENT_ADD branch of
            // doWork.
            return OneTimeWorkRequestBuilder<EventDatabaseWorker>()
                .setInputData(data)
                .build()
        }
    }

    override suspend fun doWork(): Result {
        try {
            // A missing or unknown action falls to the else branch and does nothing.
            when (inputData.getString(KEY_ACTION)) {
                ACTION_EVENT_ADD -> {
                    val eventJson = inputData.getString(KEY_EVENT)
                    // Decoding uses BundleTypeAdapterFactory(false), unlike the no-argument
                    // factory used for encoding; both must stay compatible for Bundle stores to
                    // survive the round trip.
                    val event = GsonBuilder()
                        .registerTypeAdapterFactory(BundleTypeAdapterFactory(false))
                        .create()
                        .fromJson(eventJson, Event::class.java)
                    // The current-time default is used only when the timestamp key is absent;
                    // every request built by the companion sets it.
                    val now = inputData.getLong(KEY_EVENT_TIMESTAMP, System.currentTimeMillis())
                    CoreRepository.getInstance().eventsRepository.addEvent(event, now)
                }

                ACTION_SESSION_START -> {
                    val triggerJson = inputData.getString(KEY_TRIGGER)
                    val trigger = GsonBuilder()
                        .create()
                        .fromJson(triggerJson, Trigger::class.java)
                    val now = inputData.getLong(KEY_EVENT_TIMESTAMP, System.currentTimeMillis())
                    // A missing flag counts as background.
                    val isForeground = inputData.getBoolean(KEY_IS_FOREGROUND, false)
                    CoreRepository.getInstance().eventsRepository.startSession(
                        trigger = trigger,
                        isForeground = isForeground,
                        now = now
                    )
                }

                ACTION_SESSION_CLOSE -> {
                    CoreRepository.getInstance().eventsRepository.closeSession()
                }

                else -> Unit
            }
        } catch (exception: Exception) {
            // Failures are ignored, the work always succeeds
        }

        // Success is returned even after a caught exception, so WorkManager never retries a failed
        // event or session action.
        return Result.success()
    }
}
