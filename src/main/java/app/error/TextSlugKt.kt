/*
 * Makes lowercase slugs by stripping diacritics and then every character other than ASCII letters,
 * digits, space, underscore or dash; null gives "unknown".
 */
package app.error

import java.text.Normalizer

fun slugify(text: String?): String = normalizeToSlug(text)

private fun normalizeToSlug(text: String?): String {
    if (text == null) return "unknown"
    val nfd = Normalizer.normalize(text, Normalizer.Form.NFD)
    val noDiacritics = nfd.replace("\\p{Mn}+".toRegex(), "").lowercase()
    val safeChars = noDiacritics.replace("[^A-Za-z0-9 _-]+".toRegex(), "")
    return safeChars
}
