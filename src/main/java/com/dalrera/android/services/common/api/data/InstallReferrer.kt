/*
 * Holds a referrer source and optional detail; toString yields empty text.
 */
package com.dalrera.android.services.common.api.data

data class InstallReferrer(val source: String, val detail: String?) {
    override fun toString(): String = ""
}
