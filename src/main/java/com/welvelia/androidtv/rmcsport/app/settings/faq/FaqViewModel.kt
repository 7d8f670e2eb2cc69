/*
 * Gives FaqFragment the FAQ result by exposing the LiveData returned by the application's data
 * service.
 */
package com.welvelia.androidtv.rmcsport.app.settings.faq

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.model.FaqItem
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import org.slf4j.LoggerFactory

class FaqViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The Application must be an RmcSportApplication, or this cast throws when the view model is
     * created.
     */
    private val repository = (application as RmcSportApplication).appComponent.dataService()

    /**
     * This is a getter, not a stored value, so each read calls getFaqItems() again. FaqFragment
     * reads it once per onViewCreated.
     */
    val faqItems: LiveData<DataResult<List<FaqItem>, DataError<GaiaSportError>>> get() = repository.getFaqItems()

    companion object {
        private val LOGGER = LoggerFactory.getLogger(FaqViewModel::class.java)
    }
}
