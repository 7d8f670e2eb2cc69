/*
 * Adds a non-null view accessor typed to the chosen View subclass.
 */
package coil3.target;

import android.view.View;

import annotations.NotNull;

public interface d<T extends View> extends c {

    @NotNull
    T getView();
}
