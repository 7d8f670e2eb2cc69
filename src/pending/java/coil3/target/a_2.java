/*
 * Abstract view target that keeps an Animatable drawable's running state in step with a lifecycle.
 * All three image callbacks go through updateImage, which converts the image with the view's
 * resources and stops the current animatable. It then sets the new drawable and starts or stops it
 * according to the started flag. onStart and onStop flip that flag.
 */
package coil3.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import annotations.NotNull;
import annotations.Nullable2;

import coil3.Image;
import coil3.a0_2;
import coil3.transition.TransitionTarget;

public abstract class a_2<T extends View> implements d<T>, TransitionTarget, DefaultLifecycleObserver {

    /**
     * False until onStart, so a drawable set before the owner starts is stopped, not started.
     */
    private boolean started;

    @Override
    public void a(@Nullable2 Image image) {
        updateImage(image);
    }

    @Override
    public void b(@Nullable2 Image image) {
        updateImage(image);
    }

    @Override
    @Nullable2
    public abstract Drawable c();

    public abstract void setDrawable(@Nullable2 Drawable drawable);

    @Override
    public void d(@NotNull Image image) {
        updateImage(image);
    }

    protected final void updateAnimation() {
        Animatable animatable = null;
        Drawable drawable = c();
        if (drawable instanceof Animatable) {
            animatable = (Animatable) drawable;
        }

        if (animatable == null) {
            return;
        }

        if (this.started) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    protected final void updateImage(@Nullable2 Image image) {
        // A null image clears the drawable.
        Drawable drawable = image != null ? a0_2.b(image, getView().getResources()) : null;
        Drawable current = this.c();
        Animatable animatable = null;
        if (current instanceof Animatable) {
            animatable = (Animatable) current;
        }

        if (animatable != null) {
            // Stop the outgoing drawable so its animation does not keep running after it is
            // replaced.
            animatable.stop();
        }

        this.setDrawable(drawable);
        // Must follow setDrawable, since updateAnimation reads the new drawable through c().
        this.updateAnimation();
    }

    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
        this.started = true;
        this.updateAnimation();
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
        this.started = false;
        this.updateAnimation();
    }
}
