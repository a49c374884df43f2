/*
 * Holds a body as its string form, with a flag saying whether it is a string value. Two instances
 * are equal when the flag and the text match. When the flag is set, the string form is quoted.
 */
package unnamed

internal class TextBody(body: Any, val isString: Boolean, private val coerceToInlineType: g86? = null) : ContentBody() {
    private val body: String = body.toString()

    init {
        // An inline-type coercion, when given, must refer to an inline type, or construction
        // fails.
        require(coerceToInlineType == null || coerceToInlineType.isInline)
    }

    override fun text(): String = body

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TextBody

        if (isString != other.isString) return false
        if (text() != other.text()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + text().hashCode()
        return result
    }

    override fun toString(): String =
        if (isString) buildString { appendQuoted(text()) }
        else text()
}
