/*
 * Holds a three-part version packed into one Int, and bases ordering, equality and hashing on that
 * packed value.
 */
package unnamed

class SemanticVersion (private val major: Int, private val minor: Int, private val patch: Int): Comparable<SemanticVersion> {

    val packedCode: Int

    init {
        packedCode = packVersion(major, minor, patch)
    }

    /**
     * Packed codes stay within 0..16777215, so subtracting cannot overflow; 1.2.3 packs to 66051
     * and 1.3.0 to 66304, giving a negative result.
     */
    override fun compareTo(other: SemanticVersion): Int = this.packedCode - other.packedCode

    private fun packVersion(major: Int, minor: Int, patch: Int): Int {
        // Each part must fit one byte, so 256.0.0 throws.
        if (major < 0 || major >= 256 ||
            minor < 0 || minor >= 256 ||
            patch < 0 || patch >= 256)
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")

        return (major shl 16) + (minor shl 8) + patch
    }

    constructor(major: Int, minor: Int) : this(major, minor, 0)

    companion object {
        // Read once from CurrentVersionValue when the companion initializes, and exposed to Java
        // as a static field.
        @JvmField
        val DEFAULT: SemanticVersion = CurrentVersionValue.get()
    }

    // Equality and hash code are based on the packed code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? SemanticVersion ?: return false
        return this.packedCode == otherVersion.packedCode
    }

    override fun hashCode(): Int = packedCode

    override fun toString(): String = "$major.$minor.$patch"
}
