package unnamed

sealed class TypeSerializerProvider {
    /**
     * Provides a serializer that does not depend on type arguments.
     */
    class Simple internal constructor(val serializer: KSerializer<*>) : TypeSerializerProvider() {
        /**
         * Type argument serializers are ignored; every call returns this same instance.
         */
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
            return this.serializer
        }
    }

    /**
     * Builds a serializer from the serializers of the type arguments.
     */
    class Generic internal constructor(val serializerFactory: (List<KSerializer<*>>) -> KSerializer<*>) : TypeSerializerProvider() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
            // The list is handed to the factory unchanged.
            return this.serializerFactory(typeArgumentsSerializers)
        }
    }

    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>
}
