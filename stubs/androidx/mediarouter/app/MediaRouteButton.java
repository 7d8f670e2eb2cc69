/*
 * Stand-in for androidx.mediarouter.app.MediaRouteButton (androidx.mediarouter is not served; the
 * served cast-framework's IntroductoryOverlay.Builder names it): a plain view, no route picker.
 */
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediaRouteButton extends View {

    public MediaRouteButton(@NonNull Context context) {
        this(context, null);
    }

    public MediaRouteButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
