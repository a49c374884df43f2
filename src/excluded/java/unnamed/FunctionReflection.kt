package unnamed

object FunctionReflection {

    /**
     * Reads the Kotlin metadata of this lambda's class and returns a [FunctionInfo] describing it,
     * or `null` if the class carries no function metadata.
     */
    fun <R> qa2<R>.reflect(): FunctionInfo<R>? {
        val metadataInstance = this.javaClass.getAnnotation(Metadata::class.java) ?: return null
        // An empty d1 carries no serialized function, so this also returns null.
        val data = (metadataInstance.d1.takeUnless { it.isEmpty() } ?: return null)

        val (nameResolver, proto) = ProtoDecoder.decodeFunction(data, metadataInstance.d2)
        // The version flag comes from bit value 8 of xi.
        val metadataVersion = LambdaMetadataVersion(metadataInstance.mv, (metadataInstance.xi and 8) != 0)

        val descriptor = ReflectionUtils.deserializeDescriptor(
            this.javaClass,
            proto,
            nameResolver,
            ProtoTypeTable(proto.typeTable),
            metadataVersion,
            LoadFunctionReference,
        )
        // R is not checked against the descriptor, so the cast relies on the caller's type.
        return FunctionInfoImpl(FunctionKind.DEFAULT, descriptor) as FunctionInfo<R>
    }
}
