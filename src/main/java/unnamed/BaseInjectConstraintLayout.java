/*
 * Base ConstraintLayout that injects a CallToActionView's dependencies from its constructor
 * through the component manager's generated component.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectConstraintLayout extends ConstraintLayout implements GeneratedComponentManager {
    /** The cached component manager of the view. */
    public ComponentManager componentManager;

    /**
     * Set before injecting so inject runs its body at most once per instance.
     */
    public boolean injected = false;

    public BaseInjectConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Injection is skipped when isInEditMode is true, as in a layout preview.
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
     * Overridable factory for the manager cached by getComponentManager.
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
            // Both casts must hold: the component must be a CallToActionViewInjector and this view
            // a CallToActionView, or a ClassCastException is thrown.
            CallToActionViewInjector component = ((CallToActionViewInjector) generatedComponent());
            CallToActionView view = (CallToActionView) UnsafeCasts.unsafeCast(this);
            component.injectCallToActionView(view);
        }
    }
}
