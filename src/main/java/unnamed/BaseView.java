package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Base of the home modules that inflate their own layout into a frame and take their view model
 * from the view tree.
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
