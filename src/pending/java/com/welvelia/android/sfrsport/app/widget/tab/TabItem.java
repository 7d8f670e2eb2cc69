/*
 * A view that only carries tab settings (a label, an icon and an integer variant) read once from
 * XML attributes into package-visible final fields; it has no drawing or layout logic of its own.
 */
package com.welvelia.android.sfrsport.app.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.welvelia.android.sfrsport.AppStyles;

public final class TabItem extends View {

    final CharSequence label;
    final Drawable icon;
    final int variant;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        TabAttributes a = TabAttributes.obtain(context, attrs, AppStyles.Styleables.TabItem);
        label = a.getText(2);
        icon = a.getDrawable(0);
        // The variant falls back to 0 when the attribute is absent, and recycle() comes only after
        // all three reads.
        variant = a.getInt(1, 0);
        a.recycle();
    }

}
