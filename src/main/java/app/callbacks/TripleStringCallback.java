/*
 * Callback, restricted to its library group, that receives three non-null strings in a single
 * call.
 */
package app.callbacks;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TripleStringCallback {
    void onValues(@NotNull String firstValue, @NotNull String secondValue, @NotNull String thirdValue);
}
