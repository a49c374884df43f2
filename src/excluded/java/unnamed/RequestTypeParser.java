/*
 * Copies a request Bundle and turns each of its keys into a RequestType enum constant, in the
 * order the copied bundle's key set iterates.
 */
package unnamed;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.service.RequestType;

import java.text.SimpleDateFormat;

public class RequestTypeParser {

    public RequestType[] requestTypes;
    public Bundle requestBundle;

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/dd/MM");

    public RequestTypeParser(Bundle requestBundle) {
        this.requestBundle = (Bundle) requestBundle.clone();
        requestTypes = new RequestType[this.requestBundle.keySet().size()];

        int i = 0;
        for (String key : this.requestBundle.keySet()) {
            // valueOf throws IllegalArgumentException for a key that names no constant, so one
            // unknown key fails the whole constructor.
            requestTypes[i] = RequestType.valueOf(key);
            i++;
        }
    }
}
