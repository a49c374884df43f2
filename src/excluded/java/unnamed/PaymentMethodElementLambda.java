/*
 * Captures the transaction, amount, payment method, network request and values when built, then
 * passes them unchanged into a nested builder lambda each time it is invoked; it keeps no other
 * state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

/**
 * Adds one "request" element to the receiving builder.
 */
public final class PaymentMethodElementLambda extends Lambda implements Function1 {
    public final Amount amount;
    public final Object networkRequest;
    public final PaymentMethodType paymentMethod;
    public final PaymentOwner transaction;
    public final Map values;

    public PaymentMethodElementLambda(PaymentOwner transaction, Amount amount, PaymentMethodType paymentMethod, Object networkRequest, Map values) {
        // Arity 1 matches invoke, which takes only the receiving builder.
        super(1);
        this.amount = amount;
        this.paymentMethod = paymentMethod;
        this.values = values;
        this.transaction = transaction;
        this.networkRequest = networkRequest;
    }

    @Override
    public final Object invoke(Object o) {
        ElementBuilder elementBuilder = (ElementBuilder) o;
        // A null builder fails here, before any element is added.
        Intrinsics.checkNotNullParameter(elementBuilder, "$this$element");
        // The element's body is delegated to RequestElementLambda with all five captured values.
        ElementBuilder.element(elementBuilder, "request", null, null, new RequestElementLambda(this.transaction, this.amount, this.paymentMethod, this.networkRequest, this.values), 14);
        // The builder callback produces nothing, so the Kotlin Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
