/*
 * Declares a lookup from a possibly null URL and a key to an optional string.
 */
package unnamed

import java.net.URL

public interface UrlKeyResolver {

    public fun resolveKey(url: URL?, key: String): String?

}
