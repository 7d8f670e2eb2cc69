/*
 * Stand-in for the old support android.support.v7.app.MediaRouteButton (mediarouter-v7 is not
 * served): the same plain view as the androidx one, so it can be handed to IntroductoryOverlay.
 */
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediaRouteButton extends androidx.mediarouter.app.MediaRouteButton {

    public MediaRouteButton(@NonNull Context context) {
        this(context, null);
    }

    public MediaRouteButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
