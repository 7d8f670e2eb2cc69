/*
 * Builds Event records with Event.newBuilder and passes each finished event to the ReportSink
 * given in that call, so the object holds no sink of its own.
 */
package app.event

import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.LoggerFactory

object EventLogger {

    private val logger = LoggerFactory.getLogger(EventLogger::class.java)

    /**
     * Uses the fixed type "acme-media" and passes key and value to the builder even when they are
     * null.
     */
    fun sendTvEvent(eventRepository: ReportSink, key: String? = null, value: String? = null) {
        eventRepository.addEvent(
            Event.newBuilder()
                .type("acme-media")
                .key(key)
                .value(value)
                .build()
        )
    }

    fun sendErrorEvent(
        eventRepository: ReportSink,
        key: String,
        value: String? = null,
        throwable: Throwable? = null
    ) {
        val eventBuilder = Event.newBuilder()
            .typeError()
            .key(key)
        // Value and throwable are set only when non-null, unlike the other two methods, which pass
        // nulls straight to the builder.
        if (value != null) {
            eventBuilder.value(value)
        }
        if (throwable != null) {
            eventBuilder.addToKvStore(throwable)
        }

        eventRepository.addEvent(
            eventBuilder.build()
        )
    }

    /**
     * Works like sendTvEvent, but the caller chooses the event type.
     */
    fun sendEvent(eventRepository: ReportSink, type: String, key: String? = null, value: String? = null) {
        eventRepository.addEvent(
            Event.newBuilder()
                .type(type)
                .key(key)
                .value(value)
                .build()
        )
    }
}
