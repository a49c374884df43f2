/*
 * Sends a DCC request for one merchant, payment method, amount and currency to the XML_DccService
 * endpoint and turns the XML reply into a DccResponse. PaymentRequestSender serializes the
 * request, and the client posts it as text/xml. A reply that carries an error code, message or
 * detail becomes a BackendException. Any other failure to read the reply becomes a
 * ResponseParseException. Every throwable leaves invoke unchecked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DccRequestTask extends Lambda implements Function0 {
    public final String merchantId;
    public final String amount;
    public final String currency;
    public final PaymentMethodType paymentMethodType;
    public final DatatransClient client;

    public DccRequestTask(DatatransClient datatransClient, String merchantId, PaymentMethodType paymentMethodType, String amount, String currency) {
        super(0);
        this.client = datatransClient;
        this.merchantId = merchantId;
        this.paymentMethodType = paymentMethodType;
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public final Object invoke() {
        try {
            URL url = this.client.endpoints.getUrl("XML_DccService");
            String merchantId = this.merchantId;
            String identifier = this.paymentMethodType.getIdentifier();
            String amount = this.amount;
            String currency = this.currency;
            Intrinsics.g(merchantId, "merchantId");
            Intrinsics.g(identifier, "paymentMethodType");
            String request = PaymentRequestSender.serialize(new DccRequest(merchantId, identifier, amount, currency));
            String response = this.client.postRequest(url, request, "text/xml", 15000, 15000);
            Intrinsics.g(response, "xmlData");
            try {
                String errorCode = XmlValueReader.readValue(response, "errorCode", true);
                String acqErrorCode = XmlValueReader.readValue(response, "acqErrorCode", true);
                String errorMessage = XmlValueReader.readValue(response, "errorMessage", true);
                String errorDetail = XmlValueReader.readValue(response, "errorDetail", true);
                String errorTransactionId = XmlValueReader.readValue(response, "uppTransactionId", true);
                // Success needs errorCode, errorMessage and errorDetail all to be absent. An
                // acqErrorCode on its own does not mark an error; it is only reported inside a
                // BackendException.
                if (errorCode == null && errorMessage == null && errorDetail == null) {
                    // uppTransactionId is read again here with false as the last argument, unlike
                    // every other field, and then goes through Intrinsics.d.
                    String transactionId = XmlValueReader.readValue(response, "uppTransactionId", false);
                    String dccCurrency = XmlValueReader.readValue(response, "dccCurrency", true);
                    String dccAmount = XmlValueReader.readValue(response, "dccAmount", true);
                    String dccRate = XmlValueReader.readValue(response, "dccRate", true);
                    String dccMarkupPercentage = XmlValueReader.readValue(response, "dccMarkupPercentage", true);
                    Intrinsics.d(transactionId);
                    String amountDigits;
                    Long amountValue;
                    // the amount is sent as a decimal string and kept without its separator
                    if (dccAmount != null && (amountDigits = StringsKt.M(dccAmount, ".", "", false, 4, null)) != null) {
                        amountValue = Long.parseLong(amountDigits);
                    } else {
                        amountValue = null;
                    }
                    return new DccResponse(transactionId, dccCurrency, amountValue, dccRate, dccMarkupPercentage);
                }
                // A missing errorCode becomes -1. A non-numeric errorCode makes parseInt throw,
                // and the generic catch below wraps that in a ResponseParseException.
                int code = errorCode != null ? Integer.parseInt(errorCode) : -1;
                Map<String, String> details = new LinkedHashMap<>();
                if (acqErrorCode != null) {
                    details.put("acqErrorCode", acqErrorCode);
                }
                throw new BackendException(errorMessage, errorDetail, code, errorTransactionId, details);
            } catch (BackendException backendException) {
                throw backendException;
            } catch (ResponseParseException parseException) {
                throw parseException;
            } catch (Exception exception) {
                throw new ResponseParseException("The card alias response cannot be parsed.", exception);
            }
        } catch (Throwable throwable) {
            // Anything thrown, including failures of the request itself, leaves through
            // sneakyThrow. That call never returns, so invoke needs no checked exception
            // declaration.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable object is thrown
        // unchanged and no ClassCastException can occur.
        throw (T) thrown;
    }
}
