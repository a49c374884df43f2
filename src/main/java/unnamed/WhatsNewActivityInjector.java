package unnamed;

import com.ba.mobile.activity.help.WhatsNewActivity;

/**
 * Injects dependencies into the given WhatsNewActivity instance.
 */
public interface WhatsNewActivityInjector {
    void inject(WhatsNewActivity activity);
}
