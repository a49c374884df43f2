package com.ba.mobile.ui.view.disruptionalert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;

/**
 * Injecting base of the toolbar's and the drawer's disruption alert icon: its component is built
 * from its activity's component on first use, and it is injected once, when it is created outside
 * the layout editor.
 */
public abstract class Hilt_DisruptionAlertIcon extends TextView implements GeneratedComponentManager {
    private ComponentManager componentManager;

    private boolean injected = false;

    public Hilt_DisruptionAlertIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DisruptionAlertIconInjector) generatedComponent()).injectDisruptionAlertIcon(UnsafeCasts.<DisruptionAlertIcon>unsafeCast(this));
        }
    }

    /** Implemented by the view component, which sets DisruptionAlertIcon's injected fields. */
    public interface DisruptionAlertIconInjector {
        void injectDisruptionAlertIcon(DisruptionAlertIcon disruptionAlertIcon);
    }
}
