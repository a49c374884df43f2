/*
 * Callback interface notified with the LogCat activity once it is ready.
 */
package unnamed;

import com.ba.mobile.activity.settings.ui.LogCatActivity;

public interface LogCatListener {
    void onLogCatReady(LogCatActivity act);
}
