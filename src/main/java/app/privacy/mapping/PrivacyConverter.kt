/*
 * Converts privacy consent data between the service model and local entities, tagging each entity
 * with the session identifier. It also converts sessions in both directions. Purpose lists are
 * mapped through mapNotNull, so purposes without a typeConsent are dropped rather than stored.
 */
package app.privacy.mapping

import app.privacy.PrivacyEntity
import app.privacy.PrivacyPurposeEntity
import app.privacy.PrivacyPurposeValueDbModel
import app.privacy.PrivacySessionEntity
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession
import org.slf4j.LoggerFactory

object PrivacyConverter {

    private val LOGGER = LoggerFactory.getLogger(PrivacyConverter::class.java)

    /**
     * needCguDisplay is taken from the needCguDisplay() call on the response, not copied from a
     * property.
     */
    fun PrivacyDataResponse.convertResponse(
        privacySession: PrivacySession
    ) = PrivacyEntity(
        sessionId = privacySession.identifiant,
        title = title,
        footer = footer,
        header = header,
        isDisplay = isDisplay,
        needCguDisplay = needCguDisplay()
    )

    /**
     * Returns null when typeConsent is null. It stores newValue as the current value, whereas
     * convertPurpose keeps currentValue.
     */
    fun PrivacyPurpose.convertConsent(
        privacySession: PrivacySession
    ) = typeConsent?.let {
        PrivacyPurposeValueDbModel(
            sessionId = privacySession.identifiant,
            typeConsent = it,
            currentValue = newValue
        )
    }

    fun PrivacyDataAnswer.convertAnswer(privacySession: PrivacySession) =
        privacyPurposeList.mapNotNull { it.convertConsent(privacySession) }

    fun PrivacyPurpose.convertPurpose(
        privacySession: PrivacySession
    ) = this.typeConsent?.let {
        PrivacyPurposeEntity(
            sessionId = privacySession.identifiant,
            typeConsent = it,
            currentValue = currentValue,
            label = label,
            question = question,
            shortQuestion = shortQuestion,
            longQuestion = longQuestion,
            about = about,
            defaultValue = defaultValue,
            lastModificationDate = lastModificationDate,
            isConsentExpired = isConsentExpired
        )
    }

    fun PrivacyDataResponse.convertPurposes(
        privacySession: PrivacySession
    ) = privacyPurposeList.mapNotNull { it.convertPurpose(privacySession) }

    /**
     * Looks the stored type string up by enum name. An unknown or renamed value falls back to
     * E_CLIENT instead of failing.
     */
    fun PrivacySessionEntity.toPrivacySession() = PrivacySession(
        identifiant = this.sessionId,
        pseudo = this.pseudo,
        type = PrivacySession.Type.values().find { it.name == this.type } ?: PrivacySession.Type.E_CLIENT
    )

    /**
     * Stores type.toString(), so a session reads back with its type only while that string equals
     * the enum name matched in toPrivacySession.
     */
    fun PrivacySession.toSessionModel(active: Boolean) = PrivacySessionEntity(
        sessionId = this.identifiant,
        pseudo = this.pseudo,
        type = this.type.toString(),
        active = active
    )
}
