/*
 * Declares one inject method that takes the feedback activity.
 */
package unnamed;

import com.ba.mobile.activity.feedback.FeedbackActivity;

public interface FeedbackActivityInjector {
    public void inject(FeedbackActivity activity);
}
