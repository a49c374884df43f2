package unnamed

import java.util.Locale

/**
 * Converts a single character into title case. When its upper case form has several
 * characters, only the first one stays upper case, except for 'ŉ', which keeps its full
 * upper case form.
 */
fun Char.titleCase(): String {
    val c = this.toString().uppercase(Locale.ROOT)
    return if (c.length > 1) {
        if (this == 'ŉ') {
            return c
        }
        // For example, 'ß' uppercases to "SS", so this returns "Ss".
        return c[0] + c.substring(1).lowercase(Locale.ROOT)
    } else {
        Character.toTitleCase(this).toString()
    }
}
