package com.welvelia.android.exoplayer.v2.ssai.dataservice.impl

import android.net.Uri

/**
 * Helpers for the SSAI query parameters that the player adds to live manifest URLs.
 */
object SsaiUtils {

    private const val URL_PARAM_PVRN = "pvrn"

    /** Query parameters added by the SSAI service to a live manifest URL. */
    private val MANAGED_PARAMS = setOf("typeReponse", "csid", "vcid", "codeChaine", "isTest", "versionFront", URL_PARAM_PVRN)

    /** True when [source] already carries the pvrn parameter. */
    fun hasPvrnParam(source: String?): Boolean = source != null && source.contains(URL_PARAM_PVRN)

    /** [uri] without the SSAI managed query parameters; every other parameter keeps its values. */
    fun stripManagedParams(uri: Uri): Uri {
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filterNot { it in MANAGED_PARAMS }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.build()
    }
}
