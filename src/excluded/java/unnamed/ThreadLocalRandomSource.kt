package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * [RandomSource] backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : RandomSource() {
    // The current thread's instance
    public override val random: Random
        get() = ThreadLocalRandom.current()
}
