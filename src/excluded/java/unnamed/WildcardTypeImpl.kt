/*
 * Implements Java's WildcardType from one optional upper and one optional lower bound: a null
 * upper bound reads as Object and a null lower bound as none. Equality compares the bound arrays,
 * so it equals any WildcardType with the same bounds.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Arrays

internal class WildcardTypeImpl(
    private val upperBound: Type?,
    private val lowerBound: Type?,
) : WildcardType, Type {
    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun getLowerBounds(): Array<Type> =
        when (lowerBound) {
            null -> emptyArray()
            else -> arrayOf(lowerBound)
        }

    override fun getTypeName(): String =
        when {
            lowerBound != null ->
                "? super ${u37.b(lowerBound)}"
            // A lower bound takes precedence; an Object upper bound prints bare, so star gives
            // "?".
            upperBound == null || upperBound == Any::class.java -> "?"
            else ->
                "? extends ${u37.b(upperBound)}"
        }

    override fun equals(other: Any?): Boolean =
        other is WildcardType &&
                Arrays.equals(upperBounds, other.upperBounds) &&
                Arrays.equals(lowerBounds, other.lowerBounds)

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun toString(): String = typeName

    companion object {
        val star: WildcardTypeImpl = WildcardTypeImpl(null, null)
    }
}
