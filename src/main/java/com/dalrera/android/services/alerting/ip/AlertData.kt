package com.dalrera.android.services.alerting.ip

import android.net.Uri
import android.os.Bundle
import androidx.annotation.AnyThread
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.os.BundleCompat
import com.dalrera.android.services.platform.interfaces.XmsPushDataService
import java.util.Locale
import org.slf4j.LoggerFactory

/**
 * Wrapper around message data from receiver Service/Activities
 */
@Keep
open class AlertData {

    companion object {

        /**
         * Popup alert
         */
        const val TYPE_POPUP = 2

        /**
         * System alert
         */
        const val TYPE_SYSTEM = 1

        /**
         * Silent technical alert
         */
        const val TYPE_TECHNICAL = 0

        /**
         * Webview alert
         */
        const val TYPE_WEBVIEW = 3

        /**
         * Alert delete method action
         */
        const val URI_ACTION_DELETE = "/_delete"

        /**
         * Alert launch intent method action
         */
        const val URI_ACTION_LAUNCH_INTENT = "/_launchintent/"

        /**
         * Alert open application method action
         */
        const val URI_ACTION_OPEN_APPLICATION = "/_openapp/"

        /**
         * Alert open browser method action
         */
        const val URI_ACTION_OPEN_BROWSER = "/_openbrowser/"

        /**
         * Alert open player method action
         */
        const val URI_ACTION_OPEN_PLAYER = "/_openplayer/"

        /**
         * Alert badge
         */
        const val KEY_BADGE = "badge"

        /**
         * Alert button 1 key prefix
         */
        private const val KEY_BASE_BUTTON1_DEF = "btn1."

        /**
         * Alert button 2 key prefix
         */
        private const val KEY_BASE_BUTTON2_DEF = "btn2."

        /**
         * Alert button 3 key prefix
         */
        private const val KEY_BASE_BUTTON3_DEF = "btn3."

        /**
         * Alert large picture URI
         */
        private const val KEY_BIG_PICTURE_URI = "image_url"

        /**
         * Alert push marketing campaign and analytics ID
         */
        const val KEY_CAMPAIGN_ID = "push_campaign_id"

        /**
         * Alert Chronometer
         */
        const val KEY_CHRONOMETER = "chronometer"

        /**
         * Alert endtimer for delete alert schedule process
         */
        const val KEY_END_TIME = "endtime"

        /**
         * Alert ID
         */
        const val KEY_ID = "push_id"


        /**
         * Alert ID old key for backward compatibility
         */
        private const val KEY_ID_OLD = "view"

        /**
         * Alert big icon URI
         */
        const val KEY_LARGE_ICON_URI = "icon_url"

        /**
         * Alert text body
         */
        const val KEY_MSG = "body_text"

        /**
         * Alert html body
         */
        const val KEY_MSG_HTML = "body_html"

        /**
         * Alert text body old key for backward compatibility
         */
        private const val KEY_MSG_OLD = "alert"

        /**
         * Alert notification subtitle
         */
        const val KEY_NOTIFICATION_SUBTITLE = "subtitle"

        /**
         * Alert notification title
         */
        const val KEY_NOTIFICATION_TITLE = "title"

        /**
         * Alert parcelable remote message
         */
        private const val KEY_REMOTE_MESSAGE = "fcmRemoteMessage"

        /**
         * Alert sound
         */
        const val KEY_SOUND = "sound"

        /**
         * Alert value string suffix action url key for a button
         */
        private const val KEY_SUFFIX_BUTTON_ACTION = "action_url"

        /**
         * Alert value string suffix icon key for a button
         */
        private const val KEY_SUFFIX_BUTTON_ICON = "icon"

        /**
         * Alert value string suffix label key for a button
         */
        private const val KEY_SUFFIX_BUTTON_LABEL = "label"


        /**
         * Alert push template version
         */
        const val KEY_SUN_VERSION = "sun_push_version"

        /**
         * Alert type
         */
        const val KEY_TYPE = "type"

        /**
         * Alert type foreground (applying only when in foreground / might differ from type)
         */
        const val KEY_TYPE_FOREGROUND = "type_foreground"

        /**
         * Alert action URI on alert click
         */
        const val KEY_URL = "default_action_url"

        /**
         * Alert action URI on alert click old key for backward compatibility
         */
        private const val KEY_URL_OLD = "url"

        /**
         * Notification visibility level
         */
        private const val KEY_VISIBILITY_LEVEL = "visibility_level"

        /**
         * Alert webview URI
         */
        const val KEY_WEBVIEW_URI = "webview_url"

        /**
         * Alert notification timestamp in system country
         */
        const val KEY_WHEN = "when"

        private val LOGGER = LoggerFactory.getLogger(AlertData::class.java)


        private const val TYPE_POPUP_VALUE = "popup"
        private const val TYPE_SILENT_VALUE = "silent"
        private const val TYPE_SYSTEM_VALUE = "system"
        private const val TYPE_TECHNICAL_VALUE = "technical"
        private const val TYPE_WEBVIEW_VALUE = "webview"

        private const val VISIBILITY_PRIVATE_VALUE = "private"
        private const val VISIBILITY_PUBLIC_VALUE = "public"
        private const val VISIBILITY_SECRET_VALUE = "secret"

        /**
         * Build type alert string value from its type value
         *
         * @param type Type value
         */
        @JvmStatic
        fun toTypeString(type: Int) = when (type) {
            // Returns null for values outside these four, which is how the setters detect an
            // unknown type.
            TYPE_TECHNICAL -> TYPE_TECHNICAL_VALUE
            TYPE_SYSTEM -> TYPE_SYSTEM_VALUE
            TYPE_POPUP -> TYPE_POPUP_VALUE
            TYPE_WEBVIEW -> TYPE_WEBVIEW_VALUE
            else -> null
        }

        /**
         * Extract the last fragment of uri for handling URL action redirection.
         * '/_openbrowser/http://www.google.fr => 'http://www.google.fr '
         *
         * @param uri Source URI
         * @param uriAction Uri Action command (warning without query parameters)
         * @param decode Decode url
         */
        @AnyThread
        fun extractUriSuffix(uri: String?, uriAction: String, decode: Boolean = true): String? {
            uri?.let {
                val encodedPath = Uri.parse(it)?.encodedPath
                encodedPath?.let { suffix ->
                    if (uriAction == suffix) {
                        // An exact match returns "" to mean "action present with no argument",
                        // which differs from null, meaning "not this action". URI_ACTION_DELETE
                        // has no trailing slash, so it matches only this way.
                        return ""
                    }
                    if (suffix.startsWith(uriAction)) {
                        val action = suffix.substring(uriAction.length)
                        return if (decode) Uri.decode(action) else action
                    }
                }
            }
            return null
        }

        /**
         * Define the alert chronometer's types available
         */
        enum class ChronometerType(val value: Int) {

            /**
             * Display a chronometer in descending mode
             */
            COUNTDOWN(-1),

            /**
             * Display a chronometer in ascending mode
             */
            COUNT_UP(1),

            /**
             * Do not display a chronometer
             */
            NONE(0)

        }
    }

    /**
     * Define types in which push could be sent back from server side
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TypeDef

    /**
     * Represent the different visibilityLevel of the notification
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VisibilityDef

    // Members

    private val bundle: Bundle

    /**
     * Every getter reads the remote message data first and the bundle only when that data is
     * absent or lacks the key. Setters write only to the bundle, so for an alert built from a
     * remote message a setter has no visible effect when the push data already holds that key.
     */
    private var remoteMessage: XmsPushDataService.RemoteMessage? = null

    // Constructors

    internal constructor(bundle: Bundle?) {
        this.bundle = bundle ?: Bundle()
        // The class loader must be set before the bundle is read, or the RemoteMessage parcelable
        // cannot be unparcelled from a bundle received across processes.
        this.bundle.classLoader = XmsPushDataService.RemoteMessage::class.java.classLoader

        // This restores the remote message stored by the RemoteMessage constructor, so an alert
        // round-tripped through toBundle() regains push-data precedence.
        if (this.bundle.containsKey(KEY_REMOTE_MESSAGE)) {
            this.remoteMessage = BundleCompat.getParcelable(this.bundle, KEY_REMOTE_MESSAGE, XmsPushDataService.RemoteMessage::class.java)
        }
    }

    internal constructor(clone: AlertData) {
        this.bundle = Bundle()
        this.bundle.classLoader = XmsPushDataService.RemoteMessage::class.java.classLoader
        // The remote message reference is shared with the source alert, while the bundle entries
        // are copied into a new Bundle.
        this.remoteMessage = clone.remoteMessage
        this.bundle.putAll(clone.bundle)
    }

    internal constructor(remoteMessage: XmsPushDataService.RemoteMessage?) {
        this.remoteMessage = remoteMessage
        this.bundle = Bundle()
        this.bundle.classLoader = XmsPushDataService.RemoteMessage::class.java.classLoader
        // The message is also kept in the bundle, so toBundle() carries it and the Bundle
        // constructor can rebuild an equivalent alert.
        this.bundle.putParcelable(KEY_REMOTE_MESSAGE, this.remoteMessage)
    }

    /**
     * Creates a new [AlertData].
     */
    constructor(alertId: String, message: String?, actionUri: String?, sound: String?, endTimeInMilliSeconds: Long) {
        // This constructor leaves remoteMessage null, so every getter reads from this bundle
        // alone. The version is stored as an Int, which matches the bundle fallback in
        // pushVersion.
        val data = Bundle().apply {
            putInt(KEY_SUN_VERSION, 1)
            putString(KEY_ID, alertId)
            putString(KEY_MSG, message)
            putString(KEY_URL, actionUri)
            putString(KEY_SOUND, sound)
            // Stored as a String because endTime reads it with getString(). A value written
            // with putLong would read back as null, giving 0.
            putString(KEY_END_TIME, endTimeInMilliSeconds.toString())
        }

        this.bundle = data
    }

    private fun setButton(keyBase: String, label: String?, icon: String?, actionUri: String?) {
        // Null arguments are stored as null entries rather than removed. The getters return null
        // either way.
        this.bundle.putString(keyBase + KEY_SUFFIX_BUTTON_LABEL, label)
        this.bundle.putString(keyBase + KEY_SUFFIX_BUTTON_ICON, icon)
        this.bundle.putString(keyBase + KEY_SUFFIX_BUTTON_ACTION, actionUri)
    }

    open fun buildBadge(badgeValue: String?, defaultValue: Int): Int {
        return try {
            // An empty or non-numeric value falls back to the default. For example, "5" gives 5,
            // while "" and "x" both give defaultValue.
            badgeValue?.takeIf { it.isNotEmpty() }?.toInt() ?: defaultValue
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

    open fun buildChronometerType(typeValue: Int?, defaultType: ChronometerType = ChronometerType.NONE): ChronometerType {
        return when (typeValue) {
            ChronometerType.COUNTDOWN.value -> ChronometerType.COUNTDOWN
            ChronometerType.COUNT_UP.value -> ChronometerType.COUNT_UP
            ChronometerType.NONE.value -> ChronometerType.NONE
            else -> defaultType
        }
    }

    fun buildDialogTitle(): Boolean {
        // True only when the push data uses the legacy "url" key, whatever its value.
        return remoteMessage?.data?.containsKey(KEY_URL_OLD) ?: false
    }

    fun buildLocalActionUri(action: String): String {
        return uri?.let {
            Uri.parse(it)
        }?.let {
            Uri.Builder()
                .scheme(it.scheme)
                .authority(it.authority)
                .path(action)
                .build()
                .toString()
        } ?: action
    }

    open fun buildNotificationVisibility(visibilityValue: String?, defaultValue: Int): Int {
        val value = when (visibilityValue?.lowercase(Locale.US)) {
            VISIBILITY_PRIVATE_VALUE -> NotificationCompat.VISIBILITY_PRIVATE
            VISIBILITY_PUBLIC_VALUE -> NotificationCompat.VISIBILITY_PUBLIC
            VISIBILITY_SECRET_VALUE -> NotificationCompat.VISIBILITY_SECRET
            else -> null
        }

        return if (value != null) return value else defaultValue
    }

    open fun buildType(typeValue: String?, defaultValue: Int): Int {
        // Matching is case-insensitive, and Locale.US keeps lowercasing independent of the device
        // language. Only a null value yields defaultValue. Any unrecognised non-null value, such
        // as "banner", maps to TYPE_TECHNICAL, and "silent" is an alias for technical.
        return when (typeValue?.lowercase(Locale.US)) {
            TYPE_POPUP_VALUE -> TYPE_POPUP
            TYPE_SYSTEM_VALUE -> TYPE_SYSTEM
            TYPE_WEBVIEW_VALUE -> TYPE_WEBVIEW
            TYPE_TECHNICAL_VALUE -> TYPE_TECHNICAL
            TYPE_SILENT_VALUE -> TYPE_TECHNICAL
            null -> defaultValue
            else -> TYPE_TECHNICAL
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode() both rest only on id. Alerts without an id never compare
        // equal, so they are never treated as duplicates.
        return other is AlertData && id != null && id == other.id
    }

    /**
     * Get timestamp for notify alert in system country
     */
    val alertWhen: Long?
        get() {
        // An unset key yields null, including after setAlertWhen(null).
        return if (bundle.containsKey(KEY_WHEN)) bundle.getLong(KEY_WHEN) else null
    }

    /**
     * Get the alert badge value
     */
    val badge: Int
        get() {
        val badgeValue = remoteMessage?.data?.get(KEY_BADGE) ?: bundle.getString(KEY_BADGE)
        // -1 means "no badge". setBadge() removes the key for negative values, so the two sides
        // stay consistent.
        return buildBadge(badgeValue, -1)
    }

    /**
     * Get alert big picture [Uri]
     */
    val bigPictureUri: String?
        get() {
        return remoteMessage?.data?.get(KEY_BIG_PICTURE_URI) ?: bundle.getString(KEY_BIG_PICTURE_URI)
    }

    /**
     * Get alert button 1 action url callback
     */
    val button1Action: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON1_DEF + KEY_SUFFIX_BUTTON_ACTION) ?: bundle.getString(KEY_BASE_BUTTON1_DEF + KEY_SUFFIX_BUTTON_ACTION)
    }

    /**
     * Get alert button 1 icon url localisation
     */
    val button1Icon: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON1_DEF + KEY_SUFFIX_BUTTON_ICON) ?: bundle.getString(KEY_BASE_BUTTON1_DEF + KEY_SUFFIX_BUTTON_ICON)
    }

    /**
     * Get alert button 1 label value
     */
    val button1Label: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON1_DEF + KEY_SUFFIX_BUTTON_LABEL) ?: bundle.getString(KEY_BASE_BUTTON1_DEF + KEY_SUFFIX_BUTTON_LABEL)
    }

    /**
     * Get alert button 2 action url callback
     */
    val button2Action: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON2_DEF + KEY_SUFFIX_BUTTON_ACTION) ?: bundle.getString(KEY_BASE_BUTTON2_DEF + KEY_SUFFIX_BUTTON_ACTION)
    }

    /**
     * Get alert button 2 icon url localisation
     */
    val button2Icon: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON2_DEF + KEY_SUFFIX_BUTTON_ICON) ?: bundle.getString(KEY_BASE_BUTTON2_DEF + KEY_SUFFIX_BUTTON_ICON)
    }

    /**
     * Get alert button 2 label value
     */
    val button2Label: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON2_DEF + KEY_SUFFIX_BUTTON_LABEL) ?: bundle.getString(KEY_BASE_BUTTON2_DEF + KEY_SUFFIX_BUTTON_LABEL)
    }

    /**
     * Get alert button 3 action url callback
     */
    val button3Action: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON3_DEF + KEY_SUFFIX_BUTTON_ACTION) ?: bundle.getString(KEY_BASE_BUTTON3_DEF + KEY_SUFFIX_BUTTON_ACTION)
    }

    /**
     * Get alert button 3 icon url localisation
     */
    val button3Icon: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON3_DEF + KEY_SUFFIX_BUTTON_ICON) ?: bundle.getString(KEY_BASE_BUTTON3_DEF + KEY_SUFFIX_BUTTON_ICON)
    }

    /**
     * Get alert button 3 label value
     */
    val button3Label: String?
        get() {
        return remoteMessage?.data?.get(KEY_BASE_BUTTON3_DEF + KEY_SUFFIX_BUTTON_LABEL) ?: bundle.getString(KEY_BASE_BUTTON3_DEF + KEY_SUFFIX_BUTTON_LABEL)
    }

    /**
     * Get alert push campaign ID
     */
    val campaignId: String?
        get() {
        return remoteMessage?.data?.get(KEY_CAMPAIGN_ID) ?: bundle.getString(KEY_CAMPAIGN_ID)
    }

    /**
     * Get campaign ID to use for analytics, or "no_campaign" when there is none
     */
    val campaignStat: String
        get() {
        return campaignId ?: "no_campaign"
    }

    /**
     * Get chronometer
     */
    val chronometerType: ChronometerType?
        get() {
        // The chronometer is read only from the bundle, never from push data. An absent key or an
        // unknown Int resolves to NONE.
        val value: Int? = if (bundle.containsKey(KEY_CHRONOMETER)) bundle.getInt(KEY_CHRONOMETER) else null
        return buildChronometerType(value)
    }

    /**
     * Get message collapse key if needed
     * @return collapse key or null
     */
    val collapseKey: String?
        get() {
        return remoteMessage?.collapseKey
    }

    /**
     * Get timestamp for alert delete schedule process
     */
    val endTime: Long
        get() {
        return try {
            // A missing or non-numeric end time yields 0L.
            val value = remoteMessage?.data?.get(KEY_END_TIME) ?: bundle.getString(KEY_END_TIME)
            value?.toLong() ?: 0L
        } catch (e: NumberFormatException) {
            0L
        }
    }

    /**
     * Get the alert foreground type
     */
    val foregroundType: Int
        get() {
        val typeValue = remoteMessage?.data?.get(KEY_TYPE_FOREGROUND) ?: bundle.getString(KEY_TYPE_FOREGROUND)
        // An absent foreground type falls back to the resolved main type. For example, type
        // "popup" with no "type_foreground" gives TYPE_POPUP, while an unknown foreground value
        // gives TYPE_TECHNICAL.
        return buildType(typeValue, type)
    }

    /**
     * Get message sender identification
     * @return remote sender or null
     */
    val from: String?
        get() {
        return remoteMessage?.from
    }

    /**
     * Get alert push ID
     */
    val id: String?
        get() {
        // A present "push_id" key wins even if its value is null; only when it is missing is the
        // legacy "view" key read. The bundle is consulted only when the remote lookup yields null,
        // so setId() cannot override an id that came from the push.
        return remoteMessage?.data?.let { map ->
            if (map.containsKey(KEY_ID)) map[KEY_ID] else map[KEY_ID_OLD]
        } ?: bundle.getString(KEY_ID)
    }

    /**
     * Get alert big icon [Uri]
     */
    val largeIconUri: String?
        get() {
        return remoteMessage?.data?.get(KEY_LARGE_ICON_URI) ?: bundle.getString(KEY_LARGE_ICON_URI)
    }

    /**
     * Get alert text body
     */
    val message: String?
        get() {
        // The legacy "alert" key is read only when "body_text" is missing from the push data.
        return remoteMessage?.data?.let { map ->
            if (map.containsKey(KEY_MSG)) map[KEY_MSG] else map[KEY_MSG_OLD]
        } ?: bundle.getString(KEY_MSG)
    }

    /**
     * Get alert html body
     */
    val messageHtml: String?
        get() {
        return remoteMessage?.data?.get(KEY_MSG_HTML) ?: bundle.getString(KEY_MSG_HTML)
    }

    /**
     * Get message ID
     */
    val messageId: String?
        get() {
        return remoteMessage?.messageId
    }

    /**
     * Get alert notification subtitle
     */
    val notificationSubtitle: String?
        get() {
        return remoteMessage?.data?.get(KEY_NOTIFICATION_SUBTITLE) ?: bundle.getString(KEY_NOTIFICATION_SUBTITLE)
    }

    /**
     * Get alert notification title
     */
    val notificationTitle: String?
        get() {
        return remoteMessage?.data?.get(KEY_NOTIFICATION_TITLE) ?: bundle.getString(KEY_NOTIFICATION_TITLE)
    }

    @VisibilityDef
    val notificationVisibility: Int
        get() {
        val typeValue = remoteMessage?.data?.get(KEY_VISIBILITY_LEVEL) ?: bundle.getString(KEY_VISIBILITY_LEVEL)
        // An absent or unrecognised level resolves to VISIBILITY_PUBLIC.
        return buildNotificationVisibility(typeValue, NotificationCompat.VISIBILITY_PUBLIC)
    }

    /**
     * Get the alert sun push template Version
     */
    val pushVersion: Int
        get() {
        // A push value that cannot be parsed becomes null, so the bundle Int is used instead, with
        // 0 when it is absent.
        return remoteMessage?.data?.get(KEY_SUN_VERSION)?.let { value ->
            try {
                value.toInt()
            } catch (ex: Exception) {
                null
            }
        } ?: bundle.getInt(KEY_SUN_VERSION, 0)
    }

    /**
     * Get the remote message if there is one
     */
    fun getRemoteMessage(): XmsPushDataService.RemoteMessage? {
        return remoteMessage
    }

    /**
     * Get alert sound
     */
    val sound: String?
        get() {
        return remoteMessage?.data?.get(KEY_SOUND) ?: bundle.getString(KEY_SOUND)
    }

    /**
     * Get the alert type
     */
    @TypeDef
    val type: Int
        get() {
        val typeValue = remoteMessage?.data?.get(KEY_TYPE) ?: bundle.getString(KEY_TYPE)
        // TYPE_SYSTEM applies only when no type is sent at all. An unrecognised type string
        // resolves to TYPE_TECHNICAL.
        return buildType(typeValue, TYPE_SYSTEM)
    }

    /**
     * Get alert action [Uri]
     */
    val uri: String?
        get() {
        // The legacy "url" key is read only when "default_action_url" is missing from the push
        // data.
        return remoteMessage?.data?.let { map ->
            if (map.containsKey(KEY_URL)) map[KEY_URL] else map[KEY_URL_OLD]
        } ?: bundle.getString(KEY_URL)
    }

    /**
     * Video URL taken from the suffix of the alert action URI
     * @return The video URL
     */
    val videoUrl: String?
        get() {
        // Returns "" when the action path is exactly "/_openplayer/", and null when the URI is
        // absent or names a different action.
        return extractUriSuffix(uri, URI_ACTION_OPEN_PLAYER)
    }

    /**
     * Get alert webview [Uri]
     */
    val webviewUri: String?
        get() {
        return remoteMessage?.data?.get(KEY_WEBVIEW_URI) ?: bundle.getString(KEY_WEBVIEW_URI)
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * @param when Timestamp in system country
     */
    fun setAlertWhen(`when`: Long?) {
        if (`when` != null) bundle.putLong(KEY_WHEN, `when`) else bundle.remove(KEY_WHEN)
    }

    /**
     * Set the alert badge
     *
     * @param badge Badge number
     */
    fun setBadge(badge: Int) {
        if (badge >= 0) bundle.putString(KEY_BADGE, badge.toString()) else bundle.remove(KEY_BADGE)
    }

    /**
     * @param bigPictureUri Uri path as String
     */
    fun setBigPictureUri(bigPictureUri: String?) {
        if (bigPictureUri != null) bundle.putString(KEY_BIG_PICTURE_URI, bigPictureUri) else bundle.remove(KEY_BIG_PICTURE_URI)
    }

    /**
     * Set alert button 1
     *
     * @param label   Label
     * @param icon type Icon url
     * @param actionUri Action url
     */
    fun setButton1(label: String?, icon: String?, actionUri: String?) {
        setButton(KEY_BASE_BUTTON1_DEF, label, icon, actionUri)
    }

    /**
     * Set alert button 2
     *
     * @param label   Label
     * @param icon type Icon url
     * @param actionUri Action url
     */
    fun setButton2(label: String?, icon: String?, actionUri: String?) {
        setButton(KEY_BASE_BUTTON2_DEF, label, icon, actionUri)
    }

    /**
     * Set alert button 3
     *
     * @param label   Label
     * @param icon type Icon url
     * @param actionUri Action url
     */
    fun setButton3(label: String?, icon: String?, actionUri: String?) {
        setButton(KEY_BASE_BUTTON3_DEF, label, icon, actionUri)
    }

    /**
     * Set the campaignId to use in case that it is not provide from PUSH
     */
    fun setCampaignId(campaignId: String?) {
        bundle.putString(KEY_CAMPAIGN_ID, campaignId)
    }

    /**
     * Set the chronometer type
     */
    fun setChronometerType(chronometerType: ChronometerType?) {
        if (chronometerType != null) bundle.putInt(KEY_CHRONOMETER, chronometerType.value) else bundle.remove(KEY_CHRONOMETER)
    }

    /**
     * Set timestamp for alert delete schedule process
     *
     * @param endTimeInMillis Time in millis
     */
    fun setEndTime(endTimeInMillis: Long) {
        bundle.putString(KEY_END_TIME, endTimeInMillis.toString())
    }

    /**
     * Set alert foreground type
     */
    fun setForegroundType(@TypeDef type: Int) {
        val value = toTypeString(type)
        // An unknown type Int leaves any previously stored foreground type unchanged.
        if (value != null) bundle.putString(KEY_TYPE_FOREGROUND, value)
    }

    /**
     * @param id Id
     */
    fun setId(id: String?) {
        bundle.putString(KEY_ID, id)
    }

    /**
     * @param iconUri Uri path as String
     */
    fun setLargeIconUri(iconUri: String?) {
        if (iconUri != null) bundle.putString(KEY_LARGE_ICON_URI, iconUri) else bundle.remove(KEY_LARGE_ICON_URI)
    }

    /**
     * @param message Description
     */
    fun setMessage(message: String?) {
        bundle.putString(KEY_MSG, message)
    }

    /**
     * @param messageHtml Description html
     */
    fun setMessageHtml(messageHtml: String?) {
        bundle.putString(KEY_MSG_HTML, messageHtml)
    }

    /**
     * Set notification subtitle value
     */
    fun setNotificationSubtitle(notificationSubtitle: String?) {
        if (notificationSubtitle != null) bundle.putString(KEY_NOTIFICATION_SUBTITLE, notificationSubtitle) else bundle.remove(KEY_NOTIFICATION_SUBTITLE)
    }

    /**
     * Set notification title value
     */
    fun setNotificationTitle(notificationTitle: String?) {
        if (notificationTitle != null) bundle.putString(KEY_NOTIFICATION_TITLE, notificationTitle) else bundle.remove(KEY_NOTIFICATION_TITLE)
    }

    /**
     * Set notification visibility
     */
    fun setNotificationVisibility(@VisibilityDef visibilityLevel: Int) {
        when (visibilityLevel) {
            NotificationCompat.VISIBILITY_PRIVATE -> bundle.putString(KEY_VISIBILITY_LEVEL, VISIBILITY_PRIVATE_VALUE)
            NotificationCompat.VISIBILITY_PUBLIC -> bundle.putString(KEY_VISIBILITY_LEVEL, VISIBILITY_PUBLIC_VALUE)
            NotificationCompat.VISIBILITY_SECRET -> bundle.putString(KEY_VISIBILITY_LEVEL, VISIBILITY_SECRET_VALUE)
            else -> bundle.remove(KEY_VISIBILITY_LEVEL)
        }
    }

    /**
     * Set alert sound
     *
     * @param sound Uri string
     */
    fun setSound(sound: String?) {
        bundle.putString(KEY_SOUND, sound)
    }

    /**
     * Set alert type
     */
    fun setType(@TypeDef type: Int) {
        val value = toTypeString(type)
        // An unknown type Int leaves any previously stored type unchanged instead of clearing it.
        if (value != null) bundle.putString(KEY_TYPE, value)
    }

    /**
     * @param uri Uri path as String
     */
    fun setUri(uri: String?) {
        bundle.putString(KEY_URL, uri)
    }

    /**
     * @param webviewUri Uri path as String
     */
    fun setWebviewUri(webviewUri: String?) {
        if (webviewUri != null) bundle.putString(KEY_WEBVIEW_URI, webviewUri) else bundle.remove(KEY_WEBVIEW_URI)
    }

    /**
     * Copy all data to the [Bundle]
     */
    fun toBundle(out: Bundle?): Bundle {
        return (out ?: Bundle()).apply {
            // Entries are added to any existing content of out, overwriting keys with the same
            // name. When present, the remote message parcelable is included.
            putAll(bundle)
        }
    }

    override fun toString(): String {
        return ""
    }
}
