/*
 * Zero-argument function that calls initViews on the held PaymentActivity2 each time it runs and
 * returns UnitValue.INSTANCE.
 */
package unnamed;

public final class InvokeCallbackAction extends LambdaBase implements ZeroArgFunction {
    public final PaymentScreens.PaymentActivity2 callback;

    public InvokeCallbackAction(PaymentScreens.PaymentActivity2 paymentActivity2) {
        super(0);
        this.callback = paymentActivity2;
    }

    @Override
    public final Object invoke() {
        this.callback.initViews();
        return UnitValue.INSTANCE;
    }
}
