package contracts;

import kotlin.h1_2;

/**
 * Common supertype of every effect and builder here.
 */
@ExperimentalContract
@h1_2(version = "1.3")
@kotlin.internal.b
public interface Effect {
}
