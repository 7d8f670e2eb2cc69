package app.privacy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per session, keyed by session_id, and PrivacyPurpose rows point here through the same
 * id. timestamp defaults to when the object is built, in epoch milliseconds, not to when it is
 * inserted.
 */
@Entity(tableName = "Privacy")
data class PrivacyEntity(
    /**
     * Id de la session
     */
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    var sessionId: String,

    /**
     * Timestamp d'ajout en base de donnee
     */
    @ColumnInfo(name = "timestamp")
    var timestamp: Long = System.currentTimeMillis(),

    /**
     * Titre explicatif global de la privacy si besoin ou null
     */
    @ColumnInfo(name = "title")
    var title: String? = null,

    /**
     * Label global de la privacy ou null
     */
    @ColumnInfo(name = "header")
    var header: String? = null,

    /**
     * Contenu html ou autre, a integrer to placer au dessus du footer
     */
    @ColumnInfo(name = "footer")
    var footer: String? = null,

    /**
     * Si l'affichage est desactive ou pas
     */
    @ColumnInfo(name = "is_display")
    var isDisplay: Boolean = false,

    /**
     * Si les CGUs sont a afficher
     */
    @ColumnInfo(name = "need_cgu_display")
    val needCguDisplay: Boolean = false,
)
