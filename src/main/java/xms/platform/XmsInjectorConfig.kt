/*
 * Immutable injector options, where both fields have defaults. The secondary constructors let
 * callers, including Java ones, set just one option.
 */
package xms.platform

/**
 * Main injector config.
 */
data class XmsInjectorConfig(
    val remoteConfigDevMode: Boolean = false,
    val platformPolicy: PlatformPolicy = PlatformPolicy.AUTO
) {

    constructor(
        remoteConfigDevMode: Boolean
    ) : this(remoteConfigDevMode, PlatformPolicy.AUTO)

    constructor(
        platformPolicy: PlatformPolicy
    ) : this(false, platformPolicy)

    enum class PlatformPolicy {
        AUTO,
        FORCE_GMS,
        FORCE_HMS
    }
}
