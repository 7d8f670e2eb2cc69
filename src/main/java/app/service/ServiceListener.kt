package app.service

/** Told by the identity and push stores when what the core sync service reports has changed. */
interface ServiceListener {

    fun publishIdentities()

    fun publishPush()
}
