package unnamed;

import android.app.Activity;

/**
 * ActivityComponentManager with the member names that the shrunk base classes call.
 */
public class t4 extends ActivityComponentManager {

    public t4(Activity activity) {
        super(activity);
    }

    public final Object x() {
        return generatedComponent();
    }

    public final h26 b() {
        return new h26(getSavedStateHandleHolder());
    }
}
