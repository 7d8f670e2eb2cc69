/*
 * Turns a track's technical name into a localized language label by matching its ending against
 * language codes, and wraps both names in a MultiLingualTrack. The branches run from top to bottom
 * and the first match wins. Any name that matches no code gets the unknown label.
 */
package com.dalrera.android.tv.v2.model.media

import android.content.Context
import res.R
import java.util.Locale

object MultiLingualTrackFactory {

    /**
     * The readable name is the label without the suffix. Index, groupIndex and the dialog flag
     * keep their defaults.
     */
    fun createTrack(context: Context, technicalName: String) : MultiLingualTrack {
        return MultiLingualTrack(technicalName, getLocalizedName(context, technicalName))
    }
    fun getLocalizedName(context: Context, technicalName: String, withSuffix: Boolean = false): String {

        val technicalNameLowerCase = technicalName.lowercase(Locale.getDefault())
        // matches() must cover the whole lowercased name, so with the leading .* only the last
        // characters decide. For example, "track_eng" ends in "eng" and yields English, and
        // "audio_qaa" yields the original-language label. Because earlier branches are tried
        // first, a name ending in a code from an earlier branch never reaches a later one.
        var localizedName = if (".*(fra|fr|fre)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_french)
        } else if (".*(en|eng)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_english)
        } else if (".*(qaa)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_original)
        } else if (".*(qad)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_dvb)
        } else  if (".*(sme|se)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_sami)
        } else  if (".*(spa|es)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_spanish)
        } else  if (".*(ita|it)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_italian)
        } else  if (".*(por|pt)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_portuguese)
        } else  if (".*(rus|ru)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_russian)
        } else  if (".*(deu|de)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_german)
        } else  if (".*(pol|pl)".toRegex().matches(technicalNameLowerCase)) {
            context.getString(R.string.res_string_id_musicweb_language_polish)
        } else {
            context.getString(R.string.res_string_id_musicweb_language_unknown)
        }

        // Adds a space and the suffix string only when asked. createTrack never asks, so tracks it
        // builds carry no suffix.
        if (withSuffix) {
            localizedName += " " +  context.getString(R.string.res_string_id_musicweb_language_track_suffix)
        }
        return localizedName
    }
}
