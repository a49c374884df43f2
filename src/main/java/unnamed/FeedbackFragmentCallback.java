/*
 * Declares a single inject method that takes a FeedbackFragment instance.
 */
package unnamed;

import com.ba.mobile.activity.feedback.fragment.FeedbackFragment;

public interface FeedbackFragmentCallback {
    void inject(FeedbackFragment fragment);
}
