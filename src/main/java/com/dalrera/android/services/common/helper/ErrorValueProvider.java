package com.dalrera.android.services.common.helper;

import annotations.NotNull;

/**
 * An interface for objects that can be converted to an error string value.
 */
public interface ErrorValueProvider {
    
    /**
     * Convert the object to an error string value.
     *
     * @return A string representation of the error.
     */
    @NotNull
    String toErrorValue();

    /**
     * Check if the error includes detailed HTTP error information.
     *
     * @return True if the error includes detailed HTTP error information.
     */
    default boolean includeHttpError() { return ErrorValueDefaults.includeHttpError(this); }

    /**
     * Supplies the default for includeHttpError. Implementers that do not override it always
     * report false, whatever the provider is.
     */
    final class ErrorValueDefaults {
        public static boolean includeHttpError(@NotNull ErrorValueProvider errorValueProvider) {
            return false;
        }
    }
}
