package app.resources9

import com.dalrera.android.services.core.sfr.R

/**
 * Resource ids of the core settings screens, under the names their code reads.
 */
object ResourceIds {

    object string {
        @JvmField val error_page_html = R.string.error_page_html
        @JvmField val error_page_message = R.string.error_page_message
        @JvmField val version_format = R.string.version_format
        @JvmField val brand_year_format = R.string.brand_year_format
    }

    object dimen {
        @JvmField val error_page_text_size = R.dimen.error_page_text_size
    }

    object Strings {
        @JvmField val contentKey = R.string.contentKey
        @JvmField val htmlTemplate = R.string.htmlTemplate
        @JvmField val errorMessage = R.string.errorMessage
        @JvmField val tutorialNextButtonLabel = R.string.tutorialNextButtonLabel
    }

    object Layouts {
        @JvmField val tutorialFragment = R.layout.tutorialFragment
    }

    object Dimen {
        @JvmField val htmlTextSize = R.dimen.htmlTextSize
    }

    object IdsBlockOne {
        @JvmField val frame_background_image = R.id.frame_background_image
        @JvmField val frame_icon = R.id.frame_icon
        @JvmField val frame_label = R.id.frame_label
        @JvmField val group_action_button = R.id.group_action_button
        @JvmField val group_content = R.id.group_content
        @JvmField val group_footer = R.id.group_footer
        @JvmField val group_hint = R.id.group_hint
        @JvmField val group_message = R.id.group_message
        @JvmField val group_step = R.id.group_step
        @JvmField val group_subtitle = R.id.group_subtitle
        @JvmField val group_title = R.id.group_title
        @JvmField val image_text_image = R.id.image_text_image
        @JvmField val image_text_text = R.id.image_text_text
        @JvmField val stepper_background_image = R.id.stepper_background_image
        @JvmField val stepper_dots = R.id.stepper_dots
        @JvmField val stepper_icon = R.id.stepper_icon
        @JvmField val stepper_next_button = R.id.stepper_next_button
        @JvmField val stepper_pager = R.id.stepper_pager
        @JvmField val stepper_progress = R.id.stepper_progress
        @JvmField val stepper_title = R.id.stepper_title
        @JvmField val tutorialEmpty = R.id.tutorialEmpty
        @JvmField val tutorialImage = R.id.tutorialImage
        @JvmField val tutorialNextButton = R.id.tutorialNextButton
        @JvmField val tutorialNextImage = R.id.tutorialNextImage
        @JvmField val tutorialPager = R.id.tutorialPager
        @JvmField val tutorialProgress = R.id.tutorialProgress
        @JvmField val tutorialStepper = R.id.tutorialStepper
    }

    object ResourceIdsA {
        @JvmField val frame = R.layout.frame
        @JvmField val group = R.layout.group
        @JvmField val image_text = R.layout.image_text
        @JvmField val root_constraint = R.layout.root_constraint
        @JvmField val stepper = R.layout.stepper
    }
}
