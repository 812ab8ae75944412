/*
 * Adapts ThreadLocalRandom to Kotlin's Random API: impl feeds the base class's other methods,
 * while these overrides call ThreadLocalRandom's bounded methods directly.
 */
package linguist

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformThreadLocalRandom : kotlin.random.AbstractPlatformRandom() {

    /**
     * Each call fetches the current thread's ThreadLocalRandom, so one instance can be shared
     * across threads.
     */
    override val impl: Random get() = ThreadLocalRandom.current()

    /**
     * until is exclusive; ThreadLocalRandom throws IllegalArgumentException when from >= until.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * until must be positive, and from must be below until; otherwise ThreadLocalRandom throws
     * IllegalArgumentException.
     */
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    /**
     * until must be positive and is exclusive, as with the bounds above.
     */
    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }
}
