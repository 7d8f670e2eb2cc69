/*
 * Builder for declaring function contracts: callsInPlace yields an effect that states how a
 * function argument is invoked, and the three returns methods yield builders that returnsWhen can
 * narrow by a condition. Every method is marked non-null.
 */
package contracts;

import annotations.NotNull;
import annotations.Nullable;

import kotlin.SinceKotlin;
import kotlin.Function;

@ExperimentalContract
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ContractBuilder {
    @kotlin.internal.ContractsDsl
    @NotNull
    <R> CallsInPlaceEffect callsInPlace(@NotNull Function<? extends R> function, @NotNull InvocationKind invocationKind);

    @kotlin.internal.ContractsDsl
    @NotNull
    ReturnsBuilder returns();

    @kotlin.internal.ContractsDsl
    @NotNull
    ReturnsBuilder returnsValue(@Nullable Object value);

    @kotlin.internal.ContractsDsl
    @NotNull
    ReturnsNotNullBuilder returnsNotNull();

    /**
     * Static helper that stands in for a default argument, so that calls omitting invocationKind
     * still reach the interface method.
     */
    final class DefaultImpls {
        // Bit 2 of the mask selects the default invocation kind.
        public static CallsInPlaceEffect callsInPlace$default(ContractBuilder contractBuilder, Function function, InvocationKind invocationKind, int mask, Object handler) {
            // A non-null handler means a super call, which this helper cannot route, so it fails
            // at once instead of dropping the call.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            }
            // Bit value 2 maps to the second parameter; mask 2 yields UNKNOWN whatever kind was
            // passed, while mask 0 keeps the kind given.
            if ((mask & 2) != 0) {
                invocationKind = InvocationKind.UNKNOWN;
            }
            return contractBuilder.callsInPlace(function, invocationKind);
        }
    }
}
