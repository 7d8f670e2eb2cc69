/*
 * Declares a single transition() step and a nested Factory that creates one for a target and
 * result. Factory also holds a, a companion set once in a static initializer, and b, a
 * coil3.transition.Factory built when the interface initializes.
 */
package coil3.transition;

import annotations.NotNull;

import coil3.request.ImageResult;

import jvm.JvmField;

public interface d {

    void transition();

    public interface Factory {

        @NotNull
        coil3.transition.Factory.Companion a = Companion.a;

        @NotNull
        d create(@NotNull TransitionTarget target, @NotNull ImageResult result);

        @JvmField
        @NotNull
        coil3.transition.Factory b = new coil3.transition.Factory();

        public final static class Companion {

            static final coil3.transition.Factory.Companion a;

            private Companion() {
            }

            static {
                a = new coil3.transition.Factory.Companion();
            }
        }
    }
}
