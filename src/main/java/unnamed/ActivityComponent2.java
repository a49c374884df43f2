package unnamed;

import com.ba.mobile.activity.rtad.RtadListActivity;

/**
 * Injects dependencies into the given RtadListActivity instance.
 */
public interface ActivityComponent2 {
    public void injectRtadListActivity(RtadListActivity activity);
}
