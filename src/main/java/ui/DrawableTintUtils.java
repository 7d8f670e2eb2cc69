/*
 * Applies a single tint color to a drawable and returns the tintable result.
 */
package ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTintUtils {
    private DrawableTintUtils() {
    }

    public static Drawable tint(@NonNull Drawable toDecorate, int color) {
        // mutate() keeps the tint from spreading to other drawables that share the same constant
        // state. Callers must use the returned wrapper, not the drawable they passed in.
        Drawable wrapped = DrawableCompat.wrap(toDecorate.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
