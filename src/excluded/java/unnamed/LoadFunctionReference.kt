/*
 * A function reference whose invoke forwards straight to FunctionLoader.loadFunction, so the
 * deserializer can call the loader as a plain two-argument function.
 */
package unnamed

/** Reference to [FunctionLoader.loadFunction], handed to the descriptor deserializer. */
internal object LoadFunctionReference : FunctionReferenceAdapter(
    arity = 2,
    owner = FunctionLoader::class.java,
    kFunctionName = "loadFunction",
    signature = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;",
    flags = 0
), BiFunction<FunctionLoader, ProtoClass, re6> {

    /**
     * The loader is the first of the two arguments counted by arity = 2.
     */
    override fun invoke(p0: FunctionLoader, p1: ProtoClass): re6 {
        return p0.loadFunction(p1)
    }
}
