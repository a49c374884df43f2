package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ba.mobile.recentsearches.ui.RecentSearchesHomeView;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base of the home screen's recent search card: a vertical LinearLayout whose component
 * is built from its activity's component on first use, injected once, when it is created outside
 * the layout editor.
 */
public abstract class BaseCustomView extends LinearLayout implements GeneratedComponentManager {
    /** The cached component manager of the view. */
    public ComponentManager componentManager;

    public boolean injected = false;

    public BaseCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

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
            ((RecentSearchesHomeViewInjector) generatedComponent()).injectRecentSearchesHomeView(UnsafeCasts.<RecentSearchesHomeView>unsafeCast(this));
        }
    }

    /** Implemented by the view component, which sets RecentSearchesHomeView's injected fields. */
    public interface RecentSearchesHomeViewInjector {
        void injectRecentSearchesHomeView(RecentSearchesHomeView recentSearchesHomeView);
    }
}
