/*
 * Walks a trie of 32-slot arrays in both directions, keeping in path the node at each level from
 * the root down to the current leaf. next and previous move the inherited index and then call
 * alignPath, which refills only the levels whose slot wrapped.
 */
package app.immutable

import java.util.NoSuchElementException

class TrieIterator<E>(root: Array<Any?>, index: Int, size: Int, depth: Int)
    : AbstractTrieIterator<E>(index, size) {

    private var depth = depth
    private var path = Array<Any?>(depth) { null }
    private var atEnd: Boolean

    init {
        // At the end position, path is filled for the last element, index minus one, so that
        // previous can read it without refilling.
        atEnd = index == size
        path[0] = root
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    private fun currentElement(): E {
        return path[depth - 1].let {
            val currentIndex = index() and 0x1f
            (it as Array<*>)[currentIndex] as E
        }
    }

    @Suppress("ReplaceSizeZeroCheckWithIsEmpty")
    private fun fillPath(index: Int, fromDepth: Int) {
        var shift = (depth - fromDepth) * 5

        for (level in (fromDepth) until (depth)) {
            path[level] = (path[level - 1] as Array<*>)[indexAt(index, shift)]
            shift -= 5
        }
    }

    @Suppress("ReplaceSizeZeroCheckWithIsEmpty")
    private fun alignPath(shift: Int) {
        var alignationPower = 0

        // Counts the levels, from the leaf upward, where the slot equals the wrap value: 0 after
        // stepping forward, 31 after stepping back.
        while (indexAt(index(), alignationPower) == shift) {
            alignationPower += 5
        }

        if (alignationPower > 0) {
            // For example, with depth 3 and a power of 5, this gives 1, so only the leaf level is
            // refilled.
            val fillFromDepth = depth - 1 - (alignationPower/5)
            fillPath(index(), fillFromDepth + 1)
        }
    }

    @Suppress("ReplaceSizeZeroCheckWithIsEmpty")
    fun reset(root: Array<Any?>, index: Int, size: Int, depth: Int) {
        setIndex(index)
        setSize(size)
        this.depth = depth

        if (path.size < depth) {
            path = Array<Any?>(depth) { null }
        }

        path[0] = root
        atEnd = index == size
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val next = currentElement()
        setIndex(index() + 1)

        if (index() == size()) {
            atEnd = true
            return next
        }
        alignPath(0)

        return next
    }

    override fun previous(): E {
        val previous: E

        if (!hasPrevious()) throw NoSuchElementException()

        setIndex(index() - 1)


        // Coming off the end, path already points at the last element, so no realignment is
        // needed.
        if (atEnd) {
            atEnd = false
            previous = currentElement()
        } else {
            alignPath(31)
            previous = currentElement()
        }

        return previous
    }
}
