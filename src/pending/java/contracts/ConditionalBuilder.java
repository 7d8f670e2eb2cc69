package contracts;

import annotations.NotNull;

import kotlin.h1_2;

/**
 * Lets a returns-style builder be narrowed by a boolean condition.
 */
@ExperimentalContract
@h1_2(version = "1.3")
@kotlin.internal.b
public interface ConditionalBuilder extends Effect {
    @ExperimentalContract
    @kotlin.internal.b
    @NotNull
    ReturnsEffect returnsWhen(boolean value);
}
