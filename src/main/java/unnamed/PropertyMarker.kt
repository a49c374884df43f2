package unnamed

/**
 * Marks a property. It carries no behaviour.
 */
@Retention(AnnotationRetention.BINARY)
annotation class PropertyMarker
