package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Base of the home screen's in-page navigation buttons: a frame that the view inflates its buttons
 * into. The view takes its view model from its view tree, so nothing is injected here.
 */
public abstract class InPageNavigationBaseView extends FrameLayout {

    public InPageNavigationBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
