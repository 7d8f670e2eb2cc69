/*
 * Static factory that builds an a_2 from a request, a lifecycle and a nullable job, typed as w_2.
 */
package coil3.request;

import annotations.NotNull;
import annotations.Nullable2;

import coil3.util.f0_2;

public final class x_2 {
    @NotNull
    public static final w_2 a(@NotNull coil3.w_2 request, @NotNull f0_2 lifecycle, @Nullable2 coil3.util.w_2 job) {
        return new a_2(request, lifecycle, job);
    }
}
