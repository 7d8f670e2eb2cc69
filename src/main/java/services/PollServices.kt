package services

import app.resources6.CheckTimeDataLocator
import com.dalrera.android.services.common.api.repository.DataRepository

/** Gives the core's data repository, which records the poll callbacks. */
object PollServices {

    @JvmStatic
    fun get(): DataRepository = CheckTimeDataLocator.dataRepository
}
