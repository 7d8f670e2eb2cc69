/*
 * A RelativeLayout that, after its normal layout pass, moves the view magic_number_button
 * vertically toward a point that lies a fixed percentage of the button parent's height down. The
 * percentage is read once in the constructor. In onLayout, the space taken by the title text and
 * the guidance title is subtracted from that target, and the difference is applied as an offset.
 * The move happens only when magic_number_title is a direct child of this layout.
 */
package com.dalrera.android.services.account.ui.androidtv.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.android.services.account.ui.androidtv.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MagicNumberGuidanceStylingRelativeLayout extends RelativeLayout {

    private static final Logger logger = LoggerFactory.getLogger(MagicNumberGuidanceStylingRelativeLayout.class);

    private final float topMarginPercent;

    public MagicNumberGuidanceStylingRelativeLayout(Context context) {
        this(context, null);
    }

    public MagicNumberGuidanceStylingRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicNumberGuidanceStylingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topMarginPercent = computeTopMarginPercent(context);
    }

    /**
     * Always returns 15 and ignores the context.
     */
    public static float computeTopMarginPercent(Context context) {
        return 15.0f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        View btn = getRootView().findViewById(R.id.magic_number_button);
        View parent = (View) btn.getParent();
        TextView title = (TextView) getRootView().findViewById(R.id.magic_number_title);
        TextView gfTitle = (TextView) getRootView().findViewById(R.id.magic_number_guidance_title);

        // For example, a parent measured at 1080 pixels gives (15 × 1080) / 100 = 162 pixels; the
        // int cast truncates any fraction.
        int topMarginOffSet = (int) ((topMarginPercent * parent.getMeasuredHeight()) / 100.f);

        // goal is to position btn at top + topMarginOffset

        if (title != null && title.getParent() == this) {

            // FontMetricsInt.top is negative because it lies above the baseline, so negating it
            // gives the positive height above the baseline.
            int textMetricsAdjustment = -title.getPaint().getFontMetricsInt().top;
            int totalAdjustment = textMetricsAdjustment;

            totalAdjustment += gfTitle.getMeasuredHeight();
            totalAdjustment += title.getPaddingTop();

            totalAdjustment += gfTitle.getTop();

            // Shifts the already placed button by target minus adjustment; for example, 162 − 150
            // moves it 12 pixels down, and a negative result moves it up.
            btn.offsetTopAndBottom(topMarginOffSet - totalAdjustment);
        }
    }
}
