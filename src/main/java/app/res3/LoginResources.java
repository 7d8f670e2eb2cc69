package app.res3;

import com.welvelia.androidtv.rmcsport.R;

/**
 * Resources of the TV login providers: account type and brand per provider, logo, button colour.
 */
public final class LoginResources {

    private LoginResources() {
    }

    public static final class FirstIds {
        public static final int provider_one_name = R.string.account_alternate;
        public static final int provider_one_title = R.string.brand_red;
        public static final int provider_one_message = R.string.brand_red;
        public static final int provider_two_name = R.string.account_main;
        public static final int provider_two_title = R.string.brand_sfr;
        public static final int provider_two_message = R.string.brand_sfr;
        public static final int provider_three_name = R.string.account_secondary;
        public static final int provider_three_title = R.string.brand_rmc_sport;
        public static final int provider_three_message = R.string.brand_rmc_sport;
        public static final int provider_four_name = R.string.account_additional;
        public static final int provider_four_title = R.string.brand_nc;
        public static final int provider_four_message = R.string.brand_nc;
    }

    public static final class Drawable2 {
        public static final int provider_one_logo = R.drawable.ic_logo_white;
        public static final int provider_one_image = R.drawable.ic_logo_white;
        public static final int provider_two_logo = R.drawable.ic_logo_white;
        public static final int provider_two_image = R.drawable.ic_logo_white;
        public static final int provider_three_logo = R.drawable.ic_logo_white;
        public static final int provider_three_image = R.drawable.ic_logo_white;
        public static final int provider_four_logo = R.drawable.ic_logo_white;
        public static final int provider_four_image = R.drawable.ic_logo_white;
    }

    public static final class Ids {
        public static final int provider_one = R.color.primary_color_other;
        public static final int provider_two = R.color.primary_color_other;
        public static final int provider_three = R.color.primary_color_other;
        public static final int provider_four = R.color.primary_color_other;
    }
}
