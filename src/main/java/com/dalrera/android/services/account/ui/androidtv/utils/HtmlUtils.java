/*
 * Converts an HTML string to styled Spanned text with Html.fromHtml in legacy mode.
 */
package com.dalrera.android.services.account.ui.androidtv.utils;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    public static Spanned toSpanned(String text) {
        Spanned html;

        html = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);

        return html;
    }
}
