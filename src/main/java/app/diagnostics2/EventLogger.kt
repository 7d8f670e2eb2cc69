/*
 * Turns a key, an optional value, an optional map and optionally a throwable into an Event and
 * hands it to a ReportSink. The three variants differ in the event type and in which key-value
 * store receives the map.
 */
package app.diagnostics2

import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.LoggerFactory

object EventLogger {
    private val log = LoggerFactory.getLogger(EventLogger::class.java)
    const val XRID = "xrid"
    fun sendEvent(eventRepository: ReportSink, key: String? = null, value: String? = null, map: Map<String, String>? = null ) {
        // Uses a fixed type string and puts the map into the verbose store; also returns the same
        // builder, so a skipped null leaves the chain unchanged.
        eventRepository.addEvent(Event.newBuilder()
            .type("dalrera-tv")
            .key(key)
            .also(fun(event: Event.Builder) {
                if (value != null) {
                    event.value(value)
                }
            }).also(fun(event: Event.Builder) {
                if (map != null) {
                    event.verboseKvStore(map)
                }
            })
            .build())
    }
    fun sendError(eventRepository: ReportSink, key: String, value: String? = null, e: Throwable? = null, map: Map<String, String>? = null) {
        // Error events put the map in the regular store and then add the throwable, so both end up
        // on one event.
        eventRepository.addEvent(Event.newBuilder()
            .typeError()
            .key(key)
            .also {
                if (value != null) {
                    it.value(value)
                }
            }.also {
                if (map != null) {
                    it.kvStore(map)
                }
            }.also {
                if (e != null) {
                    it.addToKvStore(e)
                }
            }
            .build())
    }
    fun sendTypedEvent(eventRepository: ReportSink,type: String, key: String? = null, value: String? = null, map: Map<String, String>? = null ) {
        // Same as sendEvent, but with a caller-chosen type and the regular store instead of the
        // verbose one.
        eventRepository.addEvent(Event.newBuilder()
            .type(type)
            .key(key)
            .also(fun(event: Event.Builder) {
                if (value != null) {
                    event.value(value)
                }
            }).also(fun(event: Event.Builder) {
                if (map != null) {
                    event.kvStore(map)
                }
            })
            .build())
    }
}
