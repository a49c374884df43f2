package unnamed;

import com.ba.mobile.righttofly.ui.RightToFlyActivity;

/** Component entry point that injects RightToFlyActivity's fields (called from Hilt_RightToFlyActivity). */
public interface RightToFlyComponent {
    void injectRightToFlyActivity(RightToFlyActivity activity);
}
