/*
 * Closes an object by trying AutoCloseable first, then ExecutorService, then a fallback, and
 * rethrows any failure without a checked declaration.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ResourceCloser {
    public static void closeResource(Object resource) {
        try {
            // The first matching check returns, so an object that fits both types is closed by the
            // AutoCloseable branch; null matches neither and goes to FallbackCloser.
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorServiceCloser.close((ExecutorService) resource);
                return;
            }
            FallbackCloser.close(resource);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
