package app.resources6

import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.PushConfigRepository
import com.dalrera.android.services.core.util.CoreDataServiceInjector

/** Gives the push configuration repository of the core services, once they are built. */
object CheckTimeDataLocator {

    @JvmStatic
    fun get(): PushConfigRepository = CoreDataServiceInjector.getInstance().queueManager

    @JvmStatic
    val dataRepository: DataRepository get() = CoreDataServiceInjector.getInstance().localRepository

    @JvmStatic
    fun dataRepository(): DataRepository = dataRepository

    @JvmStatic
    fun getRepository(): DataRepository = dataRepository

    @JvmStatic
    fun pollRepository(): DataRepository = dataRepository

    @JvmStatic
    fun getInstance(): DataRepository = dataRepository
}
