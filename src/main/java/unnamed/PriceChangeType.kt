/*
 * Maps each price-change kind to its string value; fromValue throws IllegalArgumentException when
 * no constant matches.
 */
package unnamed

enum class PriceChangeType(private val value: String) {

    CHANGE_TO_SAME("CHANGE_TO_SAME"),
    CHANGE_TO_HIGHER("CHANGE_TO_HIGHER"),
    REFUND("REFUND");

    fun value(): String = value

    companion object {
        @JvmStatic
        fun fromValue(v: String): PriceChangeType = requireNotNull(values().find { it.value == v })
    }
}
