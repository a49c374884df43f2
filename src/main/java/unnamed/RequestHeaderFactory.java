package unnamed;

import com.ba.mobile.connect.ServerCallHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers a SOAP service call carries: its content type and the app's user agent, as
 * MyHttpUrlConnection sets them.
 */
public class RequestHeaderFactory {

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/soap+xml;charset=UTF-8");
        headers.put("User-Agent", ServerCallHelper.getUserAgent());
        return headers;
    }
}
