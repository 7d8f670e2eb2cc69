/*
 * View model that turns clock-check data from a repository into two flags for the UI: loading and
 * out of range. A caller runs listenForCheckTimeData from a coroutine. It collects the repository
 * LiveData and passes each value to observeCheckTimeData, which updates the flags and records an
 * error event when the delta is outside the window. The checkTimeData getter builds a fresh mapped
 * LiveData on every read, for direct observation by the UI.
 */
package com.dalrera.android.services.core.ui.config.checktime

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Stable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.data.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.resources6.CheckTimeDataLocator
import app.resources6.RepositoryLocator
import org.slf4j.LoggerFactory
import app.resources2.ResourceIds

open class CheckTimeViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val log = LoggerFactory.getLogger(CheckTimeViewModel::class.java)
    }

    /**
     * Starts true and is set false only by an out-of-range result; clearOutOfRange does not set it
     * back.
     */
    private val loadingState = MutableStateFlow(true)

    /**
     * StateFlow to know if the application is still loading
     */
    @Stable
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val outOfRangeState = MutableStateFlow(false)
    /**
     * Caches the source so that later listen calls reuse the LiveData fetched the first time.
     */
    private var checkTimeLiveData: LiveData<CheckTimeData?>? = null

    /**
     * StateFlow to know if the check time indicate that the device clock is out of range
     */
    val outOfRange: StateFlow<Boolean>
        get() = outOfRangeState.asStateFlow()

    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    /**
     * LiveData to let UI observe check time result
     */
    public val checkTimeData: LiveData<CheckTimeData?>
        get() = CheckTimeDataLocator.dataRepository.getCheckTimeLiveData().map { checkTimeData -> checkTimeData }

    suspend fun listenForCheckTimeData() {
        val source = checkTimeLiveData ?: CheckTimeDataLocator.dataRepository.getCheckTimeLiveData().also { liveData ->
            checkTimeLiveData = liveData
        }
        // Collection runs in viewModelScope's context, so it is cancelled when the view model is
        // cleared, and the call suspends until then.
        withContext(viewModelScope.coroutineContext) {
            source.asFlow().collect { checkTimeData ->
                observeCheckTimeData(checkTimeData)
            }
        }
    }

    protected open fun observeCheckTimeData(checkTimeData: CheckTimeData?) {
        val checkTimeRangeSeconds = checkTimeData?.checkTimeRangeSeconds
        // Unlike the fragment's check, both bounds are inclusive: with a 10-second range, deltas
        // from -10000 to 10000 ms count as in range. A range of -1 skips the check, and null data
        // or a null range leaves both flags unchanged.
        if (checkTimeData != null && checkTimeRangeSeconds != null && (checkTimeData.checkTimeRangeSeconds == -1L || (checkTimeData.deltaTimeMs >= -(checkTimeRangeSeconds * 1000) && checkTimeData.deltaTimeMs <= checkTimeRangeSeconds * 1000))) {
            loadingState.value = true
            outOfRangeState.value = false
        } else if (checkTimeData != null && checkTimeRangeSeconds != null) {
            loadingState.value = false
            outOfRangeState.value = true
            // Report that the device clock is out of range
            RepositoryLocator.get().addEvent(
                Event.newBuilder().typeError().key(appContext.getString(ResourceIds.StringIds.checkTimeEventKey))
                    .addToKvStore(appContext.getString(ResourceIds.StringIds.checkTimeDeltaKey), checkTimeData.deltaTimeMs.toString())
                    .build()
            )
        }
    }

    open fun clearOutOfRange() {
        outOfRangeState.value = false
    }
}
