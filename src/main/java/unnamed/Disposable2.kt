/*
 * Declares one dispose() operation for implementers to release what they hold.
 */
package unnamed

interface Disposable2 {
  fun dispose()
}
