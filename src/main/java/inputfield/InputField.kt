/*
 * Describes an editable contact field, either email or phone number, with a brand-aware label, a
 * hint and a pending new value. Labels and hints are returned as UiText resource references, so
 * the actual text is resolved later by whatever renders them.
 */
package inputfield

import app.resources8.ResourceIds as UiResourceIds
import com.dalrera.android.services.authent.ui.utils.UiText

sealed interface InputField {

    val brandName: String
    val label: UiText
    val hint: UiText
    val newValue: String?

    data class Email(
            override val brandName: String,
            override val newValue: String?
    ) : InputField {
        // Built again on each read, with brandName passed as the format argument of the label
        // resource.
        override val label: UiText
            get() = UiText.ResourceText(UiResourceIds.ResIdGroupThree.email_label, brandName)
        override val hint: UiText
            get() = UiText.ResourceText(UiResourceIds.ResIdGroupThree.email_hint)
    }

    data class PhoneNumber(
            override val brandName: String,
            override val newValue: String?
    ) : InputField {
        override val label: UiText
            get() = UiText.ResourceText(UiResourceIds.ResIdGroupThree.phone_number_label, brandName)
        override val hint: UiText
            get() = UiText.ResourceText(UiResourceIds.ResIdGroupThree.phone_number_hint)
    }

}
