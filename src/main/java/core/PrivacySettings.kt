package core

/** Holds the ASC state that the consent service last reported. */
class PrivacySettings private constructor() {

    @Volatile
    private var enabled: Boolean = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        private val INSTANCE = PrivacySettings()

        @JvmStatic
        fun getInstance(): PrivacySettings = INSTANCE
    }
}
