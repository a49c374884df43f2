/*
 * Kotlin lambda with no arguments. Each call passes the captured indicator's a() the values 0.7F
 * and 1000L, a new LinearInterpolator and null, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.view.animation.LinearInterpolator;

import ch.datatrans.payment.web.WebLoadingIndicator;

public final class LoadingIndicatorAnimation extends Lambda implements Function0 {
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
        return Unit.INSTANCE;
    }
}
