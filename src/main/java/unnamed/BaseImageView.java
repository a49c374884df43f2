package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ba.mobile.activity.launch.NextFlightBackgroundImageView;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base of the home screen's image views (the next-flight background): an image view
 * whose component is built from its activity's component on first use, injected once, when it is
 * created outside the layout editor. Subclasses fill the image from their own view model.
 */
public class BaseImageView extends AppCompatImageView implements GeneratedComponentManager {
    /** The cached component manager of the view. */
    public ComponentManager componentManager;

    public boolean injected = false;

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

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
            ((NextFlightBackgroundImageViewInjector) generatedComponent())
                    .injectNextFlightBackgroundImageView(UnsafeCasts.<NextFlightBackgroundImageView>unsafeCast(this));
        }
    }

    /** Implemented by the view component, which sets NextFlightBackgroundImageView's injected fields. */
    public interface NextFlightBackgroundImageViewInjector {
        void injectNextFlightBackgroundImageView(NextFlightBackgroundImageView view);
    }
}
