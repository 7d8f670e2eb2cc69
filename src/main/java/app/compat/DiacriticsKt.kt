package app.compat

import java.text.Normalizer

/**
 * NFD turns "é" into "e" plus a combining accent, which this regex removes.
 */
private val combiningMarksRegex by lazy { "\\p{Mn}+".toRegex() }
private val controlCharRegex by lazy { "\\p{C}".toRegex() }

// Drops combining marks after NFD decomposition and replaces remaining control/other chars with '?'
fun String.removeDiacritics(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(combiningMarksRegex, "").replace(controlCharRegex, "?")
