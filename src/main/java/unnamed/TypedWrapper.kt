package unnamed

/**
 * Adds no members; it only names ResultCallback, through AuthListener, for a type T.
 */
interface TypedWrapper<T> : AuthListener<T>
