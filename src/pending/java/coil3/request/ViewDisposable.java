/*
 * Pairs a view with an image request job that setJob can swap; volatile makes a new job visible to
 * other threads. dispose calls a() on the object from c0_2.a(view), unless isDisposed reports
 * true; isDisposed asks that object's d(this).
 */
package coil3.request;

import android.view.View;

import annotations.NotNull;

import kotlinx.coroutines.a1_2;

public final class ViewDisposable implements Disposable {

    @NotNull
    private final View view;
    @NotNull
    private volatile a1_2<? extends ImageResult> job;

    public ViewDisposable(@NotNull View view, @NotNull a1_2<? extends ImageResult> job) {
        this.view = view;
        this.job = job;
    }

    @Override
    @NotNull
    public a1_2<ImageResult> getJob() {
        return (a1_2<ImageResult>) job;
    }

    public void setJob(@NotNull a1_2<? extends ImageResult> job) {
        this.job = job;
    }

    @Override
    public void dispose() {
        if (isDisposed()) {
            return;
        }
        c0_2.a(view).a();
    }

    @Override
    public boolean isDisposed() {
        return c0_2.a(view).d(this);
    }
}
