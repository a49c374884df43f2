/*
 * Like Runnable, but run may throw any checked Exception.
 */
package unnamed;

public interface ThrowingRunnable {
	void run() throws Exception;
}
