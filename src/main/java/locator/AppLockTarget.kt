package locator

import app.resources2.ResourceIds
import com.dalrera.android.services.common.api.data.LockResponse

/** The owner a core screen takes a group lock for. */
enum class AppLockTarget {
    APP;

    fun lock(group: Int): LockResponse = LockServiceLocator.lockService.lock(group, ResourceIds.ResourceGroupOne.npsLockOwnerId)
}
