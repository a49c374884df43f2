/*
 * Zero-argument function used to supply a view model factory for a payment fragment. Each invoke
 * reads the transaction model through the fragment's transaction view model and its booking
 * effects view model, then returns a new TransactionViewModel3 built from null, the fragment and
 * that model.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;

import app.payment.PaymentFragment;

public final class TransactionViewModelProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final PaymentFragment fragment;

    public TransactionViewModelProvider(PaymentFragment paymentFragment) {
        super(0);
        this.fragment = paymentFragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        PaymentFragment paymentFragment = this.fragment;
        TransactionModel f = paymentFragment.getTransactionViewModel().bookingEffectsViewModel.getTransactionModel();
        PaymentFragment paymentFragment2 = this.fragment;
        return new TransactionViewModel3(null, paymentFragment2, f);
    }
}
