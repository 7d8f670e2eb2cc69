package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.core.database.SunDatabase

/**
 * deleteIdentitiesCoroutine suspend function to delete this array of identities from database using a transaction
 */
internal suspend fun IdentityDataServiceImpl.deleteIdentitiesCoroutine(
    database: SunDatabase,
    identities: Array<Identity>
) {
    // Unlike addIdentitiesCoroutine, this returns nothing, so callers get no listener back.
    deleteIdentityTransaction(database.identityDao(), *identities)
}
