package unnamed

/**
 * Type parameters erase to their chosen bound, or to Any when they have none; other classifiers
 * throw.
 */
public fun KClassifier.jvmErasure(): ClassRef<*> = when (this) {
    is ClassRef<*> -> this
    is KTypeParameter -> {
        // Prefer the first bound that is a real class, then fall back to the first bound at all
        val bound = upperBounds.firstOrNull {
            // Throws ClassCastException if a bound is not a KTypeImpl.
            it as KTypeImpl
            val descriptor = it.type.constructor.declarationDescriptor
            descriptor is ClassDescriptor && descriptor.kind != ClassifierKind.INTERFACE && descriptor.kind != ClassifierKind.ANNOTATION_CLASS
        } ?: upperBounds.firstOrNull()
        bound?.jvmErasure()
            ?: Reflection.getOrCreateKotlinClass(Any::class.java)
    }

    else -> throw InvalidStateError("Cannot calculate JVM erasure for type: $this")
}

public fun KType.jvmErasure(): ClassRef<*> =
    classifier?.jvmErasure() ?: throw InvalidStateError("Cannot calculate JVM erasure for type: $this")
