/*
 * Base fragment that watches the view model's clock-check data and sends each usable result to one
 * of two callbacks that subclasses supply. Observation starts in onAttach. When the delta falls
 * outside the allowed window, an error event carrying the delta is recorded before the
 * out-of-range callback runs.
 */
package com.dalrera.android.services.core.ui.config.checktime

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.data.Event
import app.resources6.RepositoryLocator
import org.slf4j.LoggerFactory
import app.resources2.ResourceIds

abstract class CheckTimeBackgroundFragment : Fragment() {

    companion object {
        private val log = LoggerFactory.getLogger(CheckTimeBackgroundFragment::class.java)
    }

    private val viewModel by viewModels<CheckTimeViewModel>()

    open var checkTimeObserver = Observer<CheckTimeData?> { checkTimeData ->
        val checkTimeRangeSeconds = checkTimeData?.checkTimeRangeSeconds
        // A range of -1 turns the check off. Otherwise the window excludes its lower bound and
        // includes its upper one, so with 5 seconds a delta of 5000 ms passes and -5000 ms fails.
        // Null data or a null range calls neither callback.
        if (checkTimeData != null && checkTimeRangeSeconds != null && (checkTimeData.checkTimeRangeSeconds == -1L || (checkTimeData.deltaTimeMs > -checkTimeRangeSeconds * 1000 && checkTimeData.deltaTimeMs <= checkTimeRangeSeconds * 1000))) {
            onCheckTimeInRange(checkTimeData)
        } else if (checkTimeData != null && checkTimeRangeSeconds != null) {
            // With no attached context the event is skipped, but the out-of-range callback still
            // runs.
            context?.let {
                // Report that the device clock is out of range
                RepositoryLocator.get().addEvent(
                    Event.newBuilder().typeError().key(it.getString(ResourceIds.StringIds.checkTimeEventKey))
                        .addToKvStore(it.getString(ResourceIds.StringIds.checkTimeDeltaKey), checkTimeData.deltaTimeMs.toString())
                        .build()
                )
            }
            onCheckTimeOutOfRange(checkTimeData)
        }
    }

    abstract fun onCheckTimeOutOfRange(checkTimeData: CheckTimeData?)

    abstract fun onCheckTimeInRange(checkTimeData: CheckTimeData?)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel.checkTimeData.observe(this, checkTimeObserver)
    }
}
