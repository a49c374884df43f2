package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Counts the failed server calls of each service since the process started, and logs each one
 * with the running count. As an interceptor, it tells its listener of each response that failed:
 * its code, message and path.
 */
public final class ServiceErrorTracker implements Interceptor {

    private static final Map<ServerServiceEnum, Integer> failures = new HashMap<>();

    private final FormErrorListener listener;

    public ServiceErrorTracker(FormErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            listener.onFormError(String.valueOf(response.code()), response.message(), chain.request().url().encodedPath());
        }
        return response;
    }

    public static synchronized void trackError(ServerServiceEnum service) {
        if (service == null) {
            return;
        }
        int count = failures.containsKey(service) ? failures.get(service) + 1 : 1;
        failures.put(service, count);
        AppLogger.log("Service %s failed (%s failures so far)", service.getServiceName(), count);
    }
}
