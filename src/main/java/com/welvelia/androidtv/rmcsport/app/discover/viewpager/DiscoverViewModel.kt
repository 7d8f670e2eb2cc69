/*
 * Keeps one discover-list LiveData fetched from the Gaia sport data service and hands the same
 * object back on later calls while its value is set and is not a DataResult.Failure; otherwise a
 * new request replaces it.
 */
package com.welvelia.androidtv.rmcsport.app.discover.viewpager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.model.Discover
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import org.slf4j.LoggerFactory

class DiscoverViewModel(application: Application) : AndroidViewModel(application) {


    companion object {

        private val LOG = LoggerFactory.getLogger(DiscoverViewModel::class.java)

    }

    private var discoverData: LiveData<DataResult<List<Discover>, DataError<GaiaSportError>>>? = null

    /**
     * The cast throws ClassCastException if the running Application is not RmcSportApplication.
     */
    private val dataService = (getApplication() as RmcSportApplication).appComponent.gaiaSportDataService()

    fun getDiscoverData() : LiveData<DataResult<List<Discover>, DataError<GaiaSportError>>> {

        // Reload when nothing was loaded yet or the previous load failed
        if ( discoverData == null) {
            discoverData = dataService.getDiscover()
        } else {
            // A LiveData that has not emitted yet also has a null value, so calls made before the
            // first result each start a new request.
            if ( discoverData!!.value == null ||  discoverData!!.value is DataResult.Failure<*>) {
                discoverData = dataService.getDiscover()
            }
        }
        return discoverData!!
    }

    /**
     * The next getDiscoverData call then fetches again, whatever the last result was.
     */
    fun clearDiscoverData() {
        discoverData = null
    }
}
