package com.welvelia.androidtv.rmcsport;

/**
 * Resource ids of the TV app under the names its screens use.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Animations. */
    public static final class AttrIds {

        private AttrIds() {
        }

        public static final int animEnter = R.anim.anim_enter;
        public static final int animExit = R.anim.anim_exit;
    }

    /** Dimensions. */
    public static final class DimenIds {

        private DimenIds() {
        }

        public static final int miniGuideSlideOffset = R.dimen.miniGuideSlideOffset;
    }

    /** Drawables. */
    public static final class DrawableIds2 {

        private DrawableIds2() {
        }

        public static final int editTextError = R.drawable.editTextError;
        public static final int editTextFocused = R.drawable.editTextFocused;
        public static final int liveBadge = R.drawable.liveBadge;
    }

    /** Strings. */
    public static final class IntResourceIds {

        private IntResourceIds() {
        }

        public static final int chat_url_message = R.string.chat_url_message;
        public static final int checkTimeDialogAction = R.string.checkTimeDialogAction;
        public static final int checkTimeDialogMessage = R.string.checkTimeDialogMessage;
        public static final int checkTimeDialogTitle = R.string.checkTimeDialogTitle;
        public static final int device_specifications_title = R.string.device_specifications_title;
        public static final int lockedChannelDialogMessage = R.string.lockedChannelDialogMessage;
        public static final int lockedChannelDialogNegative = R.string.lockedChannelDialogNegative;
        public static final int lockedChannelDialogPositive = R.string.lockedChannelDialogPositive;
        public static final int lockedChannelDialogTitle = R.string.lockedChannelDialogTitle;
        public static final int lostPasswordConfirmCancel = R.string.lostPasswordConfirmCancel;
        public static final int lostPasswordConfirmMessage = R.string.lostPasswordConfirmMessage;
        public static final int lostPasswordConfirmOk = R.string.lostPasswordConfirmOk;
        public static final int lostPasswordConfirmTitle = R.string.lostPasswordConfirmTitle;
        public static final int lostPasswordDefaultError = R.string.lostPasswordDefaultError;
        public static final int lostPasswordEmptyEmail = R.string.lostPasswordEmptyEmail;
        public static final int noProgramInfo = R.string.noProgramInfo;
        public static final int resetPasswordOrigin = R.string.resetPasswordOrigin;
        public static final int settings_account_dialog_message = R.string.settings_account_dialog_message;
        public static final int settings_account_dialog_negative = R.string.settings_account_dialog_negative;
        public static final int settings_account_dialog_positive = R.string.settings_account_dialog_positive;
        public static final int settings_account_dialog_title = R.string.settings_account_dialog_title;
        public static final int settings_account_subtitle = R.string.settings_account_subtitle;
        public static final int settings_account_title = R.string.settings_account_title;
        public static final int settings_chat_with_advisor_title = R.string.settings_chat_with_advisor_title;
        public static final int settings_consent_title = R.string.settings_consent_title;
        public static final int settings_device_specifications_title = R.string.settings_device_specifications_title;
        public static final int settings_faq_title = R.string.settings_faq_title;
        public static final int settings_more_title = R.string.settings_more_title;
        public static final int settings_version_format = R.string.settings_version_format;
        public static final int settings_video_mode_title = R.string.settings_video_mode_title;
    }

    /** Layouts. */
    public static final class LayoutFileIds {

        private LayoutFileIds() {
        }

        public static final int homeEventItem = R.layout.home_event_item;
        public static final int homeProspectFragment = R.layout.home_prospect_fragment;
    }

    /** View ids. */
    public static final class LayoutResourceIds {

        private LayoutResourceIds() {
        }

        public static final int bottomGuideline = R.id.bottomGuideline;
        public static final int faqItemAnswer = R.id.faqItemAnswer;
        public static final int faqItemContainer = R.id.faqItemContainer;
        public static final int faqItemQuestion = R.id.faqItemQuestion;
        public static final int fragmentContainer = R.id.fragmentContainer;
        public static final int homeProgramProgress = R.id.homeProgramProgress;
        public static final int homeProspectLame3AlreadySubscribed = R.id.homeProspectLame3AlreadySubscribed;
        public static final int homeProspectLame3Background = R.id.homeProspectLame3Background;
        public static final int homeProspectLame3Description = R.id.homeProspectLame3Description;
        public static final int homeProspectLame3RmcSportLogo = R.id.homeProspectLame3RmcSportLogo;
        public static final int homeProspectLame3Screens = R.id.homeProspectLame3Screens;
        public static final int homeProspectLame3Subscribe = R.id.homeProspectLame3Subscribe;
        public static final int homeProspectLame3Title = R.id.homeProspectLame3Title;
        public static final int homeProspectLame4AlreadySubscribed = R.id.homeProspectLame4AlreadySubscribed;
        public static final int homeProspectLame4BindingLabel = R.id.homeProspectLame4BindingLabel;
        public static final int homeProspectLame4Frequency = R.id.homeProspectLame4Frequency;
        public static final int homeProspectLame4From = R.id.homeProspectLame4From;
        public static final int homeProspectLame4PriceCentimes = R.id.homeProspectLame4PriceCentimes;
        public static final int homeProspectLame4PriceEuro = R.id.homeProspectLame4PriceEuro;
        public static final int homeProspectLame4RecommendedRetailPrice = R.id.homeProspectLame4RecommendedRetailPrice;
        public static final int homeProspectLame4RmcSportLogo = R.id.homeProspectLame4RmcSportLogo;
        public static final int homeProspectLame4Subscribe = R.id.homeProspectLame4Subscribe;
        public static final int homeProspectLame4Title = R.id.homeProspectLame4Title;
        public static final int lostPasswordCancel = R.id.lostPasswordCancel;
        public static final int lostPasswordEmail = R.id.lostPasswordEmail;
        public static final int lostPasswordError = R.id.lostPasswordError;
        public static final int lostPasswordProgress = R.id.lostPasswordProgress;
        public static final int lostPasswordSubmit = R.id.lostPasswordSubmit;
        public static final int programDetailCasting = R.id.programDetailCasting;
        public static final int programDetailCastingTitle = R.id.programDetailCastingTitle;
        public static final int programDetailCsa = R.id.programDetailCsa;
        public static final int programDetailDate = R.id.programDetailDate;
        public static final int programDetailDescription = R.id.programDetailDescription;
        public static final int programDetailDuration = R.id.programDetailDuration;
        public static final int programDetailImageMultiplex = R.id.programDetailImageMultiplex;
        public static final int programDetailImageRestart = R.id.programDetailImageRestart;
        public static final int programDetailInformations = R.id.programDetailInformations;
        public static final int programDetailLive = R.id.programDetailLive;
        public static final int programDetailSubtitle = R.id.programDetailSubtitle;
        public static final int programDetailTime = R.id.programDetailTime;
        public static final int programDetailTitle = R.id.programDetailTitle;
        public static final int programDetailTitleAndLive = R.id.programDetailTitleAndLive;
        public static final int prospectLame4Background = R.id.prospectLame4Background;
        public static final int prospectLame4TriangleSeparator = R.id.prospectLame4TriangleSeparator;
        public static final int prospectLame4WhiteBackground = R.id.prospectLame4WhiteBackground;
        public static final int replayAnimationView = R.id.replayAnimationView;
        public static final int replayDetailHeaderView = R.id.replayDetailHeaderView;
        public static final int replayHeaderView = R.id.replayHeaderView;
        public static final int replayRecycler = R.id.replayRecycler;
        public static final int replaySubCategoryHeaderView = R.id.replaySubCategoryHeaderView;
        public static final int replay_movie_list = R.id.replay_movie_list;
        public static final int replay_movie_progress = R.id.replay_movie_progress;
        public static final int replay_sub_category_view = R.id.replay_sub_category_view;
        public static final int sportProspectLame3Down = R.id.sportProspectLame3Down;
        public static final int control_program_title_time_layout1 = R.id.control_program_title_time_layout1;
        public static final int control_program_title_time_layout2 = R.id.control_program_title_time_layout2;
        public static final int discover_viewpager = R.id.discover_viewpager;
        public static final int first_column_guideline = R.id.first_column_guideline;
        public static final int first_row_guideline = R.id.first_row_guideline;
        public static final int home_prospect_home_lame2_logo1 = R.id.home_prospect_home_lame2_logo1;
        public static final int home_prospect_home_lame2_logo10 = R.id.home_prospect_home_lame2_logo10;
        public static final int home_prospect_home_lame2_logo11 = R.id.home_prospect_home_lame2_logo11;
        public static final int home_prospect_home_lame2_logo12 = R.id.home_prospect_home_lame2_logo12;
        public static final int home_prospect_home_lame2_logo2 = R.id.home_prospect_home_lame2_logo2;
        public static final int home_prospect_home_lame2_logo3 = R.id.home_prospect_home_lame2_logo3;
        public static final int home_prospect_home_lame2_logo4 = R.id.home_prospect_home_lame2_logo4;
        public static final int home_prospect_home_lame2_logo5 = R.id.home_prospect_home_lame2_logo5;
        public static final int home_prospect_home_lame2_logo6 = R.id.home_prospect_home_lame2_logo6;
        public static final int home_prospect_home_lame2_logo7 = R.id.home_prospect_home_lame2_logo7;
        public static final int home_prospect_home_lame2_logo8 = R.id.home_prospect_home_lame2_logo8;
        public static final int home_prospect_home_lame2_logo9 = R.id.home_prospect_home_lame2_logo9;
        public static final int home_prospect_slide_description = R.id.home_prospect_slide_description;
        public static final int home_prospect_slide_screens = R.id.home_prospect_slide_screens;
        public static final int home_prospect_slide_subscribe = R.id.home_prospect_slide_subscribe;
        public static final int home_prospect_slide_title = R.id.home_prospect_slide_title;
        public static final int live_layout_title1 = R.id.live_layout_title1;
        public static final int live_layout_title2 = R.id.live_layout_title2;
        public static final int second_column_guideline = R.id.second_column_guideline;
        public static final int second_row_guideline = R.id.second_row_guideline;
        public static final int third_column_guideline = R.id.third_column_guideline;
        public static final int vertical_guideline = R.id.vertical_guideline;
    }

    /** View ids. */
    public static final class LayoutResourceIds2 {

        private LayoutResourceIds2() {
        }

        public static final int miniGuideCurrentTitle = R.style.miniGuideCurrentTitle;
        public static final int miniGuideCurrentSubtitle = R.style.miniGuideCurrentSubtitle;
        public static final int miniGuideCurrentTime = R.style.miniGuideCurrentTime;
        public static final int miniGuideNextTitle = R.style.miniGuideNextTitle;
        public static final int miniGuideNextSubtitle = R.style.miniGuideNextSubtitle;
    }

    /** Layouts. */
    public static final class Layouts {

        private Layouts() {
        }

        public static final int fragmentLostPassword = R.layout.fragment_lost_password;
        public static final int programDetail = R.layout.program_detail;
        public static final int prospectLame3 = R.layout.prospect_lame3;
        public static final int prospectLame4 = R.layout.prospect_lame4;
        public static final int replayScreen = R.layout.replay_screen;
        public static final int replayStubs = R.layout.replay_stubs;
        public static final int replay_movie_row = R.layout.replay_movie_row;
        public static final int replay_season_list_row = R.layout.replay_season_list_row;
        public static final int replay_sub_category_item = R.layout.replay_sub_category_item;
        public static final int replay_sub_category_list_row = R.layout.replay_sub_category_list_row;
        public static final int discover_viewpager = R.layout.discover_viewpager;
        public static final int home_prospect_logos = R.layout.home_prospect_logos;
        public static final int home_prospect_slide = R.layout.home_prospect_slide;
        public static final int program_title_time = R.layout.program_title_time;
    }

    /** Drawables and colours. */
    public static final class ResourceIdGroup {

        private ResourceIdGroup() {
        }

        public static final int editTextDefault = R.drawable.editTextDefault;
        public static final int faqTextDefault = R.color.faqTextDefault;
        public static final int faqTextFocused = R.color.faqTextFocused;
    }
}
