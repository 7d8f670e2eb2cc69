package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.core.database.dao.IdentityDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.service.ServiceListener

/**
 * deleteAllIdentitiesCoroutine suspend function to delete all identities from a category
 */
internal suspend fun IdentityDataServiceImpl.deleteAllIdentitiesCoroutine(identityDao: IdentityDao): ServiceListener? {
    // Save old identities list
    val theOldDbIdentityList = identityDao.getPrimaryDbIdentities()
    // Emptiness is checked before deleting, because the list after deleting cannot show whether
    // anything was there.
    val identitiesListWasEmpty = theOldDbIdentityList.isEmpty()

    // Delete the identities of category 1 in database
    identityDao.deleteIdentitiesByCategory(1)

    // With no observer, or nothing stored beforehand, this returns null and starts nothing.
    return observer?.takeIf { !identitiesListWasEmpty }?.also {
        // Send synchronization listener in a scope on the service dispatcher
        CoroutineScope(dispatcherIO).launch {
            // This is launched without being awaited, so the function returns before publishIdentities() runs.
            it.publishIdentities()
        }
    }
}
