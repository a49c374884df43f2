package unnamed;

import com.ba.mobile.activity.fragment.BaseFragment;

import java.util.Map;

/**
 * Base of the terms and conditions fragments: each names its analytics section and screen, which
 * BaseFragment's screen-view logging reads, and may add to the context data logged with it.
 */
public abstract class TermsBaseFragment extends BaseFragment {

    public abstract AppSection getAppSection();

    public abstract AppScreen getAnalyticsScreen();

    public Map<String, Object> getContextData() {
        return super.getAnalyticsContext();
    }

    @Override
    public AppSection getScreenSection() {
        return getAppSection();
    }

    @Override
    public AppScreen getScreenState() {
        return getAnalyticsScreen();
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {
        return getContextData();
    }
}
