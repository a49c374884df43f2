/*
 * Weight units keyed by a string value. fromValue matches that value ignoring case and throws if
 * no unit matches.
 */
package unnamed

enum class WeightUnit(@get:JvmName("value") val value: String) {
    KG("kg"),
    PIECES("pieces");

    companion object {
        @JvmStatic
        fun fromValue(v: String): WeightUnit =
            requireNotNull(values().firstOrNull { unit -> unit.value.equals(v, ignoreCase = true) })
    }
}
