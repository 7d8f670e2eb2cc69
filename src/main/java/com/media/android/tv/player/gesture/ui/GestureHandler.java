package com.media.android.tv.player.gesture.ui;

/**
 * Touch gestures of the player; the progress layer hides itself when the touch mode is back to
 * {@link TouchMode#NONE}.
 */
public final class GestureHandler {

    private GestureHandler() {
    }

    public enum TouchMode {
        NONE
    }
}
