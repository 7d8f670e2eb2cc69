/*
 * Fetches CMS home and offers content through one CmsWsProvider and turns each raw response into
 * an app model with CmsDataMapper. Each method awaits the web call, maps a success payload, and
 * passes a failure's error through unchanged. Callers therefore always get a DataResult whose
 * error type is DataError<CmsError>.
 */
package com.dalrera.android.sport.cms.dataservice

import app.cms.CmsError
import app.emission.ResponseEnvelope
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.cms.model.homeprospect.HomeData
import com.dalrera.android.sport.cms.model.offers.CmsOffersData
import com.dalrera.android.sport.cms.util.CmsDataMapper
import com.dalrera.android.sport.cms.ws.CmsWsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import offer.model.OffersWrapper
import org.slf4j.LoggerFactory

class CmsDataService(config: CmsDataServiceConfig, callback: CmsRepositoryProvider) {

    /**
     * Created once per service, so both methods share the provider built from config and callback.
     */
    private val webService = CmsWsProvider(config, callback)

    suspend fun getHomeData(): DataResult<HomeData, DataError<CmsError>> {
        // Runs both the web call and the mapping on the IO dispatcher, then resumes the caller
        // with the mapped result.
        return withContext(Dispatchers.IO) {
            val source: DataResult<ResponseEnvelope, DataError<CmsError>> = webService.getHomeData()
            when (source) {
                is DataResult.Success -> {
                    val cmsHomeData = source.result.data
                    DataResult.Success(CmsDataMapper.toHomeData(cmsHomeData))
                }
                is DataResult.Failure -> {
                    // A new Failure is needed because the success type differs from the source's;
                    // the error object itself is reused.
                    DataResult.Failure(source.error)
                }
            }
        }
    }

    suspend fun getOffers(): DataResult<CmsOffersData, DataError<CmsError>> {
        // There is no dispatcher switch here, so this call runs in the caller's coroutine context.
        val source: DataResult<OffersWrapper, DataError<CmsError>> = webService.getOffers()
        return when (source) {
            is DataResult.Success -> {
                val cmsWsOffersData = source.result.getData()
                // A successful call that carries no data becomes an AppError failure instead of an
                // empty model.
                if (cmsWsOffersData != null) {
                    DataResult.Success(CmsDataMapper.toCmsOffersData(cmsWsOffersData))
                } else {
                    DataResult.Failure(
                        DataError.AppError(
                            CmsError(
                                "getOffers response is empty"
                            )
                        )
                    )
                }
            }
            is DataResult.Failure -> {
                DataResult.Failure(source.error)
            }
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(CmsDataService::class.java)
    }

}
