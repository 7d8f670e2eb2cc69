/*
 * Turns the raw geolocation string of a user-rights response into a TypedGeolocation, matching
 * case-insensitively.
 */
@file:JvmName("SekaiUserRightsWsModelKt")

package com.dalrera.android.tv.authent.ws.sekai.model

fun SekaiUserRightsWsModel.getTypedGeoLocation() = geolocation.let {
    when {
        // Null and any unmatched value, e.g. "ok " with a trailing space, both map to UNDEF.
        it == null -> TypedGeolocation.UNDEF
        it.equals("OK", ignoreCase = true) -> TypedGeolocation.OK
        it.equals("FRAUD", ignoreCase = true) -> TypedGeolocation.FRAUD
        it.equals("COUNTRY", ignoreCase = true) -> TypedGeolocation.COUNTRY
        it.equals("ANONYM", ignoreCase = true) -> TypedGeolocation.ANONYM
        else -> TypedGeolocation.UNDEF
    }
}
