/*
 * Holds one parsed response: raw text, its ad breaks and error entries.
 */
package com.welvelia.android.exoplayer.v2.vast

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
data class VmapData(
    val responseString: String,
    val adBreakers: List<AdBreak>,
    val errors: List<ErrorDetails>
)
