package core

import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.core.util.CoreDataServiceInjector

/** Gives the local configuration repository of the core services, once they are built. */
object DataRepositoryLocator {

    @JvmStatic
    fun get(): DataRepository = CoreDataServiceInjector.getInstance().localRepository
}
