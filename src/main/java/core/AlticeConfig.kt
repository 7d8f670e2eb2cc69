package core

/**
 * Brand names the privacy dialog puts in its policy links: the app's ([Config.name]) and its
 * operator's ([Config.otherName]). Empty names leave the links row hidden.
 */
object AlticeConfig {

    data class Config(val name: String = "", val otherName: String = "")

    private val config = Config()

    @JvmStatic
    fun getConfig(): Config = config
}
