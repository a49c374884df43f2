package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ba.mobile.ui.view.CarrierLogoView;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base of CarrierLogoView: the view's component is built from its activity's component
 * on first use, and the view is injected once, when it is created outside the layout editor.
 */
public abstract class BaseCarrierLogoView extends FrameLayout implements GeneratedComponentManager {
    /** The cached component manager of the view. */
    public ComponentManager componentManager;

    public boolean injected = false;

    public BaseCarrierLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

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

    public ComponentManager createComponentManager() {
        return new ComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((CarrierLogoViewInjector) generatedComponent()).injectCarrierLogoView(UnsafeCasts.<CarrierLogoView>unsafeCast(this));
        }
    }

    /** Implemented by the view component, which sets CarrierLogoView's injected fields. */
    public interface CarrierLogoViewInjector {
        void injectCarrierLogoView(CarrierLogoView carrierLogoView);
    }
}
