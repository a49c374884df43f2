/*
 * Registration contract for serializers: polymorphic subclasses and defaults per base class, and
 * contextual serializers per class, with contextual built on contextualFactory.
 */
package unnamed

public interface SerializerRegistry {

    public fun <Base> polymorphicDefault(
        baseClass: ClassRef<Base>,
        defaultSerializerProvider: Transformer<in Base, out Serializer<Base>>
    )

    public fun <Base> polymorphicDefaultDeserializer(
        baseClass: ClassRef<Base>,
        defaultDeserializerProvider: Transformer<in String, out Deserializer<out Base>>
    )

    public fun <Base, Sub : Base> polymorphic(
        baseClass: ClassRef<Base>,
        actualClass: ClassRef<Sub>,
        actualSerializer: TypedSerializer<Sub>
    )

    public fun <T> contextual(
        kClass: ClassRef<T>,
        serializer: TypedSerializer<T>
    ) {
        // Wraps the fixed serializer in a provider that ignores its list argument and always
        // returns that serializer, so implementers only need to supply contextualFactory.
        contextualFactory(kClass) {
            serializer
        }
    }

    public fun <T> contextualFactory(
        kClass: ClassRef<T>,
        provider: Transformer<in List<TypedSerializer<*>>, out TypedSerializer<*>>
    )
}
