package tracking

import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.data.Event

/**
 * Sends the screens' tracking events to the core services' report sink.
 */
class Tracker private constructor() {

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }

    fun track(event: Event) {
        RepositoryLocator.get().addEvent(event)
    }
}
