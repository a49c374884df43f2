package unnamed;

import com.ba.mobile.activity.about.fragment.AboutFragment;

/**
 * Injects dependencies into the given AboutFragment instance.
 */
public interface AboutFragmentInjector {
    void inject(AboutFragment fragment);
}
