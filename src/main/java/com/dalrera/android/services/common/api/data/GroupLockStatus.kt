package com.dalrera.android.services.common.api.data

/**
 * Lock state of one group, with the user holding it when it is reserved, locked or done.
 *
 * To create a [GroupLockStatus] object please use [GroupLockStatus.Builder]
 */
class GroupLockStatus private constructor(
    val status: LockStatus,
    val userId: Int?
) {

    class Builder {
        private var status: LockStatus = LockStatus.FREE
        private var userId: Int? = null

        fun free(): Builder = set(LockStatus.FREE, null)

        fun reset(): Builder = set(LockStatus.RESET, null)

        fun reserve(userId: Int): Builder = set(LockStatus.RESERVED, userId)

        fun lock(userId: Int): Builder = set(LockStatus.LOCKED, userId)

        fun done(userId: Int): Builder = set(LockStatus.DONE, userId)

        fun build(): GroupLockStatus = GroupLockStatus(status, userId)

        private fun set(status: LockStatus, userId: Int?): Builder {
            this.status = status
            this.userId = userId
            return this
        }
    }
}
