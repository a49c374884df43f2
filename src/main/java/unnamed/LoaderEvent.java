package unnamed;

import java.util.Map;

/**
 * A loader's request as it is about to be sent: the service address and the headers it carries.
 */
public class LoaderEvent {

    public final String url;
    public final Map<String, String> headers;

    public LoaderEvent(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
