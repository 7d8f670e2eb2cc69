package com.welvelia.android.exoplayer.v2.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Exception describing a player behavior.
 * It handles code and metadata information client can have to define errors.
 * @property code [PlayerBehaviorCode] given code
 * @property metadata [HashMap] with details according to content and related code.
 */
@StabilityInferred(parameters = 0)
internal data class PlayerBehaviorException(
    val code: PlayerBehaviorCode,
    val metadata: HashMap<String, String>,
) : Exception() {
}
