/*
 * Single-method interface for injecting into a given AboutActivity instance.
 */
package unnamed;

import com.ba.mobile.activity.about.AboutActivity;

/**
 * About Injector
 */
public interface AboutInjector {

    void injectInto(AboutActivity activity);
}
