package com.welvelia.android.exoplayer.v2.drm

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.slf4j.LoggerFactory

class MemoryCookieJar : CookieJar {

    companion object {
        private val LOG = LoggerFactory.getLogger(MemoryCookieJar::class.java)
    }

    private val cookiesByUrl = HashMap<String, List<Cookie>>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookiesByUrl[url.host] ?: run { ArrayList() }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces rather than merges the list stored under url.host, so a response with an empty
        // list drops the cookies kept for that key.
        cookiesByUrl[url.host] = cookies
    }

    fun clear() {
        cookiesByUrl.clear()
    }

}
