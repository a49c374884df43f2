/*
 * Zero-argument callback that starts the web loading indicator's animation. It calls the
 * indicator's a method with an accelerate-decelerate interpolator and a listener bound to the same
 * indicator, then returns the unit value.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

import ch.datatrans.payment.web.WebLoadingIndicator;

public final class LoadingAnimationStarter extends LambdaBase implements function0<Object> {
    public final WebLoadingIndicator indicator;

    public LoadingAnimationStarter(WebLoadingIndicator indicator) {
        super(0);
        this.indicator = indicator;
    }

    @Override
    public final Object invoke() {
        WebLoadingIndicator webLoadingIndicator = this.indicator;
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        LoadingIndicatorListener listener = new LoadingIndicatorListener(this.indicator);
        int indicatorConstant = WebLoadingIndicator.c;
        webLoadingIndicator.a(interpolator, listener);
        return UnitValue.INSTANCE;
    }
}
