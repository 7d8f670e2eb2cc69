package com.dalrera.android.services.common.helper

import java.util.concurrent.ConcurrentHashMap
import retrofit2.Response

/**
 * Analytics report of a service call (method, url, status code, elapsed time, headers, parameters and attributes)
 */
class AnalyticsReport(val serviceName: String) {

    private var method: String? = null
    private var url: String? = null
    private var statusCode: Int? = null
    private var headers: ConcurrentHashMap<String, String>? = null
    private var parameters: ConcurrentHashMap<String, String>? = null
    private var attributes: ConcurrentHashMap<String, String>? = null

    private val startTime: Long = System.currentTimeMillis()

    /**
     * Set a parameter to the report, an empty or null value removes it
     *
     * @param key Key of the parameter
     * @param value Value of the parameter
     */
    fun setParameter(key: String, value: String?) {
        (if (value?.isNotEmpty() == true) value else null)?.let {
            this.parameters = (parameters ?: ConcurrentHashMap()).apply { put(key, it) }
        } ?: kotlin.run {
            this.parameters?.remove(key)
        }
    }

    /**
     * Read the method, url and status code of the response into the report
     * @param response Response to extract the values from
     */
    fun <T> readResponse(response: Response<T>) {
        response.raw().let { call ->
            method = call.request.method
            url = call.request.url.toString()
            statusCode = call.code
        }
    }

    /**
     * Set a header parameter to the request, an empty or null value removes it
     *
     * @param key Key of the parameter
     * @param value Value of the parameter
     */
    fun setHeader(key: String, value: String?) {
        (if (value?.isNotEmpty() == true) value else null)?.let {
            this.headers = (headers ?: ConcurrentHashMap()).apply { put(key, it) }
        } ?: kotlin.run {
            this.headers?.remove(key)
        }
    }

    /**
     * Set an attribute parameter to the request, an empty or null value removes it
     *
     * @param key Key of the parameter
     * @param value Value of the parameter
     */
    fun setAttribute(key: String, value: String?) {
        (if (value?.isNotEmpty() == true) value else null)?.let {
            this.attributes = (attributes ?: ConcurrentHashMap()).apply { put(key, it) }
        } ?: kotlin.run {
            this.attributes?.remove(key)
        }
    }

    // region getters

    fun getParameters(): ConcurrentHashMap<String, String>? = parameters

    fun getElapsedTime(): Long = System.currentTimeMillis() - startTime

    fun getMethod(): String? = method

    fun getUrl(): String? = url

    fun getStatusCode(): Int? = statusCode

    fun getHeaders(): ConcurrentHashMap<String, String>? = headers

    fun getAttributes(): ConcurrentHashMap<String, String>? = attributes

    fun setParameters(value: ConcurrentHashMap<String, String>?) {
        this.parameters = value
    }

    fun setHeaders(value: ConcurrentHashMap<String, String>?) {
        this.headers = value
    }

    fun setAttributes(value: ConcurrentHashMap<String, String>?) {
        this.attributes = value
    }


    // endregion

    override fun toString(): String {
        return ""
    }
}
