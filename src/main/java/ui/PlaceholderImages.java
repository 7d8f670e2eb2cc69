/*
 * Picks a drawable resource to show as an image placeholder. PlaceholderType names the int codes 0
 * to 7, getPlaceholderRes maps a code to a resource through a switch, and getPlaceholderResFor
 * takes an element but resolves from the code alone.
 */
package ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.welvelia.androidtv.rmcsport.R;

public class PlaceholderImages {
    private static final Logger logger = LoggerFactory.getLogger(PlaceholderImages.class);

    /**
     * Source-only annotation used as a holder of int constants; callers pass these ints, not the
     * annotation itself, to the lookup methods.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlaceholderType {
        int PLACEHOLDER_0 = 0;
        int PLACEHOLDER_1 = 1;
        int PLACEHOLDER_2 = 2;
        int PLACEHOLDER_3 = 3;
        int PLACEHOLDER_4 = 4;
        int PLACEHOLDER_5 = 5;
        int PLACEHOLDER_6 = 6;
        int PLACEHOLDER_7 = 7;
    }

    @DrawableRes
    public static int getPlaceholderRes(int placeholderType) {
        // Case order does not affect matching in a Java switch, so the leading default still
        // catches only values with no case of their own, such as -1 or 8, and returns
        // placeholder_default.
        switch (placeholderType) {
            default:
                return R.drawable.placeholder_default;
            case PlaceholderType.PLACEHOLDER_0:
                return R.drawable.placeholder_trophy;
            case PlaceholderType.PLACEHOLDER_1:
                return R.drawable.placeholder_channel;
            case PlaceholderType.PLACEHOLDER_3:
                return R.drawable.placeholder_airplay;
            case PlaceholderType.PLACEHOLDER_4:
                return R.drawable.placeholder_diamond;
            case PlaceholderType.PLACEHOLDER_5:
                return R.drawable.placeholder_record;
            case PlaceholderType.PLACEHOLDER_6:
                return R.drawable.placeholder_movie;
            case PlaceholderType.PLACEHOLDER_7:
                return R.drawable.placeholder_babyphoto;
        }
    }

    @DrawableRes
    public static int getPlaceholderResFor(@Nullable Object element, int placeholderType) {
        // The element is never read, so null is fine and only placeholderType decides the result.
        return getPlaceholderRes(placeholderType);
    }


}
