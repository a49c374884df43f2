package unnamed

/**
 * Implementations must supply child serializers; type-parameter serializers are optional.
 */
interface ParameterizedSerializer<T> : TypedSerializer<T> {

    fun childSerializers(): Array<TypedSerializer<*>>

    // By default there are no type parameters; the shared empty array is returned.
    fun typeParametersSerializers(): Array<TypedSerializer<*>> = emptySerializerArray
}
