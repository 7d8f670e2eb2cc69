/*
 * Declares an inline-only configure function that never invokes its builder argument.
 */
package contracts

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@SinceKotlin("1.3")
@InlineOnly
internal inline fun configure(
    noinline builder: ContractBuilder.() -> Unit
) {
}
