/*
 * Holds one process-wide Suppressor, an SdkAwareDispatcher created on first access.
 */
package unnamed

object SharedInstances {
    val impl: Suppressor = SdkAwareDispatcher()
}
