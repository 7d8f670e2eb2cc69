package com.dalrera.android.services.account.ui.androidtv;

/**
 * Resource ids of the TV authentication screens, grouped as the screens read them.
 */
public final class AndroidTvResources {

    private AndroidTvResources() {
    }

    public static final class ResourceIds {
        public static final int guidedStepTheme = R.style.guided_step_theme;
    }

    public static final class GeneralResourceIds {
        public static final int magic_number_guidance = R.layout.magic_number_guidance;
    }

    public static final class Layout {
        public static final int magic_number_text = R.id.magic_number_text;
    }

    public static final class StringIds {
        public static final int loginAccountProviderTitle = R.string.loginAccountProviderTitle;
        public static final int loginAccountProviderDescription = R.string.loginAccountProviderDescription;
        public static final int resetPasswordDescription = R.string.resetPasswordDescription;
        public static final int resetPasswordLoginTitle = R.string.resetPasswordLoginTitle;
        public static final int resetPasswordEmptyLoginError = R.string.resetPasswordEmptyLoginError;
        public static final int resetPasswordRequestTitle = R.string.resetPasswordRequestTitle;
    }

    public static final class Strings {
        public static final int validationActionTitle = R.string.validationActionTitle;
        public static final int validationGuidanceTitle = R.string.validationGuidanceTitle;
        public static final int validationGuidanceDescription = R.string.validationGuidanceDescription;
    }

    public static final class strings {
        public static final int login_step_login = R.string.login_step_login;
        public static final int login_step_enter_login = R.string.login_step_enter_login;
        public static final int login_step_password = R.string.login_step_password;
        public static final int login_step_continue = R.string.login_step_continue;
        public static final int login_step_empty_fields = R.string.login_step_empty_fields;
        public static final int login_step_go_offers = R.string.login_step_go_offers;
        public static final int login_step_other_account = R.string.login_step_other_account;
        public static final int login_step_create_account = R.string.login_step_create_account;
        public static final int login_step_add_account = R.string.login_step_add_account;
        public static final int login_step_other_actions = R.string.login_step_other_actions;
        public static final int login_step_guidance_title = R.string.login_step_guidance_title;
        public static final int login_step_guidance_description = R.string.login_step_guidance_description;
        public static final int login_step_guidance_provider_description = R.string.login_step_guidance_provider_description;
        public static final int magic_number_complete = R.string.magic_number_complete;
        public static final int magic_number_failure = R.string.magic_number_failure;
        public static final int magic_number_unavailable = R.string.magic_number_unavailable;
        public static final int magic_number_instructions = R.string.magic_number_instructions;
    }
}
