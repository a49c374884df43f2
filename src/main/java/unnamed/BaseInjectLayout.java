/*
 * ConstraintLayout base that injects itself through a lazily created component as soon as it is
 * constructed, except in the layout editor's edit mode.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectLayout extends ConstraintLayout implements ComponentOwner {
    public ComponentManager componentManager;

    public boolean injected;

    public BaseInjectLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In edit mode no injection happens, so injected fields stay unset in design previews.
        if (!isInEditMode()) {
            inject();
        }
    }

    /**
     * Creates the manager on the first call and returns the same one afterwards, without any
     * locking.
     */
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this, false);
    }

    /** Returns the generated component used to inject into this object. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag stops a second injection when inject is called again.
        if (!injected) {
            injected = true;
            ((EventHandler) (generatedComponent())).handle((SalesHubHeaderView) UnsafeCasts.unsafeCast(this));
        }
    }
}
