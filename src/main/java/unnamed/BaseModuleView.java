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
}
