/*
 * Builds Event objects and hands each one to the report sink from RepositoryLocator, keeping no
 * state between calls. sendEvent files an event of type "message" whose key is the level string,
 * which logError and logInfo fix to "error" or "info". logEvent and logView instead set type, key
 * and value directly.
 */
package com.welvelia.androidtv.rmcsport.utils

import com.dalrera.android.services.common.api.data.Event

import app.resources6.RepositoryLocator

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object EventTracker {

    private val LOGGER: Logger = LoggerFactory.getLogger(EventTracker::class.java)

    /**
     * The exception is added through addToKvStore inside apply only when it is non-null, so a call
     * without one leaves the builder unchanged.
     */
    fun sendEvent(type: String, message: String, exception: Throwable? = null) {
        Event.newBuilder()
            .type("message")
            .key(type)
            .value(message)
            .apply {
                exception?.let {
                    addToKvStore(it)
                }
            }
            .build().also {
                RepositoryLocator.getReportSink().addEvent(it)
            }
    }

    fun logError(message: String, exception: Throwable? = null) {
        sendEvent("error", message, exception)
    }

    fun logInfo(message: String, exception: Throwable? = null) {
        sendEvent("info", message, exception)
    }

    /**
     * Unlike sendEvent, the caller picks the type. Key and value may be null and go to the builder
     * as given.
     */
    fun logEvent(type: String, key: String? = null, value: String? = null) {
        Event.newBuilder()
            .type(type)
            .key(key)
            .value(value)
            .build().also {
                RepositoryLocator.getReportSink().addEvent(it)
            }
    }

    @JvmStatic
    fun logView(key: String?) {
        Event.newBuilder()
            .typeView()
            .key(key)
            .build().also {
                RepositoryLocator.getReportSink().addEvent(it)
            }
    }

    const val SETTINGS_CHAT = "settings_chat"
    const val SETTINGS_CONSENT = "settings_consent"
    const val SETTINGS_ATTACHED_DEVICES = "settings_attached_devices"
    const val SETTINGS_VIDEO_MODE = "settings_video_mode"
    const val SETTINGS_DEVICE_SPECIFICATIONS = "settings_device_specifications"
    const val SETTINGS_CONTACT = "settings_contact"
    const val SETTINGS_ACCESSIBILITY = "settings_accessibility"
}
