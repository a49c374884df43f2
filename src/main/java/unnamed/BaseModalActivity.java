package unnamed;

import com.ba.mobile.activity.MyActivity;

/**
 * Base of the older modal screens: a screen of the app whose title is set from a string
 * resource.
 */
public abstract class BaseModalActivity extends MyActivity {

    public void setTitleRes(int titleId) {
        setScreenTitle(titleId);
    }
}
