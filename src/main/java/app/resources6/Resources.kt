package app.resources6

/**
 * The core services' resource ids under the names their code reads.
 */
object Resources {

    object string {
        @JvmField val event_type_application = R.string.event_type_application
        @JvmField val event_key_app_installer = R.string.event_key_app_installer
        @JvmField val event_key_supported_abis = R.string.event_key_supported_abis
        @JvmField val event_key_abi_count = R.string.event_key_abi_count
        @JvmField val event_key_app_signature = R.string.event_key_app_signature
    }
}
