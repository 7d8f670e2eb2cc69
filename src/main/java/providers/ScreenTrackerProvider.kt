package providers

import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.core.util.CoreDataServiceInjector

/** Reports when a core screen closes, keyed by the screen's resource name. */
object ScreenTrackerProvider {

    @JvmStatic
    fun get(): ScreenTrackerProvider = this

    fun onScreenClosed(screenId: Int) {
        val context = CoreDataServiceInjector.getInstance().applicationSettings.context
        RepositoryLocator.get().addEvent(Event.newBuilder().key(context.resources.getResourceEntryName(screenId)).build())
    }
}
