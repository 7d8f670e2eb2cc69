/*
 * Exposes whether sport is enabled, reading the injected SportRuntimeConfig on every call rather
 * than caching the answer.
 */
package com.welvelia.androidtv.rmcsport.app.offers

import androidx.lifecycle.ViewModel
import com.dalrera.android.sport.common.dataservice.SportRuntimeConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OffersViewModel(private val sportRuntimeConfig: SportRuntimeConfig) : ViewModel() {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(OffersViewModel::class.java)

    }

    fun isSportEnabled() : Boolean {
        return sportRuntimeConfig.isSportEnabled()
    }

}
