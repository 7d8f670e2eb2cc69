package com.dalrera.android.services.authent.ws.cas

/**
 * F5 Exception as readable business Exception in app.
 *
 * @param requestId in parsed response if available as String or null
 * @param exception cause of this exception
 */
internal data class F5Exception(val requestId: String?, val exception: Exception) : Exception(exception)
