// Stand-in for the Medallia Digital feedback SDK (com.medallia.digital.mobilesdk), which no public
// registry serves. The survey service is not rebuilt: the custom parameters that the app sets for
// the current screen are kept here, where a survey would read them, and nothing is sent.
package com.medallia.digital.mobilesdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MedalliaDigital {

    private static final Map<String, Object> customParameters = Collections.synchronizedMap(new HashMap<>());

    private MedalliaDigital() {
    }

    /** Sets or replaces one custom parameter; a null value removes it. */
    public static void setCustomParameter(String key, Object value) {
        if (value == null) {
            customParameters.remove(key);
        } else {
            customParameters.put(key, value);
        }
    }
}
