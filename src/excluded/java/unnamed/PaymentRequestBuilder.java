/*
 * A one-argument callback fills the RequestBuilder it is given with the parameters of a payment
 * made with a saved method. It writes the fixed fields first: amount, currency, alias, expiry,
 * method identifier, extra and merchant parameters, and request type. It then adds optional
 * 3D-Secure, bank-routing, DCC and customer-details fields only where their values are non-null,
 * and appends reference numbers last. All inputs are captured in the constructor and read on each
 * invoke. The tg5 holders are read through their a field at that point, and the builder passed in
 * is changed in place.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;

import java.util.Map;

public final class PaymentRequestBuilder extends Lambda implements ga2 {
    public final PaymentAmount $amountAndCurrency;
    public final SavedPaymentMethod $alias;
    public final String $bankRouting;
    public final DccInfo $dccInfo;
    public final tg5 $expm;
    public final tg5 $expy;
    public final Map<String, String> $extraParams;
    public final PaymentParameters $parameters3DSecure;
    public final tg5 $uppCustomerDetails;

    public PaymentRequestBuilder(PaymentAmount $amountAndCurrency, SavedPaymentMethod $alias, tg5 $expm, tg5 $expy, Map<String, String> $extraParams, PaymentParameters $parameters3DSecure, String $bankRouting, DccInfo $dccInfo, tg5 $uppCustomerDetails) {
        // The arity of one matches the single RequestBuilder argument that invoke takes.
        super(1);
        this.$amountAndCurrency = $amountAndCurrency;
        this.$alias = $alias;
        this.$expm = $expm;
        this.$expy = $expy;
        this.$extraParams = $extraParams;
        this.$parameters3DSecure = $parameters3DSecure;
        this.$bankRouting = $bankRouting;
        this.$dccInfo = $dccInfo;
        this.$uppCustomerDetails = $uppCustomerDetails;
    }

    @Override
    public final Object invoke(Object o) {
        // Any argument that is not a RequestBuilder throws ClassCastException here, before any
        // parameter is written.
        RequestBuilder $receiver = (RequestBuilder) o;
        int amount = this.$amountAndCurrency.amount;
        // The integer amount is sent as its decimal string, with no formatting.
        RequestBuilder.lazyParam$default($receiver, "amount", null, String.valueOf(amount), null, 24);
        RequestBuilder.param$default($receiver, "currency", this.$amountAndCurrency.currency, 12);
        RequestBuilder.param$default($receiver, "aliasCC", this.$alias.getAlias(), 12);
        // Expiry month and year are read from the holders' a fields and cast to String.
        RequestBuilder.param$default($receiver, "expm", (String) this.$expm.a, 12);
        RequestBuilder.param$default($receiver, "expy", (String) this.$expy.a, 12);
        RequestBuilder.param$default($receiver, "pmethod", this.$alias.getType().getIdentifier(), 12);
        // Extra parameters are merged after the fixed fields and before the merchant parameters
        // and reqtype, so the calls write the builder in that order.
        PaymentRequestSigner.addParameters($receiver, this.$extraParams);
        PaymentRequestSigner.addMerchantParameters($receiver, this.$parameters3DSecure.merchantParameters);
        RequestBuilder.param$default($receiver, "reqtype", this.$parameters3DSecure.authorizationType.type, 12);
        // cvv, the fraud session id and the easy-payment info each follow the same rule: a null
        // value is left out entirely rather than sent empty.
        String str = this.$parameters3DSecure.cvv;
        if (str != null) {
            RequestBuilder.param$default($receiver, "cvv", str, 12);
        }
        String str2 = this.$parameters3DSecure.fraudSessionId;
        if (str2 != null) {
            RequestBuilder.param$default($receiver, "uppFraudSessionId", str2, 12);
        }
        Retry3DSecureData data3DSecure = this.$parameters3DSecure.retry3DSecureData;
        if (data3DSecure != null) {
            // Retry data is turned into a parameter map by toParameters and merged the same way as
            // the extra parameters.
            PaymentRequestSigner.addParameters($receiver, data3DSecure.toParameters());
        }
        String str3 = this.$parameters3DSecure.easyPaymentInfo;
        if (str3 != null) {
            RequestBuilder.param$default($receiver, "easyPaymentInfo", str3, 12);
        }
        if (this.$parameters3DSecure.authenticationMethod != null) {
            // 3D parameters are added only when an authentication method is set. They are filled
            // in lazily from the 3D-Secure parameters.
            RequestBuilder.lazyParam$default($receiver, "parameters_3d", null, null, new PaymentRequestBuilder3DInfo(this.$parameters3DSecure), 14);
        }
        // The bank routing is captured separately from the 3D-Secure parameters and is written
        // only when non-null.
        String str4 = this.$bankRouting;
        if (str4 != null) {
            RequestBuilder.param$default($receiver, "bankrouting", str4, 12);
        }
        DccInfo dccInfo = this.$dccInfo;
        if (dccInfo != null) {
            // Each DCC field is checked on its own, so a DccInfo with only the amount set sends
            // DccAmount alone, and a null DccInfo sends none of the three.
            String str5 = dccInfo.amount;
            if (str5 != null) {
                RequestBuilder.param$default($receiver, "DccAmount", str5, 12);
            }
            String str6 = dccInfo.currency;
            if (str6 != null) {
                RequestBuilder.param$default($receiver, "DccCurrency", str6, 12);
            }
            String str7 = dccInfo.rate;
            if (str7 != null) {
                RequestBuilder.param$default($receiver, "DccRate", str7, 12);
            }
        }
        // Klarna always sends uppCustomerDetails with storeDetails=yes. Other methods send it only
        // when a customer-details value is present.
        if (this.$alias.getType() == PaymentMethodType.KLARNA) {
            RequestBuilder.lazyParam$default($receiver, "uppCustomerDetails", so3.g(zz6.a("storeDetails", "yes")), null, new PaymentRequestBuilderKlarnaInfo(this.$parameters3DSecure), 12);
        } else {
            // When the holder's value is null, no uppCustomerDetails parameter is written for
            // non-Klarna methods.
            String value = (String) this.$uppCustomerDetails.a;
            if (value != null) {
                // Both branches pass the same storeDetails=yes map. Only the lazy provider
                // differs: here it is built from this value, and for Klarna it is built from the
                // 3D-Secure parameters.
                RequestBuilder.lazyParam$default($receiver, "uppCustomerDetails", so3.g(zz6.a("storeDetails", "yes")), null, new PaymentRequestBuilderAllphaInfo(value), 12);
            }
        }
        PaymentAmount amountAndCurrency = this.$amountAndCurrency;
        // Reference and order numbers come from the same PaymentAmount that supplied the amount
        // and currency, and are added after every other parameter.
        PaymentRequestSigner.addRefNumbers($receiver, amountAndCurrency.refNo, amountAndCurrency.ordNo);
        return Unit.INSTANCE;
    }
}
