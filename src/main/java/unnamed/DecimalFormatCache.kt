/*
 * Holds a flag that is always false and four per-thread DecimalFormat slots.
 */
package unnamed

import java.text.DecimalFormat

object DecimalFormatCache {

    private val enabled: Boolean = false

    val isEnabled: Boolean
        get() = enabled

    val formatters = Array(4) { ThreadLocal<DecimalFormat>() }

}
