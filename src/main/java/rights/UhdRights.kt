package rights

/**
 * UHD grants of the user. A UHD channel is accessible when either grant is set.
 */
class UhdRights {
    var primaryGrant: Boolean = false
    var secondaryGrant: Boolean = false
}
