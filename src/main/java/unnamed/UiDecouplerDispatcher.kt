/*
 * Suspending contract for dispatching a UI decoupler object of any type.
 */
package unnamed

interface UiDecouplerDispatcher {

    suspend fun dispatch(uiDecoupler: Any)
}
