/*
 * Core service options; every field has a default, so DalreraServicesCoreConfig() is valid.
 */
package app.resources6

data class DalreraServicesCoreConfig(
    val enableUseApp: Boolean = false,
    val remoteConfigDefaultsMap: Map<String, String>? = null,
    val cloudProjectNumber : Long? = null
)
