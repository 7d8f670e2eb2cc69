/*
 * Transition that applies the result at once, with no animation: a success image goes to target.d,
 * and an error image, which may be null, goes to target.a. Any other ImageResult subtype throws
 * NoWhenBranchMatchedException. Its Factory makes a new instance for every create call.
 */
package coil3.transition;

import annotations.NotNull;

import coil3.request.ErrorResult;
import coil3.request.ImageResult;
import coil3.request.SuccessResult;

import kotlin.NoWhenBranchMatchedException;

public final class c implements d {

    @NotNull
    private final TransitionTarget target;
    @NotNull
    private final ImageResult result;

    public c(@NotNull TransitionTarget target, @NotNull ImageResult result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public void transition() {
        ImageResult result = this.result;
        if (result instanceof SuccessResult) {
            this.target.d(((SuccessResult) result).getImage());
        } else if (result instanceof ErrorResult) {
            this.target.a(((ErrorResult) result).getImage());
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Factory implements coil3.transition.Factory {

        @NotNull
        @Override
        public d create(@NotNull TransitionTarget target, @NotNull ImageResult result) {
            return new c(target, result);
        }
    }
}
