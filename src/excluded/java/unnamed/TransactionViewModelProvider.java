package unnamed;

import app.payment.PaymentFragment;

/**
 * Deferred factory: the transaction model is read from the fragment when invoked, not when this
 * object is built.
 */
public final class TransactionViewModelProvider extends LambdaBase implements ZeroArgFunction {
    public final PaymentFragment fragment;

    public TransactionViewModelProvider(PaymentFragment paymentFragment) {
        super(0);
        this.fragment = paymentFragment;
    }

    @Override
    public final Object invoke() {
        PaymentFragment paymentFragment = this.fragment;
        int i = PaymentFragment.REQUEST_CODE;
        TransactionModel f = paymentFragment.getTransactionViewModel().bookingEffectsViewModel.getTransactionModel();
        PaymentFragment paymentFragment2 = this.fragment;
        return new TransactionViewModel3(null, paymentFragment2, f);
    }
}
