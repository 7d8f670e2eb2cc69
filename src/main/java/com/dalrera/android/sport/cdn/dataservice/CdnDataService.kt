/*
 * Fetches multi-session offers from the CDN web service on an IO coroutine and exposes the outcome
 * as LiveData. On success CdnUtils converts the raw web-service models, while a failure passes its
 * error through unchanged.
 */
package com.dalrera.android.sport.cdn.dataservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cdn.CdnUtils
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.cdn.model.MultiSessionOffer
import com.dalrera.android.sport.cdn.ws.CdnWsProvider
import errors.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class CdnDataService(endpointCdn: String, callback: CdnRepositoryProvider) {
    private val wsProvider: CdnWsProvider = CdnWsProvider(endpointCdn, callback)

    /**
     * Returns at once with an empty LiveData, and the single result arrives later through
     * postValue, so observers see nothing until the request ends. Each call starts a new request.
     */
    fun getMultiSessionOffersLiveData(): LiveData<DataResult<List<MultiSessionOffer>, DataError<ErrorType>>> {
        val liveData = MutableLiveData<DataResult<List<MultiSessionOffer>, DataError<ErrorType>>>()
        CoroutineScope(Dispatchers.IO).launch {
            val result = wsProvider.getMultiSessionOffers()
            val dataResult = when (result) {
                is DataResult.Success -> DataResult.Success(CdnUtils.toMultiSessionOffers(result.result))
                is DataResult.Failure -> DataResult.Failure(result.error)
            }
            liveData.postValue(dataResult)
        }
        return liveData
    }
    companion object {
        private val LOG = LoggerFactory.getLogger(CdnDataService::class.java)
    }

}
