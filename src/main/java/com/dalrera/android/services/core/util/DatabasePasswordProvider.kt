package com.dalrera.android.services.core.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.LoggerFactory

/**
 * Provide the database passwords.
 * */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object DatabasePasswordProvider : CipherUtils() {

    private val logger = LoggerFactory.getLogger(DatabasePasswordProvider::class.java)

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun onContextAttached(context: Context) {
    }

    /**
     * Retrieve a password
     *
     * @param key The key of the password to decrypt
     *
     * @return the password, or an empty array if the decryption fails
     * */
    @SuppressLint("SwitchIntDef")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getPassword(key: PasswordKey): CharArray {

        // Any exception is turned into a zero-length result, so callers must check the size
        // instead of catching.
        try {
            // The when over the enum is exhaustive, so adding a PasswordKey requires a new branch
            // here.
            return when (key) {
                PasswordKey.SUN_DATABASE_CLIENT_PASSWORD -> {
                    // The !! turns a null decryption result into an exception, which the catch
                    // below handles.
                    decryptToChars("F0BF3C4E8E003ADEF8B5FB56995DDEB6A3B36A1148249201336CE727E810B43D09566AF0")!!
                }
            }
        } catch (e: Exception) {
            return CharArray(0)
        }
    }

    enum class PasswordKey(val value: Int) {
        SUN_DATABASE_CLIENT_PASSWORD(0)
    }
}
