/*
 * Geolocation verdicts parsed from user rights; UNDEF covers missing or unrecognised values.
 */
package com.dalrera.android.tv.authent.ws.sekai.model

enum class TypedGeolocation {
    UNDEF,
    OK,
    FRAUD,
    COUNTRY,
    ANONYM
}
