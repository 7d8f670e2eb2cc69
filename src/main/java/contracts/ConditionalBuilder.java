/*
 * Effect that returnsWhen can narrow, turning a boolean condition into a ReturnsEffect.
 */
package contracts;

import annotations.NotNull;

import kotlin.SinceKotlin;

@ExperimentalContract
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ConditionalBuilder extends Effect {
    @ExperimentalContract
    @kotlin.internal.ContractsDsl
    @NotNull
    ReturnsEffect returnsWhen(boolean value);
}
