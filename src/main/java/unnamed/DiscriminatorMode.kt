package unnamed

/**
 * Defines when a class discriminator is emitted during serialization.
 */
public enum class DiscriminatorMode {
    /**
     * No class discriminator is emitted.
     */
    NONE,

    /**
     * A class discriminator is emitted for all JSON objects.
     */
    ALL_JSON_OBJECTS,

    /**
     * A class discriminator is emitted for polymorphic classes.
     */
    POLYMORPHIC
}
