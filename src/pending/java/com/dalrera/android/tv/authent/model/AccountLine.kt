/*
 * Parcelable record of one account line for a login; type, status and operator must be passed but
 * may be null, the other fields default to null, and only its module constructs it.
 */
package com.dalrera.android.tv.authent.model

import account.AccountType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountLine internal constructor(
    val login: String,
    val type: AccountType?,
    val status: String?,
    val operator: String?,
    val infrastructure: String? = null,
    val offerType: String? = null,
    val loginRadius: String? = null,
    val msisdn: String? = null,
    val ottId: String? = null,
    val omtId: String? = null,
    val nexttvId: String? = null,
    val maxAllowedTvApps: Int? = null
) : Parcelable
