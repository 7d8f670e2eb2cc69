/*
 * Serializable record holding a login, alternative and suggested logins, an optional ascId and
 * VinciLine entries.
 */
package com.dalrera.android.tv.authent.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VinciUserProfiles(
    val ascId: String?,
    val login: String,
    val logins: List<String>,
    val suggestedLogins: List<String>,
    val lines: List<VinciLine>
)
