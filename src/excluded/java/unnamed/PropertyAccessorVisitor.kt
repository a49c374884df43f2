/*
 * Maps descriptors to dispatcher objects: a function always gets a FunctionDispatcher. A property
 * gets one of six types, chosen by whether it is var and by how many of its getter and setter
 * exist.
 */
package unnamed

open class PropertyAccessorVisitor(private val container: Container) : BaseVisitor<Dispatcher<*>, Unit>() {
    override fun visitFunction(descriptor: FunctionDescriptor, data: Unit): Dispatcher<*> {
        return FunctionDispatcher(container, descriptor)
    }

    override fun visitProperty(descriptor: PropertyDescriptor, data: Unit): Dispatcher<*> {
        // Counts the accessors present, 0 to 2. For example, a val with only a getter gives count
        // 1 and so becomes a Property, while a var with both gives 2 and becomes a
        // MutableProperty.
        val count = (if (descriptor.getter != null) 1 else 0) +
                (if (descriptor.setter != null) 1 else 0)
        if (descriptor.isVar) {
            when (count) {
                0 -> return MutablePropertyConstant(container, descriptor)
                1 -> return LazyProperty(container, descriptor)
                2 -> return MutableProperty(container, descriptor)
            }
        } else {
            when (count) {
                0 -> return MutableResultSource(container, descriptor)
                1 -> return Property(container, descriptor)
                2 -> return ProviderMethod(container, descriptor)
            }
        }
        throw InvalidStateError("Unsupported property: $descriptor")
    }
}
