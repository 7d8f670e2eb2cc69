/*
 * Builds OkHttp clients with 10-second connect, read and write timeouts and redirect following,
 * and supplies version, device and OS strings for the running app. Those strings are read once at
 * construction, and the user agent is formatted lazily from them with a format string resource.
 * newClient can add a disk cache, newClientBuilder passes its builder through OkHttpConfig, and
 * newPlainClientBuilder returns only the base settings.
 */
package com.dalrera.android.sport.common.provider

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import app.compat.getPackageInfoCompat
import app.diagnostics2.DeviceName
import app.res2.OkHttpConfig
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.slf4j.LoggerFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

class HttpClientFactory (
    private val context: Context,
    @StringRes private val formatResId: Int
) {

    companion object {

        private val logger = LoggerFactory.getLogger(HttpClientFactory::class.java)


        /**
         * Redirects rightsmanager requests to the PlayReady server host.
         */
        private fun rewriteRightsManagerUrl(chain: Interceptor.Chain) : Response {
            var request = chain.request()
            // Lowercasing makes the match case-insensitive, so "RightsManager" anywhere in the URL
            // also matches; only the host is replaced, and the scheme, path and query are kept.
            val urlStr = request.url.toUrl().toString().lowercase();
            if (urlStr.contains("rightsmanager")) {
                val urlNew = request.url.newBuilder().host("playready.dev.example").build()
                request = request.newBuilder().url(urlNew).build()
            }
            return chain.proceed(request)
        }


        /**
         * Uri.encode turns spaces into "%20" and leaves '-' as is, so "Pixel 7" comes back as
         * "Pixel 7" and "SM-G991B" becomes "SM G991B"; Locale.ROOT keeps the formatting
         * independent of the device language.
         */
        private fun buildUserAgent(factory: HttpClientFactory): String = String.format(
            Locale.ROOT,
            factory.context.getString(factory.formatResId),
            factory.versionName,
            Uri.encode(factory.deviceModel).replace('-', ' ').replace("%20", " "),
            Uri.encode(factory.osVersion)
        )

    }

    val versionName = readVersionName()

    /**
     * Lazy because deviceModel and osVersion are declared further down and would not yet be set if
     * the string were formatted during construction.
     */
    val userAgent: String by lazy {
        buildUserAgent(this)
    }

    val deviceId: String = DeviceName.getUniqueId(context)

    val deviceModel: String = DeviceName.getDeviceModelName()

    val deviceUid: String = DeviceName.getBluetoothName(context)

    val osVersion: String = Build.VERSION.RELEASE

    /**
     * Falls back to "0.1" when the package lookup throws or the package info has no versionName.
     */
    private fun readVersionName(): String {
        val version = try {
            context.packageManager.getPackageInfoCompat(context.packageName, 0).versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            null
        }
        return version ?: "0.1"
    }

    fun newClientBuilder(): OkHttpClient.Builder {
        // OkHttpConfig.orDefaultBuilder runs after the timeouts are set, and callers get the
        // builder it returns.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .let { OkHttpConfig.orDefaultBuilder(it) }
    }

    fun newClient(withCache : Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Unlike newClientBuilder, the config runs first, so the timeouts below are applied after
        // it; its return value is ignored.
        OkHttpConfig.orDefaultBuilder(builder)
        builder
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)

        if (withCache) {
            val cacheDir = context.getExternalCacheDir()
            // getExternalCacheDir can return null when shared storage is unavailable, and the
            // client is then built with no cache.
            if (cacheDir != null) {
                // 100 MiB
                val cache = Cache(cacheDir, 104857600L)
                builder.cache(cache)
            }
        }

        return builder.build()
    }

    fun newPlainClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
    }

}
