// Stand-in for the bot-manager SDK's web view session (not served): a plain stand-in that collects
// no device sensor data. start() runs nothing, so no result is ever reported; close() ends it.
package unnamed;

import android.content.Context;

public final class ServiceSession {

    /** What the SDK reports for each of its products. */
    public interface Callback {
        void onResult(Result result);
    }

    public static final class Result {
        public enum Product { BMP, CPR }

        public enum Outcome { SAFE, INVALID, BLOCKED }

        public Product product;
        public Outcome outcome;
        public String clientId;
        public String sessionId;
        public String[] certificates;
        public Integer statusCode;
        public Boolean ok;
    }

    private boolean closed;

    public ServiceSession(Context context, String url, String clientId, String token, String sessionId, String extra,
            Callback callback) {
    }

    public void start() {
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
