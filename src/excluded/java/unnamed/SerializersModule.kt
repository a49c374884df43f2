/*
 * Sealed base for looking up contextual and polymorphic serializers, with subclasses limited to
 * this package and module; contributeTo hands its contents to a collector.
 */
package unnamed

sealed class SerializersModule {

    abstract fun <T : Any> getContextual(kClass: ClassRef<T>, typeArgumentsSerializers: List<TypedSerializer<*>> = emptyList()): TypedSerializer<T>?

    abstract fun <Base : Any> getPolymorphic(baseClass: ClassRef<in Base>, serializedClassName: String?): DeserializationStrategy<out Base>?

    abstract fun contributeTo(collector: SerializersModuleCollector)

}
