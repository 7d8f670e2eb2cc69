package app.privacy

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Composite key, so a session holds at most one row per consent type. question is deprecated but
 * still a column, and dropping it changes the schema Room checks. isConsentExpired is nullable, so
 * null stays distinct from false. lastModificationDate is stored as text.
 */
@Entity(tableName = "PrivacyPurpose", primaryKeys = ["session_id", "type_consent"])
data class PrivacyPurposeEntity(
    /**
     * Id de la session
     * Lien vers la table "Privacy"
     */
    @ColumnInfo(name = "session_id")
    var sessionId: String,

    /**
     * Type de consentement ex: "google_analytics" ou "facebook_events"
     */
    @ColumnInfo(name = "type_consent")
    var typeConsent: String,

    /**
     * Valeur par default setter par l'application
     */
    @ColumnInfo(name = "current_value")
    var currentValue: Boolean = false,

    /**
     * Label ou nom de la purpose ou null
     */
    @ColumnInfo(name = "label")
    var label: String? = null,

    /**
     * Question original à l'utilisateur (soit en version courte ou longue)
     *
     * @see shortQuestion
     * @see longQuestion
     */
    @Deprecated(message = "legacy wording (v1) - will not be used in v2")
    @ColumnInfo(name = "question")
    val question: String? = null,

    /**
     * Question courte, à afficher par défaut
     */
    @ColumnInfo(name = "short_question")
    var shortQuestion: String? = null,

    /**
     * Question longue, pour apporter d'avantage d'explication ou null
     */
    @ColumnInfo(name = "long_question")
    var longQuestion: String? = null,

    /**
     * Description explicative de la purpose ou null
     */
    @ColumnInfo(name = "about")
    var about: String? = null,

    /**
     * La valeur par default de conseil à utiliser si necessaire de l'application
     */
    @ColumnInfo(name = "default_value")
    var defaultValue: Boolean = false,

    /**
     * La date de derniere modification du consentement sous format date
     */
    @ColumnInfo(name = "last_modification_date")
    var lastModificationDate: String? = null,

    /**
     * Indique si le consentement a expiré.
     */
    @ColumnInfo(name = "consent_expired")
    var isConsentExpired: Boolean? = null,
)
