package unnamed;

import com.ba.mobile.activity.book.nfs.NFSModalActivity;

/**
 * The activity component's injector for NFSModalActivity, cast from the component by
 * BaseNfsActivity.
 */
public interface NfsModalActivityInjector {
    void injectActivity(NFSModalActivity activity);
}
