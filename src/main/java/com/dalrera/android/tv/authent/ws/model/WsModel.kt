package com.dalrera.android.tv.authent.ws.model

/**
 * A model read from a web service answer, which tells whether it holds usable data.
 */
interface WsModel {

    fun isValid(): Boolean
}
