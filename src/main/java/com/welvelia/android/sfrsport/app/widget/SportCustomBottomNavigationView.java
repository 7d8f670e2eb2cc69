/*
 * A ConstraintLayout that inflates the sport_custom_bottom_navigation_view layout into itself
 * during construction; the one- and two-argument constructors delegate down to the three-argument
 * one, so every creation path inflates.
 */
package com.welvelia.android.sfrsport.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvelia.android.sfrsport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SportCustomBottomNavigationView extends ConstraintLayout {

    private static final Logger LOG = LoggerFactory.getLogger(SportCustomBottomNavigationView.class);

    public SportCustomBottomNavigationView(Context context) {
        this(context, null);
    }

    public SportCustomBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportCustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // Passing this as the root attaches the inflated children directly under this view, so
        // they are in place before any caller touches it.
        inflate(getContext(), R.layout.sport_custom_bottom_navigation_view, this);
    }

}
