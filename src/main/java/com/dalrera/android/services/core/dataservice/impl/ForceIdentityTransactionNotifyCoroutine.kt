package com.dalrera.android.services.core.dataservice.impl

import app.service.ServiceListener

/**
 *  forceIdentityTransactionNotifyCoroutine suspend function to dispatch synchronization listener
 */
internal suspend fun forceIdentityTransactionNotifyCoroutine(syncListener: ServiceListener) {
    // publishIdentities() runs in the calling coroutine, not in a newly launched scope.
    syncListener.publishIdentities()
}
