package contracts;

import kotlin.h1_2;

/**
 * Adds nothing to ConditionalBuilder.
 */
@ExperimentalContract
@h1_2(version = "1.3")
@kotlin.internal.b
public interface ReturnsBuilder extends ConditionalBuilder {
}
