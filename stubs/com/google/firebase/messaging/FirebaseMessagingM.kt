/*
 * Stand-in for an obfuscated FirebaseMessaging member (M(Boolean), called at application start),
 * which the served firebase-messaging names setAutoInitEnabled.
 */
package com.google.firebase.messaging

/** Turns the automatic token creation on or off. */
fun FirebaseMessaging.M(enable: Boolean) {
    isAutoInitEnabled = enable
}
