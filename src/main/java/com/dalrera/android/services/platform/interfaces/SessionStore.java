/*
 * Key-value store contract with read access to all entries or a single string, a membership check,
 * one kind of change listener and a retention setting. The timeout and no-delay constants exist
 * both on the interface and in a nested holder reached through CONSTANTS.
 */
package com.dalrera.android.services.platform.interfaces;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

public interface SessionStore {
    /**
     * 7200 seconds is two hours.
     */
    long DEFAULT_TIMEOUT_SECONDS = 7200L;
    long NO_DELAY = 0;
    /**
     * Points to the nested holder, whose two constants repeat the values above.
     */
    SessionStoreConstants CONSTANTS = SessionStoreConstants.INSTANCE;

    public interface StoreListener {
        /**
         * The listener gets only a boolean, not the key that changed.
         */
        void onChanged(boolean value);
    }

    @NotNull
    Map<String, Object> getAllEntries();

    @NotNull
    String getString(@NotNull String key);

    boolean contains(@NotNull String key);

    void registerListener(@NotNull StoreListener storeListener);

    void setRetention(int retention);

    public static final class SessionStoreConstants {
        public static final long DEFAULT_TIMEOUT_SECONDS = 7200;
        public static final long NO_DELAY = 0;

        static final SessionStoreConstants INSTANCE = new SessionStoreConstants();

        private SessionStoreConstants() {
        }
    }
}
