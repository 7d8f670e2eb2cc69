package com.dalrera.android.services.core.sfr.ws.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Modèle de réponse du WS version des SplashSettings
 */
@Entity(tableName = "dalrera_core_sfr_splash_settings")
@RestrictTo(value = [RestrictTo.Scope.LIBRARY])
class SplashSettingsWsModel {

    /**
     * Versions des pictures
     */
    @SerializedName("splash_version")
    @ColumnInfo(name = "splash_version")
    @PrimaryKey
    @Expose
    var splashVersion: Int = 0

    /**
     * Prises en charge Langue
     */
    @SerializedName("country")
    @Expose
    var language: List<String> = emptyList()

    /**
     * Prises en charge Taille
     */
    @SerializedName("size")
    @Expose
    var size: List<String> = emptyList()

    /**
     * Prises en charge Orientation
     */
    @SerializedName("orientation")
    @Expose
    var orientation: List<String> = emptyList()

    /**
     * Pictures enregistrées sur le serveur
     */
    @SerializedName("image")
    @Expose
    var images: List<String> = emptyList()

    @ColumnInfo(name = "splash_run")
    var splashRun: Int = 0

    /**
     * All four lists must be non-empty; one empty list makes the settings unusable.
     */
    fun isValid(): Boolean {
        return language.isNotEmpty() && size.isNotEmpty() && orientation.isNotEmpty() && images.isNotEmpty()
    }

    /**
     * Index de l'image pour le lancement courant, en boucle sur les images disponibles
     */
    fun getImageIndex(): Int {
        // (splashRun + n - 1) % n steps one image per run, with run 1 on index 0. With 3 images,
        // runs 1, 2, 3, 4 give 0, 1, 2, 0, and run 0 gives 2.
        return with(images.size) {
            if (this > 0) {
                (splashRun + this - 1) % this
            } else {
                // With no images, 0 avoids a modulo by zero.
                0
            }
        }
    }

    override fun toString(): String {
        return ""
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(SplashSettingsWsModel::class.java)
    }
}
