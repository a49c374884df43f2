/*
 * Finds a descriptor's class through contextual or nullable wrappers, then returns the descriptor
 * of the module's contextual serializer for it, or null.
 */
package unnamed

fun SerialDescriptor.findKClass(): KClassRef<*>? {
    return when (this) {
        is ContextualDescriptor -> kClass
        is NullableSerialDescriptor -> original.findKClass()
        else -> null
    }
}

fun SerializersModule.getSerializerDescriptor(descriptor: SerialDescriptor): SerialDescriptor? {
    return descriptor.findKClass()?.let {
        getContextual(it)?.descriptor
    }
}
