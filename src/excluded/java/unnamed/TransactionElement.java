/*
 * One-argument callback that takes an ElementBuilder and adds a "transaction" element to it, with
 * a "refno" entry from the amount's reference number and a TransactionContent built from the
 * captured owner, amount, payment method type, title and extras.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

public final class TransactionElement extends Lambda implements ga2 {

    public final Amount amount;
    public final PaymentMethodType paymentMethodType;
    public final PaymentOwner owner;
    public final String title;
    public final Map extras;

    public TransactionElement(PaymentOwner paymentOwner, Amount amount, PaymentMethodType paymentMethodType, String str, Map map) {
        // Arity one: invoke takes the builder as its single argument.
        super(1);
        this.amount = amount;
        this.paymentMethodType = paymentMethodType;
        this.owner = paymentOwner;
        this.title = str;
        this.extras = map;
    }

    @Override // unnamed.ga2
    public final Object invoke(Object obj) {
        // Any argument that is not an ElementBuilder makes this cast throw ClassCastException.
        ElementBuilder elementBuilder = (ElementBuilder) obj;
        ir2.g(elementBuilder, "$this$element");
        ElementBuilder.addElement(elementBuilder, "transaction", so3.g(zz6.a("refno", this.amount.referenceNumber)), null, new TransactionContent(this.owner, this.amount, this.paymentMethodType, this.title, this.extras), 12);
        return Unit.INSTANCE;
    }
}
