// Stand-in for an obfuscated kotlinx-coroutines member (l1_2.a(), the default context of the attest
// service): background work runs on the IO dispatcher, as in the other core services.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

object l1_2 {
    @JvmStatic
    fun a(): CoroutineContext = Dispatchers.IO
}
