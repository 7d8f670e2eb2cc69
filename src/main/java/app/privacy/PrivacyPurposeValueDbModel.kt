package app.privacy

import androidx.room.ColumnInfo

/**
 * Not an entity. Its column names must match PrivacyPurpose columns so Room can map partial query
 * results.
 */
data class PrivacyPurposeValueDbModel(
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
     * Valeur par défaut défini par l'application
     */
    @ColumnInfo(name = "current_value")
    var currentValue: Boolean = false
)
