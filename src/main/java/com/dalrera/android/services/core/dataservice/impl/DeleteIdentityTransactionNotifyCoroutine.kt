package com.dalrera.android.services.core.dataservice.impl

import app.service.ServiceListener

/**
 *  deleteIdentityTransactionNotifyCoroutine suspend function to dispatch synchronization listener
 */
internal suspend fun deleteIdentityTransactionNotifyCoroutine(syncListener: ServiceListener) {
    // publishIdentities() runs in the calling coroutine and is not moved to another dispatcher.
    syncListener.publishIdentities()
}
