package unnamed;

/**
 * Base of the older tracked screens (the boarding-pass list): a fragment injected by the app's
 * component whose screen view is logged under its content type and screen event, and which reads
 * the boarding-pass feature switch.
 */
public abstract class BaseTrackedFragment extends HiltBaseFragment {
  /** Injects the tracked fragments' fields. */
  public interface Injector {
    void inject(BaseTrackedFragment fragment);
  }

  public FeatureFlags.Switch featureToggle;

  public abstract AppSection getContentType();

  public abstract AppScreen getScreenEvent();

  @Override
  public AppSection getScreenSection() {
    return getContentType();
  }

  @Override
  public AppScreen getScreenState() {
    return getScreenEvent();
  }

  @Override
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).inject(this);
    }
  }
}
