/*
 * Glide target that receives a decoded bitmap and shows it as a view's background through a shared
 * ShutterBitmapDrawable. When a load completes, the bitmap is set on the drawable and the drawable
 * becomes the view's background. When the load is cleared, both are reset to null. The view is
 * held softly, and either callback does nothing if the view is gone or no drawable was given.
 */
package app.shutter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.welvelia.androidtv.rmcsport.app.widget.ShutterBitmapDrawable;

import java.lang.ref.SoftReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShutterBitmapTarget implements Target<Bitmap> {

    private static final Logger logger = LoggerFactory.getLogger(ShutterBitmapTarget.class);

    /**
     * A SoftReference lets the view be collected under memory pressure; callbacks then find null
     * and skip their work.
     */
    private final SoftReference<View> targetView;
    @Nullable
    private final ShutterBitmapDrawable shutterBitmapDrawable;
    /**
     * Set and read by Glide through setRequest and getRequest; this class does nothing else with
     * it.
     */
    private Request request;

    public ShutterBitmapTarget(@Nullable final ShutterBitmapDrawable shutterBitmapDrawable,
                               @NonNull final View targetView) {
        this.shutterBitmapDrawable = shutterBitmapDrawable;
        this.targetView = new SoftReference<>(targetView);
    }

    @Override
    public void onResourceReady(@NonNull final Bitmap resource,
                                @Nullable final Transition<? super Bitmap> transition) {
        final View view = targetView.get();
        if (view != null) {
            if (shutterBitmapDrawable != null) {
                shutterBitmapDrawable.setBitmap(resource);
                view.setBackground(shutterBitmapDrawable);
            }
        }
    }

    @Override
    public void onLoadCleared(@Nullable final Drawable placeholder) {
        final View view = targetView.get();
        if (view != null) {
            if (shutterBitmapDrawable != null) {
                // Glide may recycle the bitmap after this call, so both the drawable and the view
                // drop their references to it.
                shutterBitmapDrawable.setBitmap(null);
                view.setBackground(null);
            }
        }
    }

    @Override
    public void onLoadStarted(@Nullable final Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable final Drawable errorDrawable) {

    }

    @Nullable
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(@Nullable final Request request) {
        this.request = request;
    }

    /**
     * Answers at once rather than waiting for the view to be measured, which is why removeCallback
     * has nothing to cancel.
     */
    @Override
    public void getSize(@NonNull final SizeReadyCallback cb) {
        // load the bitmap at its original size
        cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void removeCallback(@NonNull final SizeReadyCallback cb) {

    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
