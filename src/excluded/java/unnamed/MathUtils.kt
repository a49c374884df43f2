/*
 * Static float helpers that fold the first argument with any extra ones; with no extras the first
 * argument comes back unchanged.
 */
package unnamed

internal open class MathUtils : MathBase() {
    companion object {
        @JvmStatic
        fun max(a: Float, vararg other: Float): Float {
            var k = a
            for (l in other) {
                // Math.max yields NaN if either side is NaN, so one NaN input makes the result
                // NaN; max(1f, 3f, 2f) gives 3f.
                k = Math.max(k, l)
            }
            return k
        }

        @JvmStatic
        fun min(a: Float, vararg other: Float): Float {
            var k = a
            for (l in other) {
                k = Math.min(k, l)
            }
            return k
        }
    }
}
