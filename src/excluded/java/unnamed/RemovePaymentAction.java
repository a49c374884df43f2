/*
 * No-argument Kotlin lambda that removes the captured saved payment method from the view model's
 * model. It then sets the model's changed flag, sets the view model's events value to null and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;

public final class RemovePaymentAction extends Lambda implements ea2 {
    public final PaymentMethodsViewModel viewModel;
    public final SavedPaymentMethod method;

    public RemovePaymentAction(PaymentMethodsViewModel paymentMethodsViewModel, SavedPaymentMethod savedPaymentMethod) {
        super(0);
        this.viewModel = paymentMethodsViewModel;
        this.method = savedPaymentMethod;
    }

    @Override
    public final Object invoke() {
        this.viewModel.model.remove(this.method);
        PaymentMethodsViewModel paymentMethodsViewModel = this.viewModel;
        paymentMethodsViewModel.model.changed = true;
        paymentMethodsViewModel.events.setValue(null);
        return Unit.INSTANCE;
    }
}
