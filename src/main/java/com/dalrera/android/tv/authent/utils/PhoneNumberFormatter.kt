/*
 * Formats phone numbers by grouping digits in pairs: formatNumber accepts only "0" followed by 9
 * or 13 digits and passes those to spaceDigitPairs, and any other string comes back unchanged.
 */
package com.dalrera.android.tv.authent.utils

internal object PhoneNumberFormatter {

    private val PHONE_PATTERN = Regex("^0(\\d{9}|\\d{13})$")

    // Inserts a non-breaking space before every pair of digits after the first.
    private fun spaceDigitPairs(s: String): String {
        if (s.startsWith("0") && s.length == 10) {
            // Capacity is 10 digits plus 4 spaces, e.g. "0612345678" gets a space before indices
            // 2, 4, 6 and 8, giving "06 12 34 56 78".
            val sb = StringBuilder(10 + 4)
            s.forEachIndexed { index, c ->
                if (index != 0 && index % 2 == 0) sb.append('\u00A0')
                sb.append(c)
            }
            return sb.toString()
        } else if (s.startsWith("0") && s.length == 14) {
            val sb = StringBuilder(14 + 6)
            s.forEachIndexed { index, c ->
                if (index != 0 && index % 2 == 0) sb.append('\u00A0')
                sb.append(c)
            }
            return sb.toString()
        } else return s
    }

    fun formatNumber(number: String): String {
        return if (number.matches(PHONE_PATTERN)) { spaceDigitPairs(number) } else number
    }
}
