package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a service's request parameters: each parameter that the service requires, taken from the
 * session.
 */
public class RequestFactory {

    public static Map<String, Object> forService(ServerServiceEnum service) {
        Map<String, Object> session = SessionManager.get();
        Map<String, Object> parameters = new HashMap<>();
        for (String name : service.getRequiredParameters()) {
            if (session.containsKey(name)) {
                parameters.put(name, session.get(name));
            }
        }
        return parameters;
    }
}
