package unnamed

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

/**
 * Declaration order matters: each root reads the one above it, so reordering would read an
 * uninitialised 0.0.
 */
object DoubleConstants {

    @JvmField
    val LN_2: Double = ln(2.0)

    /** Relative machine precision for double precision floating point operations. */
    @JvmField
    val EPSILON = 1.0.ulp

    /** Square root of double epsilon. */
    @JvmField
    val SQRT_EPSILON = sqrt(EPSILON)

    /** Fourth root of double epsilon. */
    @JvmField
    val FOURTH_ROOT_EPSILON = sqrt(SQRT_EPSILON)

    /** Inverse square root of double epsilon. */
    @JvmField
    val INVERSE_SQRT_EPSILON = 1.0 / SQRT_EPSILON

    /** Inverse fourth root of double epsilon. */
    @JvmField
    val INVERSE_FOURTH_ROOT_EPSILON = 1.0 / FOURTH_ROOT_EPSILON

}
