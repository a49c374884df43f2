/*
 * A one-argument builder callback that adds a walletTransaction element, with no attributes, to
 * the request parameters it receives. WalletTransactionContent builds the element's content from
 * the stored rate settings, payment method type, transaction type and parameter map. Adding the
 * element is the only effect, and the callback returns Unit.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

public final class WalletTransactionBuilder extends LambdaBase implements OneArgFunction {

    public final RateSettings builder;
    public final PaymentMethodType paymentMethodType;
    public final Map params;
    public final String transactionType;

    public WalletTransactionBuilder(RateSettings rateSettings, PaymentMethodType paymentMethodType2, String str, Map map) {
        super(1);
        this.builder = rateSettings;
        this.paymentMethodType = paymentMethodType2;
        this.transactionType = str;
        this.params = map;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestParameters parameters = (RequestParameters) obj;
        NullChecks.checkParameter(parameters, "$this$element");
        RequestParameters.buildElement(parameters, "walletTransaction", null, null, new WalletTransactionContent(this.builder, this.paymentMethodType, this.transactionType, this.params), 14);
        return UnitValue.INSTANCE;
    }
}
