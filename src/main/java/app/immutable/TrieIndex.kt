package app.immutable

/**
 * The 5-bit slot of [index] at the trie level addressed by [shift]: 0 for the leaves, then 5, 10, ...
 */
internal fun indexAt(index: Int, shift: Int): Int = (index shr shift) and 0x1f
