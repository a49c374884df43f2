package unnamed;

/**
 * Base of the older drawer screens (the boarding-pass list): an activity injected by the app's
 * component like the other MyActivity screens, whose title shows in the toolbar.
 */
public abstract class BaseNavigationActivity extends NavigationActivity {
    /** Injects the drawer screens' fields. */
    public interface Injector {
        void inject(BaseNavigationActivity activity);
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((Injector) this.generatedComponent()).inject(this);
        }
    }

    public void setScreenTitle(String title) {
        setToolbarTitle(title);
    }
}
