package services

import app.resources6.CheckTimeDataLocator
import com.dalrera.android.services.common.api.data.PollCallback

/** Hands the answers of the poll screens to the core, which records and reports them. */
object PollManager {

    @JvmStatic
    fun getInstance(): PollManager = this

    fun dispatch(callback: PollCallback) {
        CheckTimeDataLocator.dataRepository.addPollCallback(callback)
    }
}
