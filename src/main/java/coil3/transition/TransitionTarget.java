/*
 * Joins the c image callbacks with a non-null View and a nullable current drawable returned by
 * c().
 */
package coil3.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import annotations.NotNull;
import annotations.Nullable2;

public interface TransitionTarget extends coil3.target.c {

    @NotNull
    View getView();

    @Nullable2
    Drawable c();
}
