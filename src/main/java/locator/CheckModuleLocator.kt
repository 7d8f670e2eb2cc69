package locator

import app.resources6.CheckTimeDataLocator
import com.dalrera.android.services.common.api.repository.DataRepository

/** Gives the core's data repository, which records the poll callbacks. */
object CheckModuleLocator {

    @JvmStatic
    val instance: DataRepository
        get() = CheckTimeDataLocator.dataRepository
}
