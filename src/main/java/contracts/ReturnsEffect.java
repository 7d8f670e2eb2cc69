/*
 * Effect produced by returnsWhen, adding no members to Effect.
 */
package contracts;

import kotlin.SinceKotlin;

@ExperimentalContract
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ReturnsEffect extends Effect {
}
