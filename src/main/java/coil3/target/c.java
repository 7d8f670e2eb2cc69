/*
 * Three image callbacks with empty default bodies, so implementers override only the ones they
 * need.
 */
package coil3.target;

import annotations.NotNull;
import annotations.Nullable2;

import coil3.Image;

public interface c {

    default void a(@Nullable2 Image image) {
    }

    default void b(@Nullable2 Image image) {
    }

    default void d(@NotNull Image image) {
    }
}
