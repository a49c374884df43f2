/*
 * Request whose item list is produced through j93.a and then served by both b and c, while a
 * always returns false.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.List;

public final class LazyPaymentMethodsRequest extends ym7 {
    public final y63 itemsLazy;

    public LazyPaymentMethodsRequest(d78 postRequest, PaymentMethodType type, final yq7 listener) {
        ir2.g(postRequest, "postRequest");
        ir2.g(type, "type");
        ir2.g(listener, "listener");
        super(postRequest, type, listener);
        this.itemsLazy = j93.a(new ea2() {
            @Override
            public final List invoke() {
                // Calls super.c() rather than c(), since this class's c() reads itemsLazy and
                // would call back into this block.
                return rp0.O0(LazyPaymentMethodsRequest.super.c(), new el7(listener));
            }
        });
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final List b() {
        return this.c();
    }

    @Override
    public final List c() {
        return (List) this.itemsLazy.getValue();
    }
}
