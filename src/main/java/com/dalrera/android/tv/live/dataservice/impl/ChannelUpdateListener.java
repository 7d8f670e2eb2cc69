package com.dalrera.android.tv.live.dataservice.impl;

import androidx.annotation.UiThread;

import annotations.Nullable;

import app.connection.LiveSession;

import java.util.EventListener;

/**
 * Listener notified on the UI thread; the session it receives may be null.
 */
public interface ChannelUpdateListener extends EventListener {
    /**
     * Called from the main thread with the updated live session
     * @param liveSession - The updated live session
     */
    @UiThread
    void onChannelUpdate(@Nullable LiveSession liveSession);
}
