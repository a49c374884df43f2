/*
 * Declares an empty generic marker interface with type parameters T and D.
 */
package unnamed

interface Dispatchable<T, D>
