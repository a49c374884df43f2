/*
 * Base LinearLayout that, when constructed outside edit mode, hands the
 * LowestPriceTopDestinationsView it represents to its generated component's
 * onTopDestinationsChanged.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ba.mobile.activity.book.lowestprice.ui.LowestPriceTopDestinationsView;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectLinearLayout extends LinearLayout implements GeneratedComponentManager {
    /** The cached component manager of the view. */
    public ComponentManager componentManager;

    /**
     * Set before the call so the body of inject runs at most once per instance.
     */
    public boolean injected = false;

    public BaseInjectLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // isInEditMode is true in layout previews, where no injection is attempted.
        if (!this.isInEditMode()) {
            inject();
        }
    }

    /** Returns the component manager of this view, creating it on first use. */
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager; the second argument is passed as
     * false.
     */
    public ComponentManager createComponentManager() {
        return new ComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!injected ) {
            injected = true;
            // The component must be a LowestPriceTopDestinationsListener and this view a
            // LowestPriceTopDestinationsView, otherwise a ClassCastException is thrown.
            LowestPriceTopDestinationsListener component = ((LowestPriceTopDestinationsListener) generatedComponent());
            LowestPriceTopDestinationsView view = (LowestPriceTopDestinationsView) UnsafeCasts.unsafeCast(this);
            component.onTopDestinationsChanged(view);
        }
    }
}
