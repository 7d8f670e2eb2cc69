/*
 * Tracks a lock state machine for each group (FREE, RESERVED, LOCKED, DONE, RESET) and exposes it
 * both as plain values and as LiveData. Each request reads the group's current status and logs an
 * event through the ReportSink supplier. It then either returns a LockResponse error or, once
 * masterLockStatus agrees, writes the new status through setGroupStatus. groupStatuses holds the
 * state and groupLiveData mirrors it for observers. Every state-changing entry point is
 * @Synchronized on the instance, so one transition finishes before the next one reads state.
 */
package com.dalrera.android.services.core.dataservice.impl

import android.content.Context
import androidx.annotation.AnyThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lock.LockService
import core.R
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.GroupLockStatus
import com.dalrera.android.services.common.api.data.LockResponse
import com.dalrera.android.services.common.api.data.LockStatus
import com.dalrera.android.services.common.api.data.MasterLockStatus
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.LoggerFactory

internal class GroupLockManager(
    private val context: Context,
    private val getEventRepository: () -> ReportSink
) : LockService {

    companion object {
        private val logger = LoggerFactory.getLogger(GroupLockManager::class.java)
    }

    /**
     * Cross-group arbiter consulted before most transitions. refresh replaces it with a new
     * instance, and its status is included in every logged event.
     */
    private var masterLockStatus = MasterLockStatus()

    /**
     * Groups absent from this map count as FREE through getStatusOrFree. Entries are written only
     * by setGroupStatus and are wiped by refresh.
     */
    private val groupStatuses = HashMap<Int, GroupLockStatus>()

    /**
     * Holds one LiveData per group id, created lazily and kept across refresh so that existing
     * observers keep receiving updates.
     */
    private val groupLiveData = HashMap<Int, MutableLiveData<GroupLockStatus>>()

    @Synchronized
    private fun getStatusOrFree(groupId: Int): GroupLockStatus {
        // Unknown groups get a freshly built FREE status that is not stored, so a lookup never
        // adds a map entry.
        return groupStatuses[groupId]
            ?: GroupLockStatus.Builder().free().build()
    }

    private fun getGroupLiveData(groupId: Int): MutableLiveData<GroupLockStatus> {
        return groupLiveData[groupId]
            ?: run {
                MutableLiveData<GroupLockStatus>().apply {
                    groupLiveData[groupId] = this
                }
            }
    }

    /**
     * groupId and status default to null for refresh, which has no group. Every caller logs before
     * changing state, so the event records the pre-transition group and master status.
     */
    private fun sendEvent(eventValue: String, groupId: Int? = null, status: GroupLockStatus? = null) {
        getEventRepository().addEvent(
            Event.newBuilder()
                .type(context.getString(R.string.al_core_event_type_lock_request))
                .key(context.getString(R.string.al_core_event_key_lock_request))
                .value(eventValue)
                .addVerboseToKvStore(context.getString(R.string.al_core_event_key_verbose_request_lock_status), masterLockStatus.status.toString())
                .addVerboseToKvStore(context.getString(R.string.al_core_event_key_verbose_request_lock_group_id, groupId), status?.status?.toString())
                .setExplicitReport(true)
                .build()
        )
    }

    @AnyThread
    @Synchronized
    private fun setGroupStatus(groupId: Int, status: GroupLockStatus) {
        // The map changes at once, while postValue reaches observers later on the main thread. As
        // a result, getCurrentLockStatus can return the new status before LiveData observers see
        // it.
        groupStatuses[groupId] = status
        getGroupLiveData(groupId).postValue(status)
    }

    @AnyThread
    @Synchronized
    override fun done(groupId: Int, userId: Int): LockResponse {

        val status = getStatusOrFree(groupId)

        sendEvent(context.getString(R.string.al_core_event_value_lock_request_done), groupId, status)

        // Only a LOCKED group held by the same userId can move to DONE, and masterLockStatus.done
        // must also return true.
        return when (status.status) {
            LockStatus.RESERVED -> {
                LockResponse(false, LockResponse.LockError.ALREADY_RESERVED)
            }
            LockStatus.LOCKED -> {

                val owner = status.userId

                // A null owner is rejected the same way as a different user, so a LOCKED status
                // with no recorded user cannot be completed here.
                if (owner == null || owner != userId) {
                    LockResponse(false, LockResponse.LockError.NOT_ALLOWED_FOR_THIS_USER_ID)
                } else {
                    if (masterLockStatus.done(groupId)) {
                        setGroupStatus(
                            groupId,
                            GroupLockStatus.Builder().done(userId).build()
                        )
                        LockResponse(true)
                    } else {
                        LockResponse(false, LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)
                    }
                }
            }
            LockStatus.DONE -> LockResponse(false, LockResponse.LockError.ALREADY_DONE)
            LockStatus.FREE -> LockResponse(false, LockResponse.LockError.ALREADY_FREE)
            LockStatus.RESET -> LockResponse(false, LockResponse.LockError.ALREADY_RESET)
        }
    }

    @AnyThread
    @Synchronized
    override fun lock(groupId: Int, userId: Int): LockResponse {

        val status = getStatusOrFree(groupId)

        sendEvent(context.getString(R.string.al_core_event_value_lock_request_locked), groupId, status)

        // Example: group 3 is reserved by user 7. lock(3, 8) fails with
        // NOT_ALLOWED_FOR_THIS_USER_ID. lock(3, 7) stores LOCKED for user 7 if
        // masterLockStatus.lock(3) returns true.
        return when (status.status) {
            LockStatus.RESERVED -> {
                val owner = status.userId

                if (owner == null || owner != userId) {
                    LockResponse(false, LockResponse.LockError.NOT_ALLOWED_FOR_THIS_USER_ID)
                } else {
                    if (masterLockStatus.lock(groupId)) {
                        setGroupStatus(
                            groupId,
                            GroupLockStatus.Builder().lock(userId).build()
                        )
                        LockResponse(true)
                    } else {
                        LockResponse(false, LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)
                    }
                }
            }
            LockStatus.LOCKED -> LockResponse(false, LockResponse.LockError.ALREADY_LOCKED)
            LockStatus.DONE -> LockResponse(false, LockResponse.LockError.ALREADY_DONE)
            // A FREE group can be locked directly by any user, with no reservation step.
            LockStatus.FREE -> {
                if (masterLockStatus.lock(groupId)) {
                    setGroupStatus(
                        groupId,
                        GroupLockStatus.Builder().lock(userId).build()
                    )
                    LockResponse(true)
                } else {
                    LockResponse(false, LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)
                }
            }
            // A RESET group goes through forceLock instead of lock on the master status.
            LockStatus.RESET -> {
                if (masterLockStatus.forceLock(groupId)) {
                    setGroupStatus(
                        groupId,
                        GroupLockStatus.Builder().lock(userId).build()
                    )
                    LockResponse(true)
                } else {
                    LockResponse(false, LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)
                }
            }
        }
    }

    @AnyThread
    @Synchronized
    override fun refresh() {
        sendEvent(context.getString(R.string.al_core_event_value_lock_request_refresh))
        // The event is sent either way, but the state is left untouched while the master status is
        // RESERVED or LOCKED. Otherwise every group goes back to FREE and the master status is
        // rebuilt.
        if (masterLockStatus.status != LockStatus.RESERVED && masterLockStatus.status != LockStatus.LOCKED) {
            masterLockStatus = MasterLockStatus()
            groupStatuses.clear()
            // Only values are posted, so iterating the keys does not modify the map, and each
            // observed group receives a new FREE status.
            groupLiveData.keys.forEach {
                groupLiveData[it]?.postValue(GroupLockStatus.Builder().free().build())
            }
        }
    }

    @AnyThread
    @Synchronized
    override fun getCurrentLockStatusLiveData(groupId: Int): LiveData<GroupLockStatus> = getGroupLiveData(groupId).apply {
        // Seeds a new LiveData with the stored status or FREE. Because postValue is asynchronous,
        // value can still read null right after this call.
        if (this.value == null) {
            this.postValue(getStatusOrFree(groupId))
        }
    }

    @AnyThread
    @Synchronized
    override fun free(groupId: Int, userId: Int): LockResponse {
        val status = getStatusOrFree(groupId)

        sendEvent(context.getString(R.string.al_core_event_value_lock_request_free), groupId, status)

        // Freeing is allowed only from RESERVED, and only by the reserving user. A LOCKED group is
        // rejected with ALREADY_LOCKED.
        return when (status.status) {
            LockStatus.RESERVED -> {
                val owner = status.userId

                if (owner == null || owner != userId) {
                    LockResponse(false, LockResponse.LockError.NOT_ALLOWED_FOR_THIS_USER_ID)
                } else {
                    if (masterLockStatus.free(groupId)) {
                        setGroupStatus(
                            groupId,
                            GroupLockStatus.Builder().free().build()
                        )
                        LockResponse(true)
                    } else {
                        LockResponse(false, LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)
                    }
                }
            }
            LockStatus.LOCKED -> LockResponse(false, LockResponse.LockError.ALREADY_LOCKED)
            LockStatus.DONE -> LockResponse(false, LockResponse.LockError.ALREADY_DONE)
            LockStatus.FREE -> LockResponse(false, LockResponse.LockError.ALREADY_FREE)
            LockStatus.RESET -> LockResponse(false, LockResponse.LockError.ALREADY_RESET)
        }
    }

    @AnyThread
    @Synchronized
    override fun reset(groupId: Int): LockResponse {
        val status = getStatusOrFree(groupId)

        sendEvent(context.getString(R.string.al_core_event_value_lock_request_reset), groupId, status)

        // reset never consults masterLockStatus. It accepts only DONE or FREE groups and marks
        // them RESET, after which lock and reserve use the force variants.
        return when (status.status) {
            LockStatus.RESERVED -> LockResponse(false, LockResponse.LockError.ALREADY_RESERVED)
            LockStatus.LOCKED -> LockResponse(false, LockResponse.LockError.ALREADY_LOCKED)
            LockStatus.DONE, LockStatus.FREE -> {
                setGroupStatus(
                    groupId,
                    GroupLockStatus.Builder().reset().build()
                )
                LockResponse(true)
            }
            LockStatus.RESET -> LockResponse(false, LockResponse.LockError.ALREADY_RESET)
        }
    }

    @AnyThread
    @Synchronized
    override fun reserve(groupId: Int, userId: Int): LockResponse {
        val status = getStatusOrFree(groupId)

        sendEvent(context.getString(R.string.al_core_event_value_lock_request_reserve), groupId, status)

        return when (status.status) {
            LockStatus.RESERVED -> {
                // On ne peux pas réserver ce qui est déja réservé
                LockResponse(false, LockResponse.LockError.ALREADY_RESERVED)
            }
            LockStatus.LOCKED -> {
                // On ne peux pas réserver ce qui est locked
                LockResponse(false, LockResponse.LockError.ALREADY_LOCKED)
            }
            LockStatus.DONE -> {
                // On ne peux pas réserver ce qui est done
                LockResponse(false, LockResponse.LockError.ALREADY_DONE)
            }
            // From FREE a reservation needs masterLockStatus.reserve. From RESET it uses
            // forceReserve instead, and the new owner is recorded either way.
            LockStatus.FREE -> {
                if (masterLockStatus.reserve(groupId)) {
                    setGroupStatus(
                        groupId,
                        GroupLockStatus.Builder().reserve(userId).build()
                    )
                    LockResponse(true)
                } else {
                    LockResponse(false, LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)
                }
            }
            LockStatus.RESET -> {
                if (masterLockStatus.forceReserve(groupId)) {
                    setGroupStatus(
                        groupId,
                        GroupLockStatus.Builder().reserve(userId).build()
                    )
                    LockResponse(true)
                } else {
                    LockResponse(false, LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)
                }
            }
        }
    }

    @AnyThread
    override fun getCurrentLockStatus(groupId: Int): GroupLockStatus = getStatusOrFree(groupId)
}
