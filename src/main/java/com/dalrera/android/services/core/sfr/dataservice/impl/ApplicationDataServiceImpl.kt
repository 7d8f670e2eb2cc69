package com.dalrera.android.services.core.sfr.dataservice.impl

import app.common.AppSettings
import com.dalrera.android.services.core.sfr.database.CdnDatabaseDataServiceImpl
import com.dalrera.android.services.core.sfr.dataservice.DataService
import com.dalrera.android.services.core.sfr.model.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Implementation of [DataService] over the CDN database and [CdnRepository]
 */
internal class ApplicationDataServiceImpl(
    private val dalreraApplicationSettings: AppSettings,
    private val cdnDatabaseDataServiceImpl: CdnDatabaseDataServiceImpl,
    private val cdnRepository: CdnRepository
) : DataService {

    override fun getApplications(): Flow<List<Application>> =
        cdnDatabaseDataServiceImpl.getCdnDatabaseFlow().flatMapLatest { cdnDatabase ->
            cdnDatabase?.applicationDao()?.getApplications() ?: emptyFlow()
        }.map { list -> list.map { Application(dalreraApplicationSettings.context, it) } }

    override suspend fun getDocument(device: String, type: String): String? =
        cdnRepository.createMoreInfoTypeUrl(device, type)
}
