/*
 * Provides a String trim that moves inward from both ends in a single loop.
 */
package app.extensions

// Removes leading and trailing characters up to and including the space character
fun String.trim( ) : String {
    val text = this
    var startIndex = 0
    var endIndex = text.length - 1
    var startFound = false

    // The loop first advances startIndex to the first higher character, then moves endIndex back.
    // For an all-blank string, startIndex ends past endIndex and the result is empty.
    while (startIndex <= endIndex) {
        val index = if (!startFound) {
            startIndex
        } else {
            endIndex
        }
        val match: Boolean = text[index] <= ' '
        if (!startFound) {
            if (!match) {
                startFound = true
            } else {
                startIndex++
            }
        } else {
            if (!match) {
                break
            }
            endIndex--
        }
    }

    // For example, " ab " leaves startIndex at 1 and endIndex at 2, which gives "ab".
    return text.subSequence(startIndex, endIndex + 1).toString()
}
