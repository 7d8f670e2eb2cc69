package app.res6;

/**
 * Resource ids the sport common code reads, pointing at the app's own resources.
 */
public final class ResourceIds {
    private ResourceIds() {}

    public static final class Drawables {
        public static final int ic_quality_hd = R.drawable.ic_quality_hd;
        public static final int ic_quality_sd = R.drawable.ic_quality_sd;
        public static final int rating2 = R.drawable.rating2;
        public static final int rating3 = R.drawable.rating3;
        public static final int rating4 = R.drawable.rating4;
        public static final int rating5 = R.drawable.rating5;
        public static final int ratingAlt2 = R.drawable.rating_alt2;
        public static final int ratingAlt3 = R.drawable.rating_alt3;
        public static final int ratingAlt4 = R.drawable.rating_alt4;
        public static final int ratingAlt5 = R.drawable.rating_alt5;

        private Drawables() {}
    }

    public static final class Strings {
        public static final int quality_hd_content_description = R.string.quality_hd_content_description;
        public static final int quality_hd_maximum_resolution = R.string.quality_hd_maximum_resolution;
        public static final int quality_sd_content_description = R.string.quality_sd_content_description;
        public static final int quality_sd_maximum_resolution = R.string.quality_sd_maximum_resolution;
        public static final int quality_sd_disclaimer = R.string.quality_sd_disclaimer;
        public static final int drmPlayready = R.string.drmPlayready;
        public static final int drmUnknown = R.string.drmUnknown;
        public static final int drmWidevineLevel1 = R.string.drmWidevineLevel1;
        public static final int drmWidevineLevel3 = R.string.drmWidevineLevel3;
        public static final int rating2 = R.string.rating2;
        public static final int rating3 = R.string.rating3;
        public static final int rating4 = R.string.rating4;
        public static final int rating5 = R.string.rating5;

        private Strings() {}
    }

    public static final class ResourceIdsD {
        public static final int drm_type_default = R.string.drm_type_default;
        public static final int drm_type_playready = R.string.drm_type_playready;
        public static final int drm_type_widevine_l3 = R.string.drm_type_widevine_l3;

        private ResourceIdsD() {}
    }

    public static final class Id {
        public static final int login_help_container = R.id.login_help_container;
        public static final int login_link_text = R.id.login_link_text;

        private Id() {}
    }

    public static final class Layout {
        public static final int login_help_answer = R.layout.login_help_answer;
        public static final int login_help_fragment = R.layout.login_help_fragment;
        public static final int login_help_question = R.layout.login_help_question;
        public static final int login_link_item = R.layout.login_link_item;

        private Layout() {}
    }
}
