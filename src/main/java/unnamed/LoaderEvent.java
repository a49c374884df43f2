package unnamed;

import java.util.Map;

/**
 * A loader's call being made again at the user's request: the service URL and the request headers
 * it goes with.
 */
public class LoaderEvent {

    private final String url;
    private final Map<String, String> headers;

    public LoaderEvent(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
