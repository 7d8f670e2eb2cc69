package services

import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.core.util.CoreDataServiceInjector

/** Reports the core screens' user actions, keyed by the action's resource name. */
object EventReporterProvider {

    @JvmStatic
    fun getReporter(): EventReporterProvider = this

    fun report(resId: Int) {
        val context = CoreDataServiceInjector.getInstance().applicationSettings.context
        RepositoryLocator.get().addEvent(Event.newBuilder().key(context.resources.getResourceEntryName(resId)).build())
    }
}
