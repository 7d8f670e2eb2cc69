/*
 * Adds a messaging extension on Firebase that returns FirebaseMessaging.getInstance(), and a
 * deprecated helper that creates a RemoteMessage.Builder for a recipient, applies the caller's
 * configuration lambda and builds the message.
 */
package app.messaging

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.ktx.Firebase

/**
 * The [FirebaseMessaging] instance.
 */
val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()

/** Builds a [RemoteMessage] addressed to [to], configured by [init]. */
@Deprecated(
    "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
    ReplaceWith("")
)
fun buildRemoteMessage(to: String, init: RemoteMessage.Builder.() -> Unit): RemoteMessage {
    val builder = RemoteMessage.Builder(to)
    builder.init()
    return builder.build()
}
