/*
 * Exposes product and program details by forwarding each request to the GaiaSportDataService from
 * the application's component. Each call returns LiveData carrying either the details or a
 * DataError of GaiaSportError. The only state it holds is the service reference.
 */
package com.welvelia.androidtv.rmcsport.app.infocard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataService
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.dalrera.android.tv.live.model.Program
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * [AndroidViewModel] giving access to the product and program details through the [GaiaSportDataService]
 *
 */
class InfoCardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast requires the Application to be an RmcSportApplication; any other type fails with a
     * ClassCastException when the view model is created.
     */
    private val repository: GaiaSportDataService =
        (application as RmcSportApplication).appComponent.dataService()

    fun getProductDetails(productDetailsId: String): LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> {
        return repository.getProductDetails(productDetailsId)
    }

    fun getProgramDetails(program: Program): LiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>> {
        // Only the program's idValue is passed to the service.
        return repository.getProgramDetails(program.idValue)
    }

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger(InfoCardViewModel::class.java)
    }
}
