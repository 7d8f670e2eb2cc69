/*
 * Holds an act name together with the contact media it was issued for.
 */
package com.dalrera.android.services.authent.dataservice.otp.vinci.transformation

data class DynamicActName(val act: String, val contactMedia: String)
