/*
 * Enumerates session error codes, with NULL and UNKNOWN as extra values.
 */
package com.dalrera.android.tv.live.ws.session.model

internal enum class LiveSessionErrorCode {
    GSL001,
    GSL002,
    GSL003,
    GSL004,
    GSL005,
    GSL006,
    GSL099,
    NULL,
    UNKNOWN
}
