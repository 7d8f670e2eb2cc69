package stubs.server

/**
 * The back end of a started app: one [BackendServer] per test JVM, started before the Application.
 * The test runner keeps this package out of Robolectric's sandbox, so the runner and the test share
 * the instance.
 */
object StandInNetwork {
    val server: BackendServer by lazy { BackendServer().also { it.start(0) } }
}
