package providers

import app.resources6.CheckTimeDataLocator
import com.dalrera.android.services.common.api.data.PollCallback

/** Hands the answers of the NPS screen to the core, which records and reports them. */
object PollServiceProvider {

    @JvmStatic
    fun get(): PollServiceProvider = this

    fun sendCallback(callback: PollCallback) {
        CheckTimeDataLocator.dataRepository.addPollCallback(callback)
    }
}
