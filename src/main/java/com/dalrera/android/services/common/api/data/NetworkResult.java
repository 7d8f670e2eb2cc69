package com.dalrera.android.services.common.api.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Helper class to represent a network result (that can be a Success result or an Error result message).
 * <p>
 */

public class NetworkResult<R, E> {

    /**
     * Return the success result or {@code null} if it is an error result.
     *
     * @return the success result.{@code see also hasError()}.
     */
    @Nullable
    public final R result;

    /**
     * Return the error result or {@code null} if it is a success result.
     *
     * @return the error result.{@code see also hasError()}.
     */
    @Nullable
    public final E error;

    /**
     * Private constructor for a result.
     */
    private NetworkResult(@Nullable R result, @Nullable E error) {
        this.result = result;
        this.error = error;
    }

    /**
     * Indicate if this result is an error or not.
     *
     * @return {@code true} if it is an error
     */
    public boolean hasError() {
        // Only the error decides. createError(null) gives a result that reports no error, and a
        // success may carry a null result.
        return error != null;
    }

    public static <R, E> NetworkResult<R, E> createSuccess(R result) {
        return new NetworkResult<>(result, null);
    }

    public static <R, E> NetworkResult<R, E> createError(E error) {
        return new NetworkResult<>(null, error);
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to Object's identity string; the fields are not included.
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NetworkResult<?, ?> that = (NetworkResult<?, ?>) o;
        if (!Objects.equals(result, that.result)) return false;
        return Objects.equals(error, that.error);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null member counts as 0. For example, a success with hash 5 gives 5 *
        // 31 + 0 = 155.
        int hResult = 0;
        if (result != null) {
            hResult = result.hashCode();
        }
        int hError = 0;
        if (error != null) {
            hError = error.hashCode();
        }
        return hResult * 31 + hError;
    }
}
