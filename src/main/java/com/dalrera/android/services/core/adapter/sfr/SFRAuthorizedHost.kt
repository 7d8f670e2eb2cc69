package com.dalrera.android.services.core.adapter.sfr

import androidx.annotation.Keep
import com.dalrera.android.services.common.ui.api.HttpAuthorizedHostProvider

/**
 * Http authorized host provider
 */
@Keep
class SFRAuthorizedHost : HttpAuthorizedHostProvider {

    /**
     * The cleartext lists are subsets of the secured lists, and the static host is allowed for
     * resources only.
     */
    override fun getHttpResourceHosts(): Array<String> =  SFR_HTTP_RESOURCE_HOSTS

    override fun getHttpUrlHosts(): Array<String> =  SFR_HTTP_URL_HOSTS

    override fun getHttpsResourceHosts(): Array<String> =  SFR_HTTPS_RESOURCE_HOSTS

    override fun getHttpsUrlHosts(): Array<String> =  SFR_HTTPS_URL_HOSTS

    /**
     * Constants declared below the arrays are compile-time inlined, so the arrays never see them
     * unset.
     */
    companion object {

        /**
         * List of secured url hosts
         */
        private val SFR_HTTPS_URL_HOSTS = arrayOf(
            HOST_SFR,
            HOST_RED,
            HOST_CDN
        )

        /**
         * List of authorized http cleartext url host (old protocol http)
         */
        private val SFR_HTTP_URL_HOSTS = arrayOf(
            HOST_CDN
        )

        /**
         * List of secured resource hosts
         */
        private val SFR_HTTPS_RESOURCE_HOSTS = arrayOf(
            HOST_SFR,
            HOST_RED,
            HOST_CDN,
            HOST_STATIC
        )

        /**
         * List of authorized http cleartext resource host (old protocol http)
         */
        private val SFR_HTTP_RESOURCE_HOSTS = arrayOf(
            HOST_CDN,
            HOST_STATIC
        )

        /**
         * Main host
         */
        private const val HOST_SFR = ".operator.example"

        /**
         * Secondary brand host
         */
        private const val HOST_RED = ".brand.example"

        /**
         * CDN host
         */
        private const val HOST_CDN = ".cdn.example"

        /**
         * Static resource host
         */
        private const val HOST_STATIC = ".static.example"

    }
}
