package unnamed;

import android.view.animation.LinearInterpolator;

import ch.datatrans.payment.web.WebLoadingIndicator;

public final class LoadingIndicatorAnimation extends v53 implements ea2 {
    public final WebLoadingIndicator indicator;

    public LoadingIndicatorAnimation(WebLoadingIndicator webLoadingIndicator) {
        super(0);
        this.indicator = webLoadingIndicator;
    }

    @Override
    public final Object invoke() {
        WebLoadingIndicator indicator = this.indicator;
        LinearInterpolator interpolator = new LinearInterpolator();
        int indicatorConstant = WebLoadingIndicator.c;
        indicator.a(0.7F, 1000L, interpolator, null);
        return m57.a;
    }
}
