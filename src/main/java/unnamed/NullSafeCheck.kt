package unnamed

/**
 * Marks a function that accepts a null argument and treats it as empty, so callers need no null
 * check of their own.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class NullSafeCheck
