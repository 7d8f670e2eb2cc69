package ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * applyBoldWidth fixes the width at the bold measurement plus 18 before going back to normal
 * weight, so later bold text fits without widening. Text measuring 100 pixels gets width 118.
 */
public class TextViewUtils {
    private static final Logger logger = LoggerFactory.getLogger(TextViewUtils.class);

    /**
     * Private constructor, its a utility class
     */
    private TextViewUtils() {
        // Throws even when reached through reflection, so no instance is ever created.
        throw new IllegalStateException("Utility class");
    }

    /**
     * TextView's width being based on fonts height is changing each time text is set to BOLD
     * Works great when the given textView is already bold (correct layout params... such as
     * width = WRAP_CONTENT)
     */
    public static void applyBoldWidth(TextView textView) {
        // Turning text to BOLD
        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.BOLD));

        // Measuring it
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Adding 9 pixels on each side of the width of the text

        textView.setWidth(textView.getMeasuredWidth() + 18);
        // Set back to normal view

        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
    }
}
