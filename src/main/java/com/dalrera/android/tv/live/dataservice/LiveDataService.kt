/*
 * Declares what the live-TV data layer provides: a report sink, OkHttp clients with or without
 * Dalrera authentication, suspending accessors for enablement, device, customer, token and session
 * values, a config refresh and an offline flag. It also has one default helper that turns thematic
 * names into sort keys.
 */
package com.dalrera.android.tv.live.dataservice

import com.dalrera.android.services.common.api.repository.ReportSink
import okhttp3.OkHttpClient

interface LiveDataService {

    fun getRepository(): ReportSink

    fun getHttpClient(withDalreraAuthentication: Boolean): OkHttpClient

    suspend fun isEnabled(): Boolean?

    suspend fun getDeviceId(): String?

    suspend fun getCustomerId(): String?

    suspend fun getAccessToken(): String?

    suspend fun refreshConfig()

    fun isOfflineMode(): Boolean

    suspend fun getSessionId(): String

    // Prefixes the thematic name so that thematics sort in a fixed display order.
    fun buildThematicKey(thematicName: String, allThematicName: String, favoriteThematicName: String): String {
        // Names are matched ignoring case, but the key keeps the original casing. Plain string
        // order puts "000All" before "001Favorites" before "01Généralistes", because the second
        // character '0' sorts before '1'. "10…" and "11…" follow "09…". Names that match no branch
        // are returned unchanged.
        return when {
            thematicName.equals(allThematicName, ignoreCase = true) -> "000$thematicName"
            thematicName.equals(favoriteThematicName, ignoreCase = true) -> "001$thematicName"
            thematicName.equals("Généralistes", ignoreCase = true) -> "01$thematicName"
            thematicName.equals("Cinéma", ignoreCase = true) -> "02$thematicName"
            thematicName.equals("Séries & Divertissements", ignoreCase = true) -> "03$thematicName"
            thematicName.equals("Découverte", ignoreCase = true) -> "04$thematicName"
            thematicName.equals("Sport", ignoreCase = true) -> "05$thematicName"
            thematicName.equals("Jeunesse", ignoreCase = true) -> "06$thematicName"
            thematicName.equals("Musique", ignoreCase = true) -> "07$thematicName"
            thematicName.equals("Infos & Société", ignoreCase = true) -> "08$thematicName"
            thematicName.equals("Art de vivre", ignoreCase = true) -> "09$thematicName"
            thematicName.equals("Chaînes locales", ignoreCase = true) -> "10$thematicName"
            thematicName.equals("Monde", ignoreCase = true) -> "11$thematicName"
            // "Adulte" gets a "z" prefix, so it sorts after every digit-prefixed key and after
            // unprefixed names that start with an ASCII capital letter.
            thematicName.equals("Adulte", ignoreCase = true) -> "z$thematicName"
            else -> thematicName
        }
    }
}
