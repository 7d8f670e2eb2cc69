/*
 * Sends each random draw to ThreadLocalRandom.current(), so every thread uses its own generator
 * with no shared state or locking.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.a_2() {

    override fun i(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    /**
     * ThreadLocalRandom throws IllegalArgumentException when from is not below until; bounds pass
     * through unchecked.
     */
    override fun n(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun p(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun q(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override fun r(): Random = ThreadLocalRandom.current()
}
