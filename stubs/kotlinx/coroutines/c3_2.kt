// Stand-in for an obfuscated kotlinx-coroutines member (c3_2.a, a coroutine context element the core
// sync service adds to its scopes): adds nothing to the context.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object c3_2 {
    @JvmField
    val a: CoroutineContext = EmptyCoroutineContext
}
