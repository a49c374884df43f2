package unnamed;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the lowest-price fragments: the screen's section and name for tracking, its analytics
 * data, and the progress dialog shown while prices load.
 */
public abstract class LowestPriceBaseFragment extends Fragment {

    protected LoadingDialog progressDialog;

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
