/*
 * A one-argument function that adds a single "body" element to the given RequestParameters. The
 * element's merchantId attribute comes from the stored Amount, and its content is built by a
 * WalletTransactionBuilder from all four stored values.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

public final class PaymentBodyBuilder extends LambdaBase implements OneArgFunction {

    public final Amount merchantContext;

    public final PaymentMethodType paymentMethodType;

    public final String paymentToken;

    public final Map options;

    public PaymentBodyBuilder(Amount amountWrap, PaymentMethodType paymentMethodType, String merchantId, Map element) {
        this.merchantContext = amountWrap;
        this.paymentMethodType = paymentMethodType;
        this.paymentToken = merchantId;
        this.options = element;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        RequestParameters element = (RequestParameters) o;
        ParameterChecks.checkNotNull(element, "$this$element");
        // The element is given null text, with its children supplied by the
        // WalletTransactionBuilder instead.
        RequestParameters.addElement(element,
                "body", MapBuilders.mapOf(Pairs.to("merchantId", merchantContext.merchantId)), null, new WalletTransactionBuilder(merchantContext, paymentMethodType, paymentToken, options), 12);
        return UnitValue.INSTANCE;
    }
}
