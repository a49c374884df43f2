/*
 * Declares a single cancel action that may throw any checked Exception.
 */
package unnamed;

public interface Cancellable {
    void cancel() throws Exception;
}
