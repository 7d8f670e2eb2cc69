/*
 * Detaches the optional error manager on pause and attaches it on resume; a null manager skips
 * both calls.
 */
package com.welvelia.androidtv.rmcsport

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.slf4j.LoggerFactory

abstract class SportBaseActivity : AppCompatActivity() {
    companion object {
        private val LOG = LoggerFactory.getLogger(SportBaseActivity::class.java)
    }

    private var errorHandler: RmcSportErrorManager? = null

    protected fun getErrorHandler(): RmcSportErrorManager? {
        return errorHandler
    }

    /**
     * Only the handler held at pause time gets detach, so replacing it while resumed leaves the
     * previous one attached.
     */
    protected fun setErrorHandler(
        errorHandler: RmcSportErrorManager?,
    ) {
        this.errorHandler = errorHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        errorHandler?.detach()
    }

    override fun onResume() {
        super.onResume()
        errorHandler?.attach()
    }
}
