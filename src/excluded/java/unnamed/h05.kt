@file:JvmName("h05")

package unnamed

/**
 * Throws [hz3] with the names of the elements of [descriptor] whose bits are set in [goldenMask]
 * but not in [seen]; bit 0 stands for element index 0.
 */
public fun a(seen: Int, goldenMask: Int, descriptor: g86): Nothing {
    val holes = mutableListOf<String>()
    // Keeps the bits that are required but were not seen.
    var mask = goldenMask and seen.inv()
    for (i in 0 until Int.SIZE_BITS) {
        if (mask and 1 != 0) {
            holes += descriptor.e(i)
        }
        // ushr shifts in zeros, so a set bit 31 is read once instead of repeating.
        mask = mask ushr 1
    }
    throw hz3(holes, descriptor.h())
}
