/*
 * Open subclass of BookingCacheResetBase that adds no members of its own.
 */
package unnamed

open class BaseInteractor : BookingCacheResetBase()
