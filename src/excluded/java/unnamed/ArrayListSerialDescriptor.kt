/*
 * List descriptor over the given element descriptor, reporting the ArrayList serial name.
 */
package unnamed

internal class ArrayListSerialDescriptor(elementDesc: SerialTypeDescriptor) : ListTypeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
