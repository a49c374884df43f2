/*
 * Reads the "reqtype" string from a request's JSON and turns it into a RequestType by matching it
 * against each constant's key. A missing value gives NORMAL quietly; an unmatched value gives
 * NORMAL and logs an error.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.util.Log;

public final class RequestTypeProvider extends Lambda implements Function0 {
    public final DccInitResponse requestHolder;

    public RequestTypeProvider(DccInitResponse dccInitResponse) {
        super(0);
        this.requestHolder = dccInitResponse;
    }

    public final Object invoke() {
        String type = JsonHelper.optString(this.requestHolder.requestJson, "reqtype");
        // When optString yields null, the method skips the search and returns NORMAL without
        // logging.
        if (type != null) {
            Intrinsics.g(type, "key");
            RequestType[] values = RequestType.values();
            int length = values.length;
            int i = 0;
            RequestType requestType;
            // Linear scan in declaration order; the first constant whose key equals the string
            // wins.
            while (true) {
                if (i >= length) {
                    requestType = null;
                    break;
                }
                requestType = values[i];
                if (Intrinsics.b(requestType.key, type)) {
                    break;
                }
                i++;
            }
            // For example, a reqtype of "abc" that matches no key ends the loop with null, logs an
            // error and returns NORMAL.
            if (requestType == null) {
                RequestType fallback = RequestType.NORMAL;
                Log.e("DTPL", "Unsupported reqtype: " + type + ", using: NOA");
                return fallback;
            }
            return requestType;
        }
        return RequestType.NORMAL;
    }
}
