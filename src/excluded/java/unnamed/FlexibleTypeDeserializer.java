/*
 * Singleton that builds a flexible type from a proto and a lower and upper bound. Any id other
 * than kotlin.jvm.PlatformType yields an error type that carries the id and the text of both
 * bounds.
 */
package unnamed;

public final class FlexibleTypeDeserializer implements FlexibleTypeCreator {
    public static final FlexibleTypeDeserializer INSTANCE = new FlexibleTypeDeserializer();

    @Override
    public KotlinTypeWrapper create(TypeProjectionHolder proto, String flexibleId, SimpleType lowerBound, SimpleType upperBound) {
        Intrinsics.g(proto, "proto");
        Intrinsics.g(flexibleId, "flexibleId");
        Intrinsics.g(lowerBound, "lowerBound");
        Intrinsics.g(upperBound, "upperBound");
        if (!Intrinsics.b(flexibleId, "kotlin.jvm.PlatformType")) {
            return ErrorUtils.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString());
        }
        // A proto carrying the isRaw extension gives a RawType; otherwise a plain flexible type is
        // built from the two bounds.
        if (proto.hasExtension(ProtoDescriptors.isRaw)) {
            return new RawType(lowerBound, upperBound);
        }
        return FlexibleTypeFactory.flexibleType(lowerBound, upperBound);
    }
}
