/*
 * Refreshes the locally stored stores after a successful stores fetch.
 */
package com.dalrera.android.sport.gaia.dataservice

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.ws.model.StoresWsModel
import converter3.toStoreData

// Replaces the stored stores with the replay stores of a successful result.
internal suspend fun GaiaSportDataServiceImpl.updateStoresSuccess(
    result: DataResult<StoresWsModel, DataError<GaiaSportError>>
) {
    // Clearing the table first means stores missing from the new result do not remain.
    database.storeDao.deleteAll()
    // Only a Success result may be passed here; any other result fails this cast.
    val storesWsModel = (result as DataResult.Success).result
    for (storeWsModel in storesWsModel.replayStores) {
        // Each store is converted and inserted on its own, and a repeated id replaces the earlier
        // row.
        database.storeDao.insert(arrayOf(storeWsModel.toStoreData()))
    }
}
