/*
 * Captures the projected arguments of a type. Each non-invariant argument becomes a
 * NewCapturedType projection. Its supertypes are then set from the parameter's upper bounds,
 * substituted with the captured arguments, plus the argument's own type for out-projections.
 * captureType runs the capture and rebuilds a simple type with the same annotations, constructor
 * and nullability, and returns null when nothing needs capturing.
 */
package unnamed

public fun UnwrappedType.captureArguments(status: CaptureStatus): List<TypeProjection>? {
    // When the counts differ, arguments can't be paired with parameters, so capture gives up with
    // null.
    if (arguments.size != constructor.parameters.size) return null
    // Nothing to capture when every argument is invariant; e.g. List<String> returns null while
    // List<out String> proceeds.
    if (arguments.all { it.projectionKind == Variance.INVARIANT }) return null
    val substituentArguments =
        arguments.zip(constructor.parameters).map { (argument, parameter) ->
            when {
                // Only a non-star IN projection passes its type as the lower type; out and star
                // projections pass null.
                argument.projectionKind != Variance.INVARIANT -> NewCapturedType(
                        status,
                        argument.takeIf { !it.isStarProjection && it.projectionKind == Variance.IN_VARIANCE }?.type?.unwrap(),
                        argument,
                        parameter
                    ).asTypeProjection()

                else -> argument
            }
        }

    val substitutor = TypeConstructorSubstitution.create(this.constructor, substituentArguments).buildSubstitutor()

    arguments.forEachIndexed { index, argument ->
        val capturedProjection = substituentArguments[index]
        if (argument.projectionKind != Variance.INVARIANT) {
            val bounds = this.constructor.parameters[index].upperBounds.map {
                // Bounds go through the captured substitution, so a bound that names another
                // parameter sees that parameter's captured type.
                val type = substitutor.safeSubstitute(it, Variance.INVARIANT).unwrap()
                p53.a.a.a(type)
            }.toMutableList()

            if (!argument.isStarProjection && argument.projectionKind == Variance.OUT_VARIANCE) {
                bounds.add(p53.a.a.a(argument.type.unwrap()))
            }

            (capturedProjection.type as NewCapturedType).constructor.initializeSupertypes(bounds)

        }
    }

    return substituentArguments
}


public fun captureType(type: SimpleType, status: CaptureStatus): SimpleType? {
    val arguments = type.captureArguments(status) ?: return null
    return type.createCapturedType(arguments)
}

public fun UnwrappedType.createCapturedType(projections: List<TypeProjection>): SimpleType {
    return KotlinTypeFactory.simpleType(
            annotations,
            constructor,
            projections,
            isMarkedNullable,
        )
}
