package app.service

import com.dalrera.android.services.core.internal.data.Application

/** Describes this application, with its push settings, for each core web service. */
interface ApplicationProvider {

    fun getApplication(): Application

    suspend fun loadApplicationForPushInfoV2(): Application

    suspend fun loadApplicationUpdateAppV1(updateSettings: Boolean, updateConnector: Boolean): Application

    suspend fun loadApplicationForCustomerInfoV2(): Application

    suspend fun loadApplicationInitAppV1(withPush: Boolean): Application
}
