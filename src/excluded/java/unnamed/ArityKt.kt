/*
 * Gives the arity of any DanglingFunction as the number of its parameters.
 */
package unnamed

internal val DanglingFunction<*>.arity: Int
    get() = parameters.size
