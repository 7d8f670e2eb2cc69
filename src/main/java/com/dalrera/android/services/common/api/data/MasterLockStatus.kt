package com.dalrera.android.services.common.api.data

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
class MasterLockStatus {

    /**
     * Starts FREE with no group. Every successful transition records the caller as groupId,
     * including free.
     */
    var status: LockStatus = LockStatus.FREE
    private var groupId: Int? = null

    /**
     * Change the internal status to LOCKED for a specific group Id
     */
    fun lock(forGroupId: Int): Boolean {
        val currentStatus = status
        val currentGroupId = groupId

        // Any group may lock from FREE. RESERVED or LOCKED only pass for the group holding them,
        // so locking again is idempotent. DONE always refuses.
        if (currentStatus == LockStatus.FREE || currentStatus == LockStatus.RESERVED && currentGroupId != null && currentGroupId == forGroupId || currentStatus == LockStatus.LOCKED && currentGroupId != null && currentGroupId == forGroupId) {
            status = LockStatus.LOCKED
            groupId = forGroupId
            return true
        }

        return false
    }

    /**
     * Change the internal status to DONE for a specific group Id
     */
    fun done(forGroupId: Int): Boolean {
        val currentStatus = status
        val currentGroupId = groupId

        // Only the holding group may finish, and only from LOCKED or DONE. FREE and RESERVED
        // refuse.
        if (currentStatus == LockStatus.LOCKED && currentGroupId != null && currentGroupId == forGroupId || currentStatus == LockStatus.DONE && currentGroupId != null && currentGroupId == forGroupId) {
            status = LockStatus.DONE
            groupId = forGroupId
            return true
        }

        return false
    }

    /**
     * Change the internal status to LOCKED for a specific group Id
     */
    fun forceLock(forGroupId: Int): Boolean {
        val currentStatus = status
        val currentGroupId = groupId

        // This is the same as lock, except any group may also take a DONE lock. For example DONE
        // by 1, forceLock(2) gives LOCKED by 2.
        if (currentStatus == LockStatus.FREE || currentStatus == LockStatus.RESERVED && currentGroupId != null && currentGroupId == forGroupId || currentStatus == LockStatus.LOCKED && currentGroupId != null && currentGroupId == forGroupId || currentStatus == LockStatus.DONE) {
            status = LockStatus.LOCKED
            groupId = forGroupId
            return true
        }

        return false
    }

    /**
     * Change the internal status to RESERVED for a specific group Id
     */
    fun reserve(forGroupId: Int): Boolean {
        val currentStatus = status
        val currentGroupId = groupId

        // LOCKED and DONE always refuse. A held reservation can only be renewed by its own group.
        if (currentStatus == LockStatus.FREE || currentStatus == LockStatus.RESERVED && currentGroupId != null && currentGroupId == forGroupId) {
            status = LockStatus.RESERVED
            groupId = forGroupId
            return true
        }

        return false
    }

    /**
     * Change the internal status to RESERVED for a specific group Id
     */
    fun forceReserve(forGroupId: Int): Boolean {
        val currentStatus = status
        val currentGroupId = groupId

        // This is the same as reserve, plus DONE taken over by any group. A LOCKED status still
        // refuses.
        if (currentStatus == LockStatus.FREE || currentStatus == LockStatus.RESERVED && currentGroupId != null && currentGroupId == forGroupId || currentStatus == LockStatus.DONE) {
            status = LockStatus.RESERVED
            groupId = forGroupId
            return true
        }

        return false
    }

    /**
     * Change the internal status to FREE for a specific group Id
     */
    fun free(forGroupId: Int): Boolean {
        val currentStatus = status
        val currentGroupId = groupId

        // LOCKED and DONE cannot be freed here. Freeing FREE succeeds for any group and overwrites
        // groupId with the caller.
        if (currentStatus == LockStatus.FREE || currentStatus == LockStatus.RESERVED && currentGroupId != null && currentGroupId == forGroupId) {
            status = LockStatus.FREE
            groupId = forGroupId
            return true
        }

        return false
    }

    override fun toString(): String = ""
}
