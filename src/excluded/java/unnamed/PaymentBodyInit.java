/*
 * A one-argument lambda. Applied to a RequestParameters receiver, it adds a "body" element that
 * carries the merchant id and a TransactionElement child, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

public final class PaymentBodyInit extends Lambda implements Function1 {
    public final Map $fields;
    public final String $paymentMethodName;
    public final PaymentMethodType $paymentMethodType;
    public final Amount $paymentConfig;
    public final PaymentOwner $paymentOwner;

    /**
     * The arguments arrive in the order owner, amount, method type, name, fields, and each is kept
     * in a final field for later invoke calls.
     */
    public PaymentBodyInit(PaymentOwner paymentOwner, Amount amount, PaymentMethodType paymentMethodType, String str, Map map) {
        super(1);
        this.$paymentConfig = amount;
        this.$paymentMethodType = paymentMethodType;
        this.$paymentOwner = paymentOwner;
        this.$paymentMethodName = str;
        this.$fields = map;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestParameters receiver = (RequestParameters) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$element");
        // merchantId is read from the Amount held in $paymentConfig. The TransactionElement child
        // is built anew on every call from the five captured values.
        RequestParameters.element$default(receiver, "body", CollectionsKt2.mapOf(PairsKt.pairOf("merchantId", this.$paymentConfig.merchantId)), null, new TransactionElement(this.$paymentOwner, this.$paymentConfig, this.$paymentMethodType, this.$paymentMethodName, this.$fields), 12);
        return Unit.INSTANCE;
    }
}
