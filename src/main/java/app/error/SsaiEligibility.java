/*
 * Immutable pair of flags, eligibility and client test, with value equality, hashing and
 * positional accessors, so two instances holding the same flags are interchangeable.
 */
package app.error;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NotNull;
import annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class SsaiEligibility {

    private final boolean clientTest;
    private final boolean eligible;

    /**
     * Arguments come eligible first, then clientTest, the reverse of the field declaration order;
     * swapping them at a call site compiles silently.
     */
    public SsaiEligibility(boolean eligible, boolean clientTest) {
        this.eligible = eligible;
        this.clientTest = clientTest;
    }

    public final boolean isEligible() {
        return eligible;
    }

    public final boolean isClientTest() {
        return clientTest;
    }

    /**
     * Positional accessors follow constructor order: component1 is eligible and component2 is
     * clientTest.
     */
    public final boolean component1() {
        return eligible;
    }

    public final boolean component2() {
        return clientTest;
    }

    @NotNull
    public final SsaiEligibility copy(boolean eligible, boolean clientTest) {
        return new SsaiEligibility(eligible, clientTest);
    }

    // Bits set in the mask take the value from the given instance instead of the argument.
    public static SsaiEligibility copy$default(SsaiEligibility ssaiEligibility, boolean eligible, boolean clientTest, int mask, Object handler) {
        // Bit 1 covers eligible and bit 2 covers clientTest; for example mask 1 keeps the
        // instance's eligible but takes clientTest from the argument, and mask 3 reproduces the
        // instance.
        if ((mask & 1) != 0) {
            eligible = ssaiEligibility.eligible;
        }
        if ((mask & 2) != 0) {
            clientTest = ssaiEligibility.clientTest;
        }
        return ssaiEligibility.copy(eligible, clientTest);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SsaiEligibility)) {
            return false;
        }
        SsaiEligibility ssaiEligibility = (SsaiEligibility) obj;
        // Both flags must match; this uses the same two fields as hashCode, so equal objects
        // always hash alike.
        if (this.eligible != ssaiEligibility.eligible) {
            return false;
        }
        return this.clientTest == ssaiEligibility.clientTest;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (eligible=true,
        // clientTest=false) hashes to 1231*31+1237 = 39398.
        return (Boolean.hashCode(this.eligible) * 31) + Boolean.hashCode(this.clientTest);
    }

    @NotNull
    public String toString() {
        // Produces text such as SSAIEligibility(eligible=true, clientTest=false), with the prefix
        // in capitals rather than the class name's casing.
        return "SSAIEligibility(eligible=" + this.eligible + ", clientTest=" + this.clientTest + ")";
    }
}
