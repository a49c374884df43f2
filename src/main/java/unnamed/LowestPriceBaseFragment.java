package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the lowest-price fragments: the screen's section and name for tracking, its analytics
 * data, and the progress dialog shown while prices load.
 */
public abstract class LowestPriceBaseFragment extends Fragment {

    protected LoadingDialog progressDialog;

    private boolean injected;

    /** The fragment component's hook that sets a lowest-price fragment's injected fields. */
    public interface Injector {
        void injectLowestPriceFragment(LowestPriceBaseFragment fragment);
    }

    /** Injects once, on the first attach, as the generated fragment bases do. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((Injector) new FragmentComponentManager(this).generatedComponent()).injectLowestPriceFragment(this);
        }
    }

    public abstract AppSection getAppSection();

    public abstract AppScreen getScreenName();

    public Map<String, Object> getAnalyticsData() {
        return new HashMap<>();
    }

    /** True while the progress dialog of a price load shows. */
    public boolean isLoading() {
        return progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
