/*
 * Declares a suspending sink for values, where in T allows collectors of a supertype.
 */
package unnamed

interface FlowCollector<in T> {

   suspend fun emit(value: T)
}
