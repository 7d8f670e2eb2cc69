/*
 * Describes one credited person on a title: a role category, an optional character name and sort
 * position, and images, all parcelable through @Parcelize.
 */
package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Casting(
    val id: String,
    val fullName: String,
    val role: CastingRole,
    val actorRole: String?,
    val sequence: Int?,
    val images: List<Image>
) : Parcelable {

    /**
     * Casting role
     */
    enum class CastingRole {
        ACTOR,
        DIRECTOR,
        SOUNDTRACK,
        WRITER,
        PRESENTER,
        CREATOR,
        OTHER
    }

}
