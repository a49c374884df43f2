/*
 * Four API value codes; value() returns a code's name, and fromValue turns that name back into the
 * constant.
 */
package unnamed

enum class ApiValueType {
    CBAF, OBF, OPD, RAF;

    fun value(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromValue(v: String): ApiValueType {
            // Throws IllegalArgumentException for any name that does not match a constant exactly,
            // including case.
            return valueOf(v)
        }
    }

}
