package extensions

import java.text.Normalizer

private val DIACRITICS = Regex("\\p{M}+")
private val SPACES = Regex("\\s+")

/**
 * [text] without accents, with runs of blanks made one space and trimmed, so that two titles that
 * differ only in these can be compared.
 */
fun normalizeForComparison(text: String): String {
    val decomposed = Normalizer.normalize(text, Normalizer.Form.NFD)
    return DIACRITICS.replace(decomposed, "").replace(SPACES, " ").trim()
}
