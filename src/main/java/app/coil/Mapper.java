/*
 * Generic conversion from an input T to a V for Coil; the result may be null.
 */
package app.coil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coil3.request.Options;

public interface Mapper<T, V> {

    @Nullable
    V map(@NotNull T data, @NotNull Options options);
}
