package com.dalrera.android.services.alerting.ui

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Build
import androidx.annotation.AnyThread
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.alerting2.AlertIntents.putAlertData
import app.compat.getApplicationInfoCompat
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.api.AlertHandler
import com.dalrera.android.services.alerting.internal.repository.AlertingRepository
import com.dalrera.android.services.alerting.ip.AlertData
import com.dalrera.android.services.alerting.local.AlertBroadcastReceiver
import com.dalrera.android.services.alerting.service.ResultActivity
import com.dalrera.android.services.alerting.ui.remote.BitmapContentFetcher
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.helper.IntentFlags
import com.dalrera.android.services.common.helper.StringHelper
import org.slf4j.LoggerFactory

/**
 * Alert handler component implementing all alerts in a UI centric mode
 * - display alert as [android.app.Notification] including action buttons ...etc
 */
@Keep
open class AlertHandlerUi : AlertHandler {

    /**
     * Application context.
     */
    protected val context: Context

    /**
     * Resource id of the icon to display by default in the notification [android.app.Notification].
     * If the default notification icon is not available by resource Id one can be provided through
     * metadata. If you do not want a default notification icon configure the metadata with invalid value such as 0
     * @see [.NOTIFICATION_ICON_DEF]
     */
    @DrawableRes
    var notificationIconRes: Int = 0
        private set

    /**
     * Accent color of the notification, or 0 for default color.
     */
    @ColorInt
    var colorAccent: Int = 0
        private set

    /**
     * Resource id of the icon to display on the right of android.app.Notification. One can provide
     * a default one through metadata.
     * @see [Notification.Builder.setLargeIcon]
     * @see [.NOTIFICATION_LARGE_ICON_DEF]
     */
    @DrawableRes
    var largeNotificationIconRes: Int = 0
        private set

    /**
     * Built on first use from the DalreraAlerting singleton, which must be initialized by then.
     * With no alerting callback, no HTTP client builder is passed.
     */
    open val bitmapContentFetcher: BitmapContentFetcher by lazy {
        BitmapContentFetcher(
            DalreraAlerting.getInstance().applicationSettings.context,
            DalreraAlerting.getInstance().alertingCallback?.httpClient?.newBuilder(),
            DalreraAlerting.getInstance().adapter
        )
    }

    /**
     * Default constructor using app metadata to load default values
     * @see [.NOTIFICATION_ICON_DEF]
     * @see [.NOTIFICATION_ACCENT_COLOR_DEF]
     * @see [.NOTIFICATION_LARGE_ICON_DEF]
     */
    constructor(context: Context) {
        // Only the application context is kept, so a handler built from an Activity does not
        // retain it.
        this.context = context.applicationContext

        // If the package cannot be found, an empty bundle is used, so icon, color and large icon
        // all fall back to 0.
        val appMetadata = try {
            val appInfo = context.packageManager.getApplicationInfoCompat(context.packageName, PackageManager.GET_META_DATA)
            appInfo.metaData ?: Bundle()
        } catch (e: PackageManager.NameNotFoundException) {
            Bundle()
        }
        notificationIconRes = appMetadata.getInt(NOTIFICATION_ICON_DEF, 0)
        // The metadata holds a color resource id, not a color. It is read as a ColorStateList so
        // that selector resources work too, and its default color is used. 0 means no accent.
        colorAccent = if (appMetadata.getInt(NOTIFICATION_ACCENT_COLOR_DEF, 0) != 0) {
            AppCompatResources.getColorStateList(
                context, appMetadata.getInt(
                    NOTIFICATION_ACCENT_COLOR_DEF, 0
                )
            ).defaultColor
        } else {
            0
        }
        largeNotificationIconRes = appMetadata.getInt(NOTIFICATION_LARGE_ICON_DEF, 0)
    }

    /**
     * Configurable constructor
     * @param context Android Context
     * @param notificationIconRes Resource id of the icon to display in the notification
     * [android.app.Notification].
     * @param colorAccent Accent color of the notification, or 0 for default color.
     * @param largeNotificationIconRes Resource id of the icon to display on the
     * right of [android.app.Notification].
     */
    @JvmOverloads
    constructor(
        context: Context,
        @DrawableRes notificationIconRes: Int,
        @ColorInt colorAccent: Int,
        @DrawableRes largeNotificationIconRes: Int = 0
    ) {
        this.context = context.applicationContext
        this.notificationIconRes = notificationIconRes
        this.colorAccent = colorAccent
        this.largeNotificationIconRes = largeNotificationIconRes
    }


    /**
     * Handle / Display notification alert
     * @param alertData Data associated to the alert to display.
     */
    @WorkerThread
    override fun handleNotificationAlertDisplay(alertData: AlertData, applicationInForeground: Boolean) {
        showNotification(alertData, applicationInForeground)
    }

    /**
     * Handle [AlertData] even if the app is in the foreground.
     *
     * @param alertData
     * @return true to consider the alert handled, otherwise false. Always false by default.
     */
    @WorkerThread
    override fun handleSunAlertData(alertData: AlertData): Boolean = false

    /**
     * Handle / Delete notification alert
     * @param alertData Data associated to the alert to delete.
     */
    @WorkerThread
    override fun handleNotificationAlertDeletion(alertData: AlertData) {
        // Must use the same id that notify used for this alert, or the notification stays.
        NotificationManagerCompat.from(context).cancel(buildNotificationId(alertData))
    }

    /**
     * Handle a technical event alert
     *
     * This method is empty by default and should be overridden to add some custom code.
     *
     * @param alertData
     */
    @CallSuper
    @WorkerThread
    override fun handleTechnicalAlert(alertData: AlertData) {

    }

    /**
     * Handle an external event alert
     *
     * This method is empty by default and should be overridden to add some custom code.
     *
     * @param alertData
     */
    @CallSuper
    @WorkerThread
    override fun handleExternalAlert(alertData: AlertData) {

    }

    /**
     * Get the notification channel id to use for an alert.
     * @return notification channel id or null.
     */
    @WorkerThread
    override fun resolveNotificationChannelId(alertData: AlertData): String? {
        return "channel_def"
    }

    /**
     * Create a notification channel for a channel id.
     * @return the created channel, or null for an unknown channel id.
     */
    @CallSuper
    @WorkerThread
    override fun createNotificationChannel(channelId: String): NotificationChannel? {
        when (channelId) {
            "channel_def" -> {
                val channel = NotificationChannel(
                    "channel_def",
                    context.getString(R.string.alticeservicesalerting_channel),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // The channel also uses the accent color for its light.
                channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.lightColor = colorAccent
                return channel
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Resolve the notification sound to use
     * @return null to use default sound.
     */
    @WorkerThread
    open fun resolveSound(sound: String?): Uri? {
        return null
    }

    /**
     * Get the notification title that will be shown to the end user.
     * @return notification title, empty by default.
     */
    @WorkerThread
    open fun getNotificationTitle(): String? {
        return ""
    }

    /**
     * Helper method allowing to get current notification Id for a specified alert
     * @param alertData alert whose collapse key, message id or uri identifies the notification
     * @return notification id to use
     */
    @WorkerThread
    open fun buildNotificationId(alertData: AlertData): Int {
        // Collapse key first, unless it is the "do_not_collapse" marker, then message id, then
        // uri. Alerts sharing a key replace each other in the shade. When all three are null,
        // every such alert shares NOTIFICATION_ID_ALERT, so each new one replaces the last.
        // Deletion uses this id too, so notify and cancel must keep deriving it the same way.
        return (alertData.collapseKey.takeIf { it != null && it != REMOTE_MESSAGE_COLLAPSE_KEY_DEF }
            ?: alertData.messageId)?.hashCode() ?: alertData.uri?.hashCode() ?: NOTIFICATION_ID_ALERT
    }

    @WorkerThread
    private fun showNotification(data: AlertData, applicationInForeground: Boolean) {
        // An empty uri counts as absent. A uri-based large icon always wins over the static
        // resource icon.
        val largeIconUri = data.largeIconUri?.takeIf { it.isNotEmpty() }
        if (null != largeIconUri) {
            showNotification(data, bitmapContentFetcher.loadBitmapSync(largeIconUri), applicationInForeground)
        } else {
            // On S and later, a big picture is shown as the collapsed thumbnail only when there is
            // no large icon (see showBigPictureWhenCollapsed below). So the static default icon is
            // left out there, so it does not hide the picture.
            val largeStaticIcon = if (largeNotificationIconRes != 0 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || data.bigPictureUri == null)) {
                BitmapFactory.decodeResource(context.resources, largeNotificationIconRes)
            } else {
                null
            }
            showNotification(data, largeStaticIcon, applicationInForeground)
        }
    }

    @WorkerThread
    private fun showNotification(data: AlertData, largeIcon: Bitmap?, applicationInForeground: Boolean) {
        // Both bitmaps are fetched synchronously, which is why every display path must run on a
        // worker thread.
        val bigPicture = data.bigPictureUri?.let { bigPictureUri ->
            bitmapContentFetcher.loadBitmapSync(bigPictureUri)
        }

        showNotification(data, largeIcon, bigPicture, applicationInForeground)
    }

    /**
     * Helper method allowing to build and display a [android.app.Notification] based on input arguments
     * @param alertData data of the alert to display
     * @param largeIcon large icon to display or null for none
     * @param bigPicture big picture to display or null for none
     * @param applicationInForeground set true if notification alert must be displayed while app is running in foreground.
     */
    @WorkerThread
    open fun showNotification(
        alertData: AlertData,
        largeIcon: Bitmap?,
        bigPicture: Bitmap?,
        applicationInForeground: Boolean
    ) {
        val title = alertData.notificationTitle?.takeIf { it.isNotEmpty() } ?: getNotificationTitle()
        // Falls back to "channel_def" when no channel is resolved. A subclass returning another id
        // must also create that channel, because the default createNotificationChannel returns
        // null for any other id.
        val channelId = resolveNotificationChannelId(alertData) ?: "channel_def"

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setVisibility(alertData.notificationVisibility)

        // A notification needs a small icon to be posted, so one is always set.
        if (notificationIconRes != 0) {
            notificationBuilder.setSmallIcon(notificationIconRes)
        } else {
            // no icon configured: use a transparent one
            notificationBuilder.setSmallIcon(android.R.color.transparent)
        }
        notificationBuilder.setTicker(alertData.message)
        notificationBuilder.setWhen(alertData.alertWhen ?: System.currentTimeMillis())
        when (alertData.chronometerType) {
            AlertData.Companion.ChronometerType.COUNT_UP -> {
                notificationBuilder.setUsesChronometer(true)
                notificationBuilder.setChronometerCountDown(false)
            }
            AlertData.Companion.ChronometerType.COUNTDOWN -> {
                notificationBuilder.setUsesChronometer(true)
                notificationBuilder.setChronometerCountDown(true)
            }
            // NONE and an absent type behave the same.
            AlertData.Companion.ChronometerType.NONE -> notificationBuilder.setUsesChronometer(false)
            null -> notificationBuilder.setUsesChronometer(false)
        }
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setLargeIcon(largeIcon)
        notificationBuilder.setContentTitle(title)

        // A non-empty subtitle replaces the message as the collapsed text. The message still
        // appears in the expanded style.
        if (alertData.notificationSubtitle?.takeIf { it.isNotEmpty() } != null) {
            notificationBuilder.setContentText(alertData.notificationSubtitle)
        } else {
            notificationBuilder.setContentText(alertData.message)
        }

        @Suppress("DEPRECATION")
        notificationBuilder.setNumber(alertData.badge)

        // Raising the priority only affects devices before API 26. From API 26 the channel
        // importance decides.
        if (applicationInForeground) {
            notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        }

        if (bigPicture != null) {
            val bigPictureBuilder = NotificationCompat.BigPictureStyle(notificationBuilder)
                .bigPicture(bigPicture)
                .setBigContentTitle(title)
                .setSummaryText(alertData.message)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bigPictureBuilder.showBigPictureWhenCollapsed(largeIcon == null)
            }
            notificationBuilder.setStyle(bigPictureBuilder)
        } else {
            // Turn on big text style if BigPicture Style is not configured
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(alertData.message)
            )
        }

        // Actions appear in the order they are added, so button 3 comes first, then button 2, then
        // button 1.
        addAction(
            notificationBuilder,
            alertData,
            alertData.button3Label,
            alertData.button3Icon,
            alertData.button3Action
        )
        addAction(
            notificationBuilder,
            alertData,
            alertData.button2Label,
            alertData.button2Icon,
            alertData.button2Action
        )
        addAction(
            notificationBuilder,
            alertData,
            alertData.button1Label,
            alertData.button1Icon,
            alertData.button1Action
        )

        // No sound requested: vibrate only. A sound that resolves to a uri: that uri plus vibrate.
        // A sound that does not resolve: platform default sound plus vibrate. From API 26 the
        // channel settings take precedence over these defaults.
        val defaultFeatures = if (alertData.sound != null) {
            val soundUri = resolveSound(alertData.sound)
            if (soundUri != null) {
                notificationBuilder.setSound(soundUri)
                NotificationCompat.DEFAULT_VIBRATE
            } else {
                NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE
            }
        } else {
            NotificationCompat.DEFAULT_VIBRATE
        }

        notificationBuilder.setDefaults(defaultFeatures)
        notificationBuilder.color = colorAccent

        // A null result, which is possible only through an overriding buildServiceCallbackIntent,
        // simply leaves the notification without a delete intent.
        buildServiceCallbackIntent(
            computeNotificationKey(alertData, AlertData.toTypeString(1), "/_delete"),
            alertData,
            alertData.buildLocalActionUri("/_delete")
        )?.let { deleteIntent ->
            notificationBuilder.setDeleteIntent(deleteIntent)
        }

        val uri = alertData.uri
        if (uri != null) {
            notificationBuilder.setContentIntent(
                buildServiceCallbackIntent(
                    computeNotificationKey(alertData, AlertData.toTypeString(1), uri),
                    alertData,
                    uri
                )
            )
        } else {
            // With no uri the notification gets no content intent, and the missing action is
            // reported as an error event.
            DalreraAlerting.getInstance().adapter.logEvent(
                Event.newBuilder()
                    .typeError()
                    .key(context.getString(R.string.alticeservices_alerting_internal_remote_message_failed))
                    .value(
                        context.getString(
                            R.string.alticeservices_alerting_internal_remote_message_failed_action_missing,
                            alertData.campaignStat, alertData.uri
                        )
                    )
                    .build()
            )
        }

        notify(alertData, notificationBuilder)
    }

    /**
     * Build [android.app.Notification] and notify
     * @param alertData alertData to display
     * @param notificationBuilder Notification Builder
     */
    @WorkerThread
    open fun notify(
        alertData: AlertData,
        notificationBuilder: NotificationCompat.Builder
    ) {
        // Without the notification permission the alert is dropped: nothing is posted and nothing
        // is logged.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val notification = NotificationManagerCompat.from(context)
            val notificationId = buildNotificationId(alertData)
            val notification_ = notificationBuilder.build()
            // Set after build() so an empty message gives no ticker text rather than an empty one.
            // This overrides the earlier setTicker value.
            notification_.tickerText = alertData
                .message
                ?.takeIf { it.isNotEmpty() }

            notification.notify(notificationId, notification_)
        }
    }

    @WorkerThread
    open fun addAction(
        builder: NotificationCompat.Builder,
        alertData: AlertData,
        label: String?,
        iconName: String?,
        action: String?
    ) {
        if (action == null) {
            return
        }

        // A "/_delete" action is never offered as a button. Dismissal is routed through the delete
        // intent set in showNotification instead.
        if (AlertData.extractUriSuffix(action, "/_delete") != null) {
            return
        }

        // The icon is looked up by drawable name in the app package; an unknown name resolves to
        // 0. A button needs at least an icon or a label. Label-only buttons get the library's
        // default action icon.
        val icon = if (iconName == null || iconName.isEmpty()) 0 else {
            context.resources.getIdentifier(iconName, "drawable", context.packageName)
        }

        if (icon == 0 && StringHelper.isNullOrEmpty(label)) {
            return
        }

        val intent = buildServiceCallbackIntent(
            computeNotificationKey(alertData, AlertData.toTypeString(1), action),
            alertData,
            action
        )

        if (intent != null) {
            builder.addAction(
                if (icon != 0) icon else R.drawable.ic_default_alerting_service_action,
                label ?: "",
                intent
            )
        } else {
            DalreraAlerting.getInstance().adapter.logEvent(
                Event.newBuilder()
                    .typeError()
                    .key(context.getString(R.string.alticeservices_alerting_internal_remote_message_failed))
                    .value(
                        context.getString(
                            R.string.alticeservices_alerting_internal_remote_message_failed_action_missing,
                            alertData.campaignStat, action
                        )
                    )
                    .build()
            )
        }
    }

    @WorkerThread
    open fun buildServiceCallbackIntent(computeId: Int, alertData: AlertData, action: String): PendingIntent? {
        return buildAlertPendingIntent(
            context,
            alertData,
            action,
            1,
            computeId,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @WorkerThread
    fun buildAlertPendingIntent(
        context: Context,
        alertData: AlertData,
        actionUri: String,
        displayOrAction: Int,
        requestCode: Int,
        flags: Int
    ): PendingIntent {
        // 1. Override by application via [AlertHandler.overrideAlertIntent]
        val overrideIntent = overrideAlertIntent(alertData, actionUri)
        // Resolution order: an application override, then deep-link handling, then the native
        // action mapping. The first one that yields an intent wins.
        if (overrideIntent != null) {
            val intent = PendingIntent.getActivity(
                context,
                requestCode,
                overrideIntent,
                flags
            )
            if (intent != null) {
                return intent
            }
        }

        // 2. Action handled as a deep link
        if (handleActionAsDeepLink(alertData, actionUri)) {
            return PendingIntent.getActivity(
                context,
                requestCode,
                createDeepLinkIntent(alertData, actionUri, displayOrAction),
                flags
            )
        }

        // 3. Generate / Build native intent
        return when (AlertingRepository.AlertAction.parse(actionUri)) {
            is AlertingRepository.AlertAction.DeleteAction -> PendingIntent.getBroadcast(
                context,
                requestCode,
                createForwardIntent(
                    alertData,
                    actionUri,
                    displayOrAction,
                    AlertBroadcastReceiver::class.java
                ),
                flags
            )
            is AlertingRepository.AlertAction.OpenAppAction,
            is AlertingRepository.AlertAction.OpenBrowserAction,
            is AlertingRepository.AlertAction.OpenPlayerAction,
            is AlertingRepository.AlertAction.LaunchIntentAction -> {
                // Activity-bound actions go through ResultActivity, which receives the alert data
                // as extras. Delete actions go to a broadcast receiver, so no UI is started.
                val intent = createForwardIntent(
                    alertData,
                    actionUri,
                    displayOrAction,
                    ResultActivity::class.java
                )
                IntentFlags.setFlag(intent)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    flags
                )
            }
            else -> {
                PendingIntent.getActivity(
                    context,
                    requestCode,
                    createDeepLinkIntent(alertData, actionUri, displayOrAction),
                    flags
                )
            }
        }
    }

    open fun createForwardIntent(
        alertData: AlertData,
        action: String?,
        displayOrAction: Int,
        className: Class<*>
    ): Intent {
        val intent = Intent(context, className).apply {
            // Setting the package keeps the callback inside this application.
            `package` = context.packageName
            this.action = "com.dalrera.services.alerting.ALERT_CALLBACK"
        }
        putAlertData(intent, alertData, action, AlertData.toTypeString(displayOrAction))
        return intent
    }

    open fun createDeepLinkIntent(alertData: AlertData, uri: String, displayOrAction: Int): Intent {
        val repository = DalreraAlerting.getInstance().repository
        val intent = Intent(Intent.ACTION_VIEW).apply {
            `package` = context.packageName
            data = Uri.parse(uri)
            // Opening a deep link clears any existing task of the app before starting the target.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        return repository.prepareIntent(
            intent,
            alertData,
            uri,
            AlertData.toTypeString(displayOrAction)
        )
    }

    companion object {

        private val LOGGER = LoggerFactory.getLogger(AlertHandlerUi::class.java)

        /**
         * Id of the notification generated for alert
         */
        private const val NOTIFICATION_ID_ALERT = 123456

        /**
         * Application metadata key for default notification icon (Drawable resource Id)
         */
        private const val NOTIFICATION_ICON_DEF =
            "com.dalrera.android.services.alerting.ui.notification.default_icon"

        /**
         * Application metadata key for default notification large icon (Drawable resource Id)
         */
        private const val NOTIFICATION_LARGE_ICON_DEF =
            "com.dalrera.android.services.alerting.ui.notification.default_large_icon"

        /**
         * Application metadata key for default notification accent color (Color resource Id)
         */
        private const val NOTIFICATION_ACCENT_COLOR_DEF =
            "com.dalrera.android.services.alerting.ui.notification.default_color"

        /**
         * Alert callback collapse key
         */
        private const val REMOTE_MESSAGE_COLLAPSE_KEY_DEF = "do_not_collapse"

        @WorkerThread
        fun computeNotificationKey(alertData: AlertData, action: String?, uri: String?): Int {
            // Chains action, uri and alert id with the usual 31 multiplier, and uses the result as
            // the PendingIntent request code. Int overflow wraps silently, which is harmless for a
            // request code. If all three are null the result is 31, then 961, then 29791.
            var result = 31 + (action?.hashCode() ?: 0)
            result = result * 31 + (uri?.hashCode() ?: 0)
            result = result * 31 + (alertData.id?.hashCode() ?: 0)

            return result
        }

        /**
         * Cancel all created notifications.
         */
        @AnyThread
        fun cancelAllNotifications(context: Context) {
            // Cancels every notification this app has posted, not only alerts.
            NotificationManagerCompat.from(context).cancelAll()
        }
    }
}
