/*
 * Gives each thread its own java.util.Random, created on that thread's first call to d().
 */
package unnamed

import java.util.Random

internal class ThreadLocalRandomSource2 : k2() {
    private val randomHolder = RandomThreadLocal()

    override fun d(): Random = randomHolder.get()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = java.util.Random()
    }
}
