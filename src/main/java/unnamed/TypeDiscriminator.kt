package unnamed

/**
 * Specifies the property name which should be used for the class type.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeDiscriminator(
    val discriminator: String,
)
