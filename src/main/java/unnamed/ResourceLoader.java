/*
 * Opens a classpath resource as a stream, or returns null when the class loader has no such
 * resource. With a class loader it reads through the resource URL's connection with caching turned
 * off; without one it asks the system class loader. Any throwable, checked ones included, is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resource Loader ( does not use Context ).
 */
public final class ResourceLoader {
    public final InputStream openResource(final String path) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            ClassLoader classLoader = ResourceLoader.class.getClassLoader();
            InputStream stream;
            if (classLoader == null) {
                stream = ClassLoader.getSystemResourceAsStream(path);
            } else {
                URL resource = classLoader.getResource(path);
                if (resource == null) {
                    return null;
                }

                URLConnection connection = resource.openConnection();
                // With caching off, each call opens its own connection instead of reusing a cached
                // one.
                connection.setUseCaches(false);
                stream = connection.getInputStream();
            }

            return stream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type lets the caller write throw.
        throw (T) thrown;
    }
}
