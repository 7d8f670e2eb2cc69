package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.core.database.dao.IdentityDao
import converter2.WsModelConverter
import app.database.entity.IdentityEntity
import app.service.ServiceListener

/**
 * addIdentityTransactionCoroutine suspend function to add identities into database
 */
internal suspend fun IdentityDataServiceImpl.addIdentityTransactionCoroutine(
    dao: IdentityDao,
    identities: Array<Identity>
): ServiceListener? {
    // Save old identities list
    val oldDbIdentityList = dao.getPrimaryDbIdentities()

    // Insert new identities
    dao.insertDbIdentities(
        // Convert Identity as IdentityEntity
        WsModelConverter.convertIdentities(identities)
    )

    // Get new identities list and compare with the old identities list
    val newDbIdentityList = dao.getPrimaryDbIdentities()
    // The snapshot is taken before the insert, so an insert that leaves the primary list equal
    // counts as no change.
    val identitiesListUnchanged = IdentityEntity.areListsEqual(newDbIdentityList, oldDbIdentityList)

    // Returns null when there is no observer or nothing changed; otherwise the listener is started
    // here and then returned.
    return observer?.takeIf { !identitiesListUnchanged }
        ?.also { it.publishIdentities() }
}
