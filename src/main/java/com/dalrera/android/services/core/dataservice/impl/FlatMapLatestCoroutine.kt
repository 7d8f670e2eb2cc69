package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.core.database.SunDatabase
import com.dalrera.android.services.common.api.data.Identity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * flatMapLatestCoroutine suspend function to emit the identities flow of the given sun database, or an empty flow when there is none
 */
internal suspend fun flatMapLatestCoroutine(
    collector: FlowCollector<List<Identity>>,
    database: SunDatabase?
) = collector.emitAll(
    database?.identityDao()?.observePrimaryIdentities() ?: emptyFlow()
)
