/*
 * Subscribes to one of two observable error streams from the application's ErrorStore, with the
 * activity as lifecycle owner, and passes every emitted value, possibly null, to the subclass's
 * manageError. attach starts the subscription and detach ends it. The stream is chosen by reading
 * the flag only inside attach, so setUseSecondaryObserver takes effect at the next attach.
 */
package com.welvelia.androidtv.common.error

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import account.info.Resource
import app.diagnostics2.ErrorStore
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import org.slf4j.LoggerFactory

abstract class ErrorHandler
    protected constructor(
        activity: FragmentActivity,
        app: RmcSportApplication
    ) {
        companion object {
            private val LOG = LoggerFactory.getLogger(ErrorHandler::class.java)
        }

        @JvmField
        protected val errorSource: ErrorStore = app.appComponent.errorStore()

        protected val activity: FragmentActivity = activity

        protected abstract fun manageError(error: Resource<Any>?)

        // Separate observer instances keep each stream's registration independent of the other.
        private val primaryObserver = Observer<Resource<Any>?> { manageError(it) }
        private val secondaryObserver = Observer<Resource<Any>?> { manageError(it) }

        private var resumed = false
        private var dialog: AlertDialog? = null
        private var useSecondaryObserver = false
        // Removes both observers whatever the flag now says, so a stream chosen before a flag
        // change is still released.
        open fun detach() {
            resumed = false
            errorSource.getCurrentError().removeObserver(primaryObserver)
            errorSource.getActiveError().removeObserver(secondaryObserver)
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.hide()
            }
        }

        open fun attach() {
            resumed = true
            if (useSecondaryObserver) {
                errorSource.getActiveError().observe(this.activity!!, secondaryObserver)
            } else {
                errorSource.getCurrentError().observe(this.activity!!, primaryObserver)
            }
            if (dialog != null) {
                dialog!!.show()
            }
        }

        /**
         * Chooses which error data [attach] observes.
         * @param use `true` to observe [ErrorStore.activeError],
         * `false` to observe [ErrorStore.currentError] instead.
         */
        fun setUseSecondaryObserver(use: Boolean) {
            useSecondaryObserver = use
        }
    }
