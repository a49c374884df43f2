/*
 * Builds the Google Pay request JSON from a GooglePayConfig and an Amount. buildCardPaymentMethod
 * turns the config's authentication methods, card networks, card-type flags and optional
 * billing-address settings into a single CARD entry. buildPaymentDataRequest adds a gateway
 * tokenization block to that entry. It then wraps the entry with API version 2.0, transaction
 * info, the merchant name and the optional email and shipping fields. The config is read on every
 * call and nothing is cached, so each call returns fresh JSONObjects.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.BillingAddressParameters;
import ch.datatrans.payment.paymentmethods.GooglePayConfig;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;
import ch.datatrans.payment.paymentmethods.ShippingAddressParameters;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayRequestBuilder {

    public final GooglePayConfig config;

    public GooglePayRequestBuilder(GooglePayConfig googlePayConfig) {
        Intrinsics.checkNotNullParameter(googlePayConfig, "config");
        this.config = googlePayConfig;
    }

    public final JSONObject buildCardPaymentMethod() throws JSONException {
        JSONObject cardMethod = new JSONObject();
        cardMethod.put("type", "CARD");
        JSONObject parameters = new JSONObject();
        // Auth methods are written as their enum constant names, in the config's iteration order.
        Iterable<GooglePayConfig.AuthenticationMethodType> authenticationMethods = this.config.getAuthenticationMethods$lib_release();
        ArrayList<String> authMethodNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(authenticationMethods, 10));
        Iterator<GooglePayConfig.AuthenticationMethodType> iterator = authenticationMethods.iterator();
        while (iterator.hasNext()) {
            authMethodNames.add(iterator.next().name());
        }
        // JSONObject.put returns the object it was called on, so withAuthMethods,
        // withCardNetworks, withAssurance, withCreditCards and cardParameters all refer to
        // parameters.
        JSONObject withAuthMethods = parameters.put("allowedAuthMethods", new JSONArray(authMethodNames));
        Iterable<PaymentMethodType> supportedNetworks = this.config.getSupportedNetworks$lib_release();
        ArrayList<String> networkNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(supportedNetworks, 10));
        Iterator<PaymentMethodType> iterator2 = supportedNetworks.iterator();
        while (iterator2.hasNext()) {
            PaymentMethodType paymentMethodType = iterator2.next();
            String networkName;
            // Only five networks map, for example MASTER_CARD to MASTERCARD and AMERICAN_EXPRESS
            // to AMEX. Any other PaymentMethodType aborts the whole build with
            // IllegalArgumentException, so no partial object is returned.
            switch (paymentMethodType) {
                case VISA:
                    networkName = "VISA";
                    break;
                case MASTER_CARD:
                    networkName = "MASTERCARD";
                    break;
                case AMERICAN_EXPRESS:
                    networkName = "AMEX";
                    break;
                case JCB:
                    networkName = "JCB";
                    break;
                case DISCOVER:
                    networkName = "DISCOVER";
                    break;
                default:
                    throw new IllegalArgumentException("The card network '" + paymentMethodType + "' is not supported by Google Pay.");
            }
            networkNames.add(networkName);
        }
        JSONObject withCardNetworks = withAuthMethods.put("allowedCardNetworks", new JSONArray(networkNames));
        JSONObject withAssurance = withCardNetworks.put("assuranceDetailsRequired", this.config.getCustomerInfoParameters$lib_release().getAreAssuranceDetailsRequired$lib_release());
        JSONObject withCreditCards = withAssurance.put("allowCreditCards", this.config.getAreCreditCardsAllowed$lib_release());
        JSONObject cardParameters = withCreditCards.put("allowPrepaidCards", this.config.getArePrepaidCardsAllowed$lib_release());
        // billingAddressRequired and billingAddressParameters are only added when billing is
        // required; otherwise both keys are absent rather than false.
        if (this.config.getCustomerInfoParameters$lib_release().isBillingAddressRequired$lib_release()) {
            cardParameters.put("billingAddressRequired", true);
            JSONObject billingJson = new JSONObject();
            BillingAddressParameters billingParameters = this.config.getCustomerInfoParameters$lib_release().getBillingAddressParameters$lib_release();
            if (billingParameters != null) {
                // The configured format is written as its enum constant name.
                billingJson.put("format", billingParameters.getFormat$lib_release().name());
                if (billingJson.put("phoneNumberRequired", billingParameters.isPhoneNumberRequired$lib_release()) == null) {
                    billingJson.put("format", BillingAddressParameters.Format.MIN);
                }
            } else {
                // With no billing parameters configured, the format falls back to the MIN
                // constant.
                billingJson.put("format", BillingAddressParameters.Format.MIN);
            }
            UnitValue unitValue = UnitValue.INSTANCE;
            cardParameters.put("billingAddressParameters", billingJson);
        }
        Intrinsics.checkNotNullExpressionValue(cardParameters, "jsonObject");
        cardMethod.put("parameters", cardParameters);
        return cardMethod;
    }

    public final JSONObject buildPaymentDataRequest(Amount amount) throws JSONException {
        Intrinsics.checkNotNullParameter(amount, "payment");
        // The API version is fixed at 2.0 regardless of config.
        JSONObject request = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
        Intrinsics.checkNotNullExpressionValue(request, "JSONObject()\n\t\t\t.put(\"ap\u2026put(\"apiVersionMinor\", 0)");
        JSONArray allowedMethods = new JSONArray();
        String merchantId = amount.merchantId;
        JSONObject cardMethod = buildCardPaymentMethod();
        JSONObject tokenization = new JSONObject();
        tokenization.put("type", "PAYMENT_GATEWAY");
        // Names the gateway and passes the amount's merchantId as gatewayMerchantId; this block is
        // attached to the card method before that method goes into the array.
        tokenization.put("parameters", new JSONObject().put("gateway", "datatrans").put("gatewayMerchantId", merchantId));
        cardMethod.put("tokenizationSpecification", tokenization);
        // allowedPaymentMethods always holds exactly one entry, the card method.
        request.put("allowedPaymentMethods", allowedMethods.put(cardMethod));
        JSONObject transactionInfo = new JSONObject();
        // movePointLeft(2) divides by 100, so 12345 becomes "123.45" and 5 becomes "0.05";
        // toPlainString keeps exponent notation out of the string.
        transactionInfo.put("totalPrice", BigDecimal.valueOf(amount.value).movePointLeft(2).toPlainString());
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("currencyCode", amount.currencyCode);
        String customLabel = this.config.getCustomLabel$lib_release();
        // totalPriceLabel is only written when a custom label is set.
        if (customLabel != null) {
            transactionInfo.put("totalPriceLabel", customLabel);
        }
        request.put("transactionInfo", transactionInfo);
        JSONObject merchantInfo = new JSONObject().put("merchantName", this.config.getMerchantName$lib_release());
        Intrinsics.checkNotNullExpressionValue(merchantInfo, "JSONObject().put(\"mercha\u2026me\", config.merchantName)");
        request.put("merchantInfo", merchantInfo);
        // Both customer-info flags are written only when true, so the request never carries them
        // as false.
        if (this.config.getCustomerInfoParameters$lib_release().isEmailRequired$lib_release()) {
            request.put("emailRequired", this.config.getCustomerInfoParameters$lib_release().isEmailRequired$lib_release());
        }
        if (this.config.getCustomerInfoParameters$lib_release().isShippingAddressRequired$lib_release()) {
            request.put("shippingAddressRequired", this.config.getCustomerInfoParameters$lib_release().isShippingAddressRequired$lib_release());
            ShippingAddressParameters shippingParameters = this.config.getCustomerInfoParameters$lib_release().getShippingAddressParameters$lib_release();
            // Shipping can be required without parameters, in which case shippingAddressParameters
            // is left out.
            if (shippingParameters != null) {
                JSONObject shippingJson = new JSONObject();
                shippingJson.put("allowedCountryCodes", new JSONArray(shippingParameters.getAllowedCountryCodes$lib_release()));
                shippingJson.put("phoneNumberRequired", shippingParameters.isPhoneNumberRequired$lib_release());
                UnitValue unitValue = UnitValue.INSTANCE;
                request.put("shippingAddressParameters", shippingJson);
            }
        }
        return request;
    }
}
