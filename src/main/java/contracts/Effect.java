/*
 * Common supertype of the call, return and conditional effect types.
 */
package contracts;

import kotlin.SinceKotlin;

@ExperimentalContract
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface Effect {
}
