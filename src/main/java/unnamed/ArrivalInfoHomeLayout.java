/*
 * ConstraintLayout base that injects its members in each constructor from a ComponentManager
 * created on first use. The generated component is cast to ArrivalInfoHomeComponent and given this
 * view cast to ArrivalInfoHomeView, so a subclass must be that view type.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ba.mobile.arrivalinfohome.ui.ArrivalInfoHomeView;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ArrivalInfoHomeLayout extends ConstraintLayout implements GeneratedComponentManager {
    public ComponentManager component;
    public boolean injected;

    public ArrivalInfoHomeLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Injection is skipped in edit mode, so injected fields stay unset in layout previews.
        if (!isInEditMode()) {
            injectMembers();
        }
    }

    public ArrivalInfoHomeLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            injectMembers();
        }
    }

    public ComponentManager createComponent() {
        return new ComponentManager(this, false);
    }

    public final ComponentManager getComponent() {
        // Created on first use and then reused; createComponent can be overridden to supply a
        // different manager.
        if (this.component == null) {
            this.component = createComponent();
        }
        return this.component;
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public void injectMembers() {
        // The flag is set before injecting, so repeat calls are no-ops and a failing inject is not
        // retried.
        if (!this.injected) {
            this.injected = true;
            ((ArrivalInfoHomeComponent) generatedComponent()).injectHomeView((ArrivalInfoHomeView) UnsafeCasts.unsafeCast(this));
        }
    }
}
