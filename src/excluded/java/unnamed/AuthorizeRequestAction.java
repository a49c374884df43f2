/*
 * Sends one XML authorization request to the gateway and turns the XML reply into an
 * AuthorizeResult or an exception. The constructor captures the gateway, amount, payment method,
 * owner and reference. invoke builds the XML_authorize.jsp URL, serializes an AuthorizeRequest
 * that also carries the gateway's metaInformation map, and posts it as text/xml. A reply with an
 * error code, message or detail becomes a BackendException, and other reading failures become a
 * ResponseParseException. Every throwable is rethrown unchecked through sneakyThrow.
 */
package unnamed;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthorizeRequestAction extends LambdaBase implements ZeroArgFunction {
    public final DatatransClient gateway;

    public final Amount payment;

    public final PaymentMethodType paymentMethod;

    public final PaymentOwner options;

    public final String reference;

    public AuthorizeRequestAction(DatatransClient datatransClient, Amount amount, PaymentMethodType paymentMethodType, PaymentOwner paymentOwner, String str) {
        super(0);
        this.gateway = datatransClient;
        this.payment = amount;
        this.paymentMethod = paymentMethodType;
        this.options = paymentOwner;
        this.reference = str;
    }

    @Override
    public final Object invoke() {
        try {
            URL url = this.gateway.endpointProvider.buildUrl("XML_authorize.jsp");
            Map map = this.gateway.metaInformation;
            Amount amount = this.payment;
            PaymentMethodType paymentMethodType = this.paymentMethod;
            PaymentOwner paymentOwner = this.options;
            // The reply body comes back as a String, and every readTag call below searches that
            // String.
            String response = DatatransClient.post(this.gateway, url,
                    PaymentRequestSender.serialize(new AuthorizeRequest(paymentOwner, amount, paymentMethodType, this.reference, map)),
                    "text/xml");
            try {
                String errorCode = XmlResponseReader.readTag(response, "errorCode", true);
                String acquirerErrorCode = XmlResponseReader.readTag(response, "acqErrorCode", true);
                String errorMessage = XmlResponseReader.readTag(response, "errorMessage", true);
                String errorDetail = XmlResponseReader.readTag(response, "errorDetail", true);
                String failedTransactionId = XmlResponseReader.readTag(response, "uppTransactionId", true);
                // Only these three tags decide success, so a reply carrying just an acqErrorCode
                // still yields a result.
                if (errorCode == null && errorMessage == null && errorDetail == null) {
                    // Boolean.parseBoolean gives false for null or for any text other than true in
                    // any letter case, so a missing tag means no confirmation.
                    boolean requires2FAConfirmation = Boolean.parseBoolean(XmlResponseReader.readTag(response, "requires2FAConfirmation", true));
                    String transactionId = XmlResponseReader.readTag(response, "uppTransactionId", false);
                    return new AuthorizeResult(transactionId, requires2FAConfirmation);
                }
                // A missing errorCode becomes -1, and "42" becomes 42. A non-numeric code throws
                // NumberFormatException, which the generic catch wraps as a parse failure.
                int code = errorCode != null ? Integer.parseInt(errorCode) : -1;
                Map<String, String> details = new LinkedHashMap<>();
                if (acquirerErrorCode != null) {
                    details.put("acqErrorCode", acquirerErrorCode);
                }
                throw new BackendException(errorMessage, errorDetail, code, failedTransactionId, details);
            } catch (BackendException e) {
                throw e;
            } catch (ResponseParseException e) {
                throw e;
            } catch (Exception e) {
                throw new ResponseParseException("The status response cannot be parsed.", e);
            }
        } catch (Throwable throwable) {
            // Errors from building the URL or from posting also arrive here. The throw keyword
            // only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it cannot fail, and the original throwable
        // propagates as is.
        throw (T) thrown;
    }
}
