package app.resources4;

import com.welvelia.androidtv.rmcsport.R;

/**
 * Resources of the single TV login provider of this package.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class StringIds {
        public static final int loginProviderTitle = R.string.account_additional;
        public static final int loginProviderSubtitle = R.string.brand_nc;
        public static final int loginProviderDescription = R.string.brand_nc;
    }

    public static final class DrawableIds {
        public static final int loginProviderIcon = R.drawable.ic_logo_white;
    }

    public static final class ColorIds {
        public static final int loginProviderColor = R.color.primary_color_other;
    }
}
