/*
 * Mutable holder for an HTTP response's status message, status code and header map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class HttpResponseData {
    public String statusMessage;
    public int statusCode;
    public Map<String, List<String>> headers;
}
