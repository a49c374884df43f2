package unnamed;

import com.ba.mobile.activity.MyActivity;

/**
 * Base of the older full screens: a screen of the app whose toolbar title is set from text.
 */
public abstract class BaseActivity extends MyActivity {

    public void setTitleText(String title) {
        setScreenTitle(title);
    }

    public void setToolbarTitle(String title) {
        setScreenTitle(title);
    }
}
