/*
 * Builds view models for a ViewModelProvider. OffersViewModel is constructed here with the sport
 * runtime configuration given to this factory, and every other class is handed to the standard
 * Android view model factory.
 */
package com.welvelia.androidtv.rmcsport.di

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrera.android.sport.common.dataservice.SportRuntimeConfig
import com.welvelia.androidtv.rmcsport.app.offers.OffersViewModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * View model factory that passes the sport runtime configuration to the offers view model.
 */
@StabilityInferred(parameters = 0)
class OffersViewModelFactory(application: Application, val sportRuntimeConfig: SportRuntimeConfig) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Inside with, isAssignableFrom and this both refer to modelClass.
        return with(modelClass) {
            when {
                // isAssignableFrom is true when OffersViewModel is modelClass itself or a subclass
                // of it, so a request for OffersViewModel takes this branch.
                isAssignableFrom(OffersViewModel::class.java) -> {
                    OffersViewModel(sportRuntimeConfig)
                }
                else -> {
                    // Any other class goes to AndroidViewModelFactory, which builds it from the
                    // application passed to this factory's constructor.
                    super.create(this)
                }
            } as T
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(OffersViewModelFactory::class.java)
    }
}
