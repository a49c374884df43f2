/*
 * Base type whose private constructor leaves Empty as its only instance.
 */
package unnamed

abstract class EmptyState : SingletonBase {
    object Empty : EmptyState() {

    }

    private constructor() : super()
}
