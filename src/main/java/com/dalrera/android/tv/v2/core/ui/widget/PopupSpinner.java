/*
 * Shows a spinner layout in a PopupWindow, centered in the anchor's window and shifted down by
 * yOffset. show() schedules the popup on a Handler 100 ms later, and hide() cancels any pending
 * show before dismissing. A show quickly followed by hide therefore never appears. The
 * constructors choose the anchor and whether the layout is inflated through a theme wrapper.
 */
package com.dalrera.android.tv.v2.core.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.tv.v2.core.ui.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is a popup wrapper for the standard tv spinner.
 *
 * It can be easily shown and hide
 */
@Deprecated
public class PopupSpinner extends FrameLayout {

    private static final Logger LOG = LoggerFactory.getLogger(PopupSpinner.class);

    View spinnerView;
    PopupWindow popupWindow;

    private View anchor;
    private int yOffset;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * construction must happen on a looper thread.
     */
    private Handler handler = new Handler();

    public PopupSpinner(@NonNull Context context, View anchor, int yOffset) {
        super(context);
        this.anchor = anchor;
        this.yOffset = yOffset;
        inflateView();
    }

    public PopupSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The view anchors itself and yOffset stays 0.
        this.anchor = this;
        inflateView();
    }

    public PopupSpinner(@NonNull Context context, int styleId, View anchor, int yOffset) {
        super(context);
        this.anchor = anchor;
        this.yOffset = yOffset;
        inflateViewWithTheme(styleId);
    }

    private void inflateView() {
        View view = inflate(getContext(), R.layout.libtv_v2_core_ui_popup_spinner_view, new FrameLayout(getContext()));
        spinnerView = view.findViewById(R.id.spinner);

        // inflate() with a new FrameLayout as root returns that frame, so the popup's content is a
        // parentless FrameLayout holding the inflated spinner.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void inflateViewWithTheme(int themeId) {
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), themeId);
        // With this view as root, inflate attaches the layout here and returns this, so the
        // popup's content is this PopupSpinner itself.
        View view = inflate(contextThemeWrapper, R.layout.libtv_v2_core_ui_popup_spinner_view, this);
        spinnerView = view.findViewById(R.id.spinner);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void hide() {
        // Removes every pending show, so a delayed runnable cannot reopen the popup after hide.
        handler.removeCallbacks(showRunnable);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show() {
        // Repeated calls post several runnables, and the isShowing check in run keeps the popup
        // from showing twice.
        handler.postDelayed(showRunnable, 100);
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, yOffset);
            }
        }
    };

}
