/*
 * Abstract base whose subclasses supply an OkHttpClient and a RepositoryResults instance; label is
 * an optional mutable field.
 */
package com.welvelia.android.exoplayer.v2.offline

import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory

abstract class ExoMediaDownloader {

    companion object {
        private val LOG = LoggerFactory.getLogger(ExoMediaDownloader::class.java)
    }

    var label: String? = null

    abstract fun createHttpClient(): OkHttpClient

    abstract fun createDownloader(): RepositoryResults
}
