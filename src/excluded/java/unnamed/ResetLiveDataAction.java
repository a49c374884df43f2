/*
 * Kotlin no-argument lambda that posts null to the view model's stateLiveData, then posts
 * UnitValue.INSTANCE to resetEvent, and returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ResetLiveDataAction extends Lambda implements ea2 {
    public final PaymentSessionModel viewModel;

    public ResetLiveDataAction(PaymentSessionModel paymentSessionModel) {
        super(0);
        viewModel = paymentSessionModel;
    }

    @Override
    public final Object invoke() {
        viewModel.stateLiveData.postValue(null);
        viewModel.resetEvent.postValue(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
