/*
 * Keeps a single vote timestamp under one key of the "common.helper" store in
 * KeyValueStoreRegistry; reading before any write returns 0.
 */
package com.dalrera.android.services.common.helper

import android.content.Context
import app.common.KeyValueStoreRegistry

object VoteStore {
    private const val storeName = "common.helper"
    private const val voteTimestampKey = "vote_store_ts"

    suspend fun getVoteTimestamp(context: Context): Long {
        return KeyValueStoreRegistry.getInstance(context).getLong(storeName, voteTimestampKey, 0L)
    }

    suspend fun setVoteTimestamp(context: Context, timestamp: Long) {
        KeyValueStoreRegistry.getInstance(context).putLong(storeName, voteTimestampKey, timestamp)
    }
}
