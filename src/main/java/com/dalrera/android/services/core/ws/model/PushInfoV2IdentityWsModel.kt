package com.dalrera.android.services.core.ws.model

import com.dalrera.android.services.common.api.data.Identity
import kotlinx.serialization.Serializable

@Serializable
internal data class PushInfoV2IdentityWsModel(
    /**
     * Identity type, as mapped by [IdentityWsModel.Companion].
     */
    val type: String,

    /**
     * User ID of the identity
     */
    val value: String,

    /**
     * Consent to targeted push messages
     */
    val targetedPushConsent: Boolean,
) {

    /**
     * Converts the identity type to its wire string through IdentityWsModel and takes userId as
     * value; consent is passed in separately.
     */
    constructor(identity: Identity, targetedPushConsent: Boolean) : this(
        type = IdentityWsModel.Companion.typeForIndex(identity.type),
        value = identity.userId,
        targetedPushConsent = targetedPushConsent
    )
}
