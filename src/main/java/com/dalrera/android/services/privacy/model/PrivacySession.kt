/*
 * Identifies a privacy user by identifiant, an optional pseudo and an account type, and can be
 * stored through Serializable.
 */
package com.dalrera.android.services.privacy.model

import java.io.Serializable

data class PrivacySession(
    var identifiant: String,
    var pseudo: String? = null,
    var type: Type = Type.E_CLIENT
) : Serializable {

    enum class Type {
        E_CLIENT,
        OTHER
    }

    /**
     * Sessions with the same identifiant and type are equal even when pseudo differs, for example
     * "a" against null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != PrivacySession::class.java) return false
        other as PrivacySession
        if (identifiant != other.identifiant) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal sessions share a hash code.
        var result = identifiant.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String = ""
}
