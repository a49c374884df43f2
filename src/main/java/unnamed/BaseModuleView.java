package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the home and manage-my-flight modules: a vertical container that each module inflates
 * its own layout into.
 */
public class BaseModuleView extends LinearLayout {

    public BaseModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * True on the home screen, false in the flight hub.
     */
    protected boolean isHome;

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }

    /**
     * The holding screen resumed; a module that shows stored data reloads it here.
     */
    public void onResume() {
    }

    /**
     * The holding screen paused; a module that listens for something stops here.
     */
    public void onPause() {
    }
}
