package com.dalrera.android.services.privacy.ui.consents

import androidx.compose.runtime.Immutable
import app.resources7.ResourceIds
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.ui.UiText
import com.dalrera.android.services.privacy.ui.widget.ConsentValue

/**
 * [PrivacyConsentsScreenData] represents all data bound to the consent screen
 * @param loading true if data is loading
 * @param fetchErrorMessage ui text of the message to display under the loader to show the fetch error
 * @param header ui text of the header/title of the screen to display
 * @param subHeader ui text of the sub header/sub title of the screen to display
 * @param intro ui text of the introduction of the screen to display. Shall gives clear informations to user about purposes and informations to give to them.
 * @param footer ui text of the footer of the screen to display. This one shall give disclaimer information and legal informations to user.
 * @param privacyPurposes purpose to consent in a key (purpose) value (current consent choice) with associated purpose type pair.
 * @param displayWarningBeforeKillApp true to display a warning before the app is killed
 * @param validateErrorMessage ui text of the error to display when the validation fails
 */
@Immutable
internal data class PrivacyConsentsScreenData(

    val loading: Boolean = false,
    val fetchErrorMessage: UiText? = null,

    val header: UiText? = UiText.StringResource(ResourceIds.StringIds.consentsHeader),
    val subHeader: String? = null,
    val intro: String? = null,
    val footer: String? = null,

    val privacyPurposes: Map<PrivacyPurpose, ConsentValue> = emptyMap(),

    val displayWarningBeforeKillApp: Boolean = false,

    val validateErrorMessage: UiText? = null
)
