package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.core.database.SunDatabase
import app.service.ServiceListener

/**
 * addIdentitiesCoroutine suspend function to add a list of identities to database using a transaction
 */
suspend fun IdentityDataServiceImpl.addIdentitiesCoroutine(
    database: SunDatabase,
    identities: Array<Identity>
): ServiceListener? {
    // The array is spread into varargs, and the listener or null comes straight from
    // applyIdentitiesAccess.
    return applyIdentities(database.identityDao(), *identities)
}
