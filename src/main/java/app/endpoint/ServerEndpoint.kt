/*
 * Pairs a server endpoint string with a config suffix.
 */
package app.endpoint

data class ServerEndpoint @JvmOverloads constructor(
    val endpoint: String,
    val serverConfigSuffix: String = ""
)
