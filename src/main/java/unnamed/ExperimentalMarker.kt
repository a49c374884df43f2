package unnamed

/**
 * Marks a class or function as experimental. It carries no behaviour.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMarker
