/*
 * Base class for the sales hub banner view that injects the view's dependencies once, while the
 * view is being built. Both constructors call injectView unless the view is being drawn in an
 * editor preview. injectView gets the component from a lazily created ComponentManager and passes
 * the unwrapped view, cast to SalesHubBannerView, to the SalesHubBannerViewInjector.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ba.mobile.saleshub.banner.SalesHubBannerView;

public abstract class BaseSalesHubBannerView extends ConstraintLayout implements GeneratedComponentManager {
    /**
     * Set to true before injection runs, so later calls to injectView on the same instance do
     * nothing.
     */
    public boolean injected;
    public ComponentManager componentManager;

    
    public ComponentManager createComponentManager() {
        return new ComponentManager(this, false);
    }

    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().componentInstance();
    }

    
    /**
     * Creates the manager on first use and returns the same instance on every later call. There is
     * no locking here.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public void injectView() {
        if (!this.injected) {
            this.injected = true;
            ((SalesHubBannerViewInjector) generatedComponent()).injectSalesHubBannerView((SalesHubBannerView) ContextUnwrapper.unwrap(this));
        }
    }

    
    public BaseSalesHubBannerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // An editor preview has no component graph to inject from, so injection is skipped in edit
        // mode.
        if (!isInEditMode()) {
            injectView();
        }
    }

    
    public BaseSalesHubBannerView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode()) {
            injectView();
        }
    }
}
