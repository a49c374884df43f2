package unnamed;

import com.ba.mobile.timeline.ui.TimelineActivity;

/**
 * Injects TimelineActivity: the activity component implements it, as Hilt_TimelineActivity expects.
 */
public interface TimelineActivityComponent {
    void injectActivity(TimelineActivity activity);
}
