/*
 * Abstract source of random floats and bounded ints. Its companion sends both calls to the
 * generator that PlatformRandomProvider returns. On serialization the companion is written as
 * SerializedDefault, which resolves back to the companion when read, so deserialized copies stay
 * the one shared instance.
 */
package unnamed

import java.io.Serializable

public abstract class RandomGenerator {

    public abstract fun nextFloat(): Float

    public abstract fun nextInt(until: Int): Int

    public companion object Default : RandomGenerator(), Serializable {

        private val defaultRandom: RandomGenerator = PlatformRandomProvider.instance.defaultRandom()

        /**
         * Replaces this instance with a stand-in object on serialization
         */
        private fun writeReplace(): Any = SerializedDefault

        override fun nextFloat(): Float {
            return defaultRandom.nextFloat()
        }

        override fun nextInt(until: Int): Int {
            return defaultRandom.nextInt(until)
        }

        public object SerializedDefault : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = RandomGenerator
        }
    }
}
