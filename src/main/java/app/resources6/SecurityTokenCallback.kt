package app.resources6

/** Gives the key and version of the app's token for the core web services. */
interface SecurityTokenCallback {

    fun getTokenKey(): String

    fun getTokenVersion(): String

    val clientId: String
        get() = getTokenKey()

    val clientSecret: String
        get() = getTokenVersion()

    fun username(): String = clientId

    fun password(): String = clientSecret
}
