package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.core.database.SunDatabase

/**
 * forceIdentitiesCoroutine suspend function to force a new list of identities into database using a transaction
 */
internal suspend fun IdentityDataServiceImpl.forceIdentitiesCoroutine(
    database: SunDatabase,
    identities: Array<Identity>
) {
    // Unlike addIdentitiesCoroutine, this returns nothing, so callers get no listener back.
    forceIdentityTransaction(database.identityDao(), *identities)
}
