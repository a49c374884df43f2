/*
 * Empty abstract base that combines the Disposable3 and Cancellable2 contracts and adds no
 * members.
 */
package unnamed;

public abstract class AbstractBaseCheck implements Disposable3, Cancellable2 {
}
