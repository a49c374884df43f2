/*
 * Declares the hook for building a flexible type from a proto, a flexible id and lower and upper
 * bounds, and holds one singleton implementation that rejects every call.
 */
package unnamed;

public interface FlexibleTypeDeserializer2 {

    KotlinTypeWrapper createFlexibleType(TypeProjectionHolder typeProjectionHolder, String s, SimpleType simpleType, SimpleType simpleType1);

    public final class UnsupportedFlexibleTypeDeserializer implements FlexibleTypeDeserializer2 {

        public static final UnsupportedFlexibleTypeDeserializer INSTANCE;

        @Override
        public KotlinTypeWrapper createFlexibleType(TypeProjectionHolder proto, String flexibleId, SimpleType lowerBound, SimpleType upperBound) {
            Intrinsics.g(proto, "proto");
            Intrinsics.g(flexibleId, "flexibleId");
            Intrinsics.g(lowerBound, "lowerBound");
            Intrinsics.g(upperBound, "upperBound");
            // Every call that gets past the argument checks ends here, so no flexible type may be
            // routed through INSTANCE.
            throw new IllegalArgumentException("This method should not be used.");
        }

        static {
            UnsupportedFlexibleTypeDeserializer _instance = new UnsupportedFlexibleTypeDeserializer();
            INSTANCE = _instance;
        }
    }
}
