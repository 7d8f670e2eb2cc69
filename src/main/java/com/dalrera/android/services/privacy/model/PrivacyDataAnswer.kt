/*
 * Holds a user's answers for a list of privacy purposes and answers two questions about them:
 * whether any purpose was given a true new value, and whether any new value differs from its
 * current value. Both checks return false for an empty list.
 */
package com.dalrera.android.services.privacy.model

import org.slf4j.LoggerFactory

data class PrivacyDataAnswer constructor(
    val privacyPurposeList: MutableList<PrivacyPurpose> = ArrayList()
) {
    /**
     * @return is there at least one true new value
     */
    fun isAtLeastOnePositiveAnswer(): Boolean {
        if (privacyPurposeList.isNullOrEmpty()) return false
        // The loop stops at the first purpose whose newValue is true; for new values false, true,
        // false it returns true on the second item.
        for (privacyPurpose in privacyPurposeList) {
            if (privacyPurpose.newValue) {
                return true
            }
        }
        return false
    }

    /**
     * @return true if at least one consent response was changed
     */
    fun isConsentsUpdated(): Boolean {
        val purposeList = privacyPurposeList
        if (purposeList.isNullOrEmpty()) {
            return false
        }
        // For pairs (current true, new true) and (false, false) this is false; flipping any one
        // new value makes it true.
        return purposeList.any { it.newValue != it.currentValue }
    }

    override fun toString(): String {
        return ""
    }

    companion object {

        private val LOGGER = LoggerFactory.getLogger(PrivacyDataAnswer::class.java)

        private fun describeConsentChange(purpose: PrivacyPurpose): CharSequence = StringBuilder()
            .apply {
                append(purpose.typeConsent)
                append(" from ")
                append(purpose.currentValue)
                append(" to ")
                append(purpose.newValue)
                append(" ")
            }
            .toString()
    }
}
