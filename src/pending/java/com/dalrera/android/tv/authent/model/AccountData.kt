/*
 * Parcelable login with values keyed by AccountKey; only its module can construct it.
 */
package com.dalrera.android.tv.authent.model

import account.AccountKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountData internal constructor(
    val login: String,
    val keyValues: Map<AccountKey, String>
) : Parcelable
