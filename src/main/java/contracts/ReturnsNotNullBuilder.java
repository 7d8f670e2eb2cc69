/*
 * Builder returned by returnsNotNull, narrowed through the inherited returnsWhen.
 */
package contracts;

import kotlin.SinceKotlin;

@ExperimentalContract
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ReturnsNotNullBuilder extends ConditionalBuilder {
}
