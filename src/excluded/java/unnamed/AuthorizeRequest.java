/*
 * Sends an authorization request as XML to the payment backend and turns the XML reply into either
 * an AuthorizeResponse or an exception. The constructor captures the client, amount, payment
 * method, owner and extra data. invoke builds the URL for XML_authorize.jsp and serializes an
 * AuthorizeXmlRequest together with the client's meta information. It posts that as text/xml and
 * parses the reply. Whatever is thrown leaves invoke as the same object through sneakyThrow,
 * because the zero-argument function signature declares no checked exceptions.
 */
package unnamed;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthorizeRequest extends Lambda implements ZeroArgFunction {
    public final DatatransClient connector;
    public final Object extraData;
    public final PaymentOwner options;
    public final Amount payment;
    public final PaymentMethodType paymentMethod;

    public AuthorizeRequest(DatatransClient connector, Amount payment, PaymentMethodType paymentMethod, PaymentOwner options, Object extraData) {
        // Arity 0 given to the Lambda base matches the zero-argument invoke.
        super(0);
        this.connector = connector;
        this.payment = payment;
        this.paymentMethod = paymentMethod;
        this.options = options;
        this.extraData = extraData;
    }

    @Override
    public final Object invoke() {
        try {
            URL url = connector.urls.buildUrl("XML_authorize.jsp");
            Map<String, String> map = connector.metaInformation;
            Amount payment = this.payment;
            PaymentMethodType paymentMethod = this.paymentMethod;
            PaymentOwner options = this.options;
            Object extraData = this.extraData;
            Intrinsics.checkNotNullParameter(map, "metaInformation");
            Intrinsics.checkNotNullParameter(payment, "payment");
            Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
            Intrinsics.checkNotNullParameter(options, "options");
            String postData = PaymentRequestSender.buildRequest(new AuthorizeXmlRequest(options, payment, paymentMethod, extraData, map));
            DatatransClient datatransClient = connector;
            String data = DatatransClient.sendRequest(datatransClient, url, postData, "text/xml");
            Intrinsics.checkNotNullParameter(data, "xmlData");
            try {
                // The first pass reads only the error fields, including uppTransactionId, so that
                // a BackendException can carry the transaction id.
                String errorCode = XmlParser.getElementValue(data, "errorCode", true);
                String acqErrorCode = XmlParser.getElementValue(data, "acqErrorCode", true);
                String errorMessage = XmlParser.getElementValue(data, "errorMessage", true);
                String errorDetail = XmlParser.getElementValue(data, "errorDetail", true);
                String errorTransactionId = XmlParser.getElementValue(data, "uppTransactionId", true);
                // Any one of code, message or detail marks the reply as an error; an acqErrorCode
                // on its own does not. For example, an errorMessage with no errorCode gives code
                // -1. A non-numeric errorCode makes parseInt throw, and the generic catch below
                // reports that as ResponseParseException.
                if (errorCode != null || errorMessage != null || errorDetail != null) {
                    int code = errorCode != null ? Integer.parseInt(errorCode) : -1;
                    // This extra-details map keeps insertion order and holds acqErrorCode only
                    // when the reply had one.
                    Map linkedHashMap = new LinkedHashMap();
                    if (acqErrorCode != null) {
                        linkedHashMap.put("acqErrorCode", acqErrorCode);
                    }
                    throw new BackendException(errorMessage, errorDetail, code, errorTransactionId, linkedHashMap);
                }
                // On the success path, uppTransactionId and redirectUrl are each read and guarded
                // by checkNotNull before the response is built.
                String transactionId = XmlParser.getElementValue(data, "uppTransactionId", false);
                Intrinsics.checkNotNull(transactionId);
                String redirectUrl = XmlParser.getElementValue(data, "redirectUrl", false);
                Intrinsics.checkNotNull(redirectUrl);
                return new AuthorizeResponse(transactionId, redirectUrl);
            } catch (BackendException e) {
                throw e;
            } catch (ResponseParseException parseException) {
                throw parseException;
            } catch (Exception exception) {
                throw new ResponseParseException("The status response cannot be parsed.", exception);
            }
        } catch (Throwable throwable) {
            // Rethrows anything that escaped, including failures from building or sending the
            // request, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // declared RuntimeException return value is never produced; it only lets callers write
        // throw.
        throw (T) thrown;
    }
}
