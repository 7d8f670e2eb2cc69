package locator

import app.lock.LockService
import com.dalrera.android.services.core.util.CoreDataServiceInjector

/** Gives the core's group lock service, once the core services are built. */
object LockServiceLocator {

    @JvmStatic
    val lockService: LockService
        get() = CoreDataServiceInjector.getInstance().eventBus
}
