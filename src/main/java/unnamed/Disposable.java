/*
 * Declares releasing a resource and asking whether it has been released.
 */
package unnamed;

public interface Disposable {

    void dispose();

    boolean isDisposed();

}
