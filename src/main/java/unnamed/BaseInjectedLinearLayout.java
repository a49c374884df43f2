package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import dagger.hilt.internal.UnsafeCasts;

/**
 * LinearLayout base that injects itself once, outside edit mode, using the component of a lazily
 * created ComponentManager. The chain runs from inject through generatedComponent to getPeer, and
 * the component is cast to SalesHubTileCarouselInjector.
 */
public abstract class BaseInjectedLinearLayout extends LinearLayout implements ComponentHolder {

    public ComponentManager peer;
    public boolean injected;

    public BaseInjectedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // No injection in the layout editor preview.
        if (!isInEditMode()) {
            inject();
        }
    }

    /**
     * Creates the component manager on first use.
     */
    public final ComponentManager getPeer() {
        // The peer is created on first request and reused after that; override createPeer to
        // supply a different manager.
        if (peer == null) {
            peer = createPeer();
        }
        return peer;
    }

    public ComponentManager createPeer() {
        return new ComponentManager(this, false);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            SalesHubTileCarouselInjector component = (SalesHubTileCarouselInjector) generatedComponent();
            // The concrete view must be a SalesHubTileCarousel, or this cast throws
            // ClassCastException.
            SalesHubTileCarousel carousel = (SalesHubTileCarousel) UnsafeCasts.unsafeCast(this);
            component.inject(carousel);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getPeer().generatedComponent();
    }
}
