/*
 * Resolves descriptors through contextual lookups and inline wrappers, then picks the JSON write
 * mode for a descriptor, judging map keys by the resolved key descriptor.
 */
package unnamed

internal fun SerialDescriptor.unwrapDescriptor(module: SerializersModule): SerialDescriptor {
    if(kind == SerialKind.CONTEXTUAL) {
        // Recursion resolves chained contextual and inline wrappers; with no contextual descriptor
        // in the module, the original descriptor is returned.
        return module.getContextualDescriptor(this)?.unwrapDescriptor(module) ?: return this
    }
    if (isInline) {
        return getElementDescriptor(0).unwrapDescriptor(module)
    }

    return this
}

internal fun Json.selectWriteMode(desc: SerialDescriptor): WriteMode {
    return when {
        desc.kind is PolymorphicKind -> WriteMode.POLY_OBJ
        desc.kind == StructureKind.LIST -> WriteMode.LIST
        desc.kind == StructureKind.MAP -> {
            // Map keys are judged by the unwrapped key descriptor
            val innerDesc = desc.getElementDescriptor(0).unwrapDescriptor(serializersModule)
            when (innerDesc.kind) {
                is PrimitiveKind, SerialKind.ENUM -> WriteMode.MAP
                else -> {
                    // Structured keys get LIST mode only when allowStructuredMapKeys is set;
                    // otherwise they fail.
                    when {
                        (configuration.allowStructuredMapKeys) -> WriteMode.LIST
                        else -> throw InvalidKeyKindException(innerDesc)
                    }
                }
            }
        }
        else -> WriteMode.OBJ
    }
}
