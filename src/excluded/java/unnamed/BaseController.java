/*
 * Abstract base joining ControllerCallbacks, PageContracts.Page and Cancellable2, adding no
 * members.
 */
package unnamed;

public abstract class BaseController implements ControllerCallbacks, PageContracts.Page, Cancellable2 {
}
