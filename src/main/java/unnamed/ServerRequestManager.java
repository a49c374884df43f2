package unnamed;

import android.content.Context;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the threads that are running a server call for each service, so that a call which is no
 * longer wanted (the next flight changed, the bookings were cleared) can be stopped.
 */
public final class ServerRequestManager {

    private static final Map<ServerServiceEnum, Set<Thread>> running = new HashMap<>();

    private ServerRequestManager() {
    }

    /** Marks the current thread as running a call for the service. */
    public static synchronized void begin(ServerServiceEnum service) {
        Set<Thread> threads = running.get(service);
        if (threads == null) {
            threads = new HashSet<>();
            running.put(service, threads);
        }
        threads.add(Thread.currentThread());
    }

    /** Marks the current thread's call for the service as finished. */
    public static synchronized void end(ServerServiceEnum service) {
        Set<Thread> threads = running.get(service);
        if (threads != null) {
            threads.remove(Thread.currentThread());
        }
    }

    /**
     * Calls the service on a thread of its own with the session's parameters, and keeps a valid
     * response in the server response cache in place of the last, where the screens read it.
     */
    public static void requestInBackground(final ServerServiceEnum service) {
        final Context context = BritishAirwaysApplication.getInstance().getApplicationContext();
        new Thread(() -> {
            ServerCallHelper helper = new ServerCallHelper(service, RequestFactory.forService(service), context,
                    ComponentFactory3.getEntryPoint(context, ServerAsyncTaskLoader.Holder.class).getSecureHeaderManager());
            if (helper.hasValidResponse()) {
                ServerResponseCache.clear(service);
                ServerResponseCache.saveResponse(helper.getResponseBody(), service, null);
            }
        }).start();
    }

    /** Interrupts every running call for the service. */
    public static synchronized void cancel(ServerServiceEnum service) {
        Set<Thread> threads = running.remove(service);
        if (threads != null) {
            for (Thread thread : threads) {
                thread.interrupt();
            }
        }
    }
}
