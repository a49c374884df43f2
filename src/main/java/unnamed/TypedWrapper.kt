package unnamed

/**
 * Adds no members; it only names ResultCallback for a type T.
 */
interface TypedWrapper<T> : ResultCallback<T>
