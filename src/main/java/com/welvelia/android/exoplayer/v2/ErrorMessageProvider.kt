/*
 * Maps each of eight integer error codes to a message string. It passes that code's hexadecimal
 * string constant to the decrypt method inherited from CipherUtils. Any exception, including one
 * for a code outside the set, is turned into an empty result. initialize takes a Context and has
 * an empty body, so no call order is needed before getErrorMessage.
 */
package com.welvelia.android.exoplayer.v2

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.IntDef
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A singleton, so every caller shares the one CipherUtils instance used by decrypt.
 */
object ErrorMessageProvider : CipherUtils() {
    private val LOGGER: Logger = LoggerFactory.getLogger(ErrorMessageProvider::class.java)

    /**
     * Lint flags calls to this from outside the library group.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun initialize(@Suppress("UNUSED_PARAMETER") context: Context) {

    }

    @IntDef(value = [
        ErrorCode.ERROR_0,
        ErrorCode.ERROR_1,
        ErrorCode.ERROR_2,
        ErrorCode.ERROR_3,
        ErrorCode.ERROR_4,
        ErrorCode.ERROR_5,
        ErrorCode.ERROR_6,
        ErrorCode.ERROR_7
    ])
    /**
     * With source retention the annotation is absent at runtime, so the restriction is enforced
     * only by lint and not by the running code.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorCode {
        companion object {
            /**
             * The constants run 0 to 7, and each one has exactly one branch in getErrorMessage.
             */
            const val ERROR_0 = 0
            const val ERROR_1 = 1
            const val ERROR_2 = 2
            const val ERROR_3 = 3
            const val ERROR_4 = 4
            const val ERROR_5 = 5
            const val ERROR_6 = 6
            const val ERROR_7 = 7
        }
    }

    /**
     * Returns the decrypted message of the given code, or an empty string on failure.
     */
    @SuppressLint("SwitchIntDef")
    fun getErrorMessage(@ErrorCode code: Int) : String {
        return try {
            // A Kotlin Int is not restricted at runtime, so the else branch is still reachable.
            // For example, code 8 throws IllegalArgumentException and the catch below returns an
            // empty string.
            when(code) {
                ErrorCode.ERROR_0 -> decrypt("CB63D19E5FD0FD45B998156D4F122D4563868FAB15E7EA146D42CBCC271D9B31879207D15753E8278C4FE288C5A1B870114DB7562CBE5AFA914C85DAFDF96B733D330FE2E2")
                ErrorCode.ERROR_1 -> decrypt("93936A236BDF909087148933C477BCE789FB99CDFFCA8A9920D0174FF8DBC615D55E04D9926B7BD3CBF85BB93A896ADEA6181628FA403528A265BE49F83E41BBDCE9571F8C4387DFEA")
                ErrorCode.ERROR_2 -> decrypt("CE50D7EBB0ACE835FD47372CC330DFC2F643AFD10C3EB396EB67368AB224CC8DF037555FB7E81BC95D385D48815B386CA8D561166EA696263F4B2257C2153BD428097F33094BF763598D7C892EB3ED")
                ErrorCode.ERROR_3 -> decrypt("A3C28B42A2FAEAE91E5A2DEFD8CA4CCB046B5F14B882E1E7A5B34F8D9D831D8FE83883889222F2E226668B5E3669081DAEE56F7BA580305767A99208CBD8BD1CF52DF46356E23772369276AD8C96A209209D5E")
                ErrorCode.ERROR_4 -> decrypt("62DC59B4FBFCF96BDDF61CFC37D1D605DBA3E9A450E65A8BEC44A247ABB559362A2D469824CD026CFE7A57CCE052AA8327B42C9C062789D8B4499E192D80F545D0816CEF1E")
                ErrorCode.ERROR_5 -> decrypt("A8AE0BBC3FEAA207A418711DE517A5D95C66ABBA8B4E35CF5DBD1EFA49CC8511FF7B065C95E92541B688672402949090553CCD497A4C116FEBAFC3")
                ErrorCode.ERROR_6 -> decrypt("ADF7F2B13DA7828A3B84CE539B6EB1C87281CD66D4268F1692C797278E71F650E869E74B2EFFB6B6C0D7F93D")
                ErrorCode.ERROR_7 -> decrypt("1EC201FEE4E35D7ABA5061E8BFF7909E0313FD030F48EE3AFD209C5E5A473AB2927C177CDC601C05EE62EBA18A6172")
                else -> throw IllegalArgumentException()
            }
        } catch (e: Exception) {
            ""
        }
    }
}
