package suggestion

import labels.Labeled

/**
 * An account the login suggestion list offers: the login is its label, the shown name its
 * description.
 */
data class Suggestion(
    val accountId: String,
    val type: String,
    val name: String,
    val userName: String,
    val connectedLabel: String,
    val connectedLabelColor: Long?
) : Labeled {
    override fun getLabel(): String = userName

    override fun getDescription(): String = name
}
