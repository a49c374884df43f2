/*
 * Represents an array whose component is any reflective Type, so generic array types can be built
 * at runtime; its name is TypeNames' rendering of the element plus "[]".
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class GenericArrayTypeImpl(private val elementType: Type) : GenericArrayType, Type {
    override fun getGenericComponentType(): Type = elementType

    override fun getTypeName(): String = "${TypeNames.typeName(elementType)}[]"

    /**
     * Equality depends only on the component type, so any GenericArrayType with an equal component
     * matches, including other implementations.
     */
    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType && genericComponentType == other.genericComponentType
    }

    override fun hashCode(): Int {
        return genericComponentType.hashCode()
    }

    override fun toString() = typeName
}
