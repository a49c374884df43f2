/*
 * Performs one authorization call when invoked: it builds a PaymentRequest from the stored payment
 * settings, method, owner options and the client's meta information, posts its serialized form as
 * text/xml to the client's XML_authorize.jsp endpoint, and turns the XML reply into an
 * AuthorizeResponse. The four fields are fixed at construction and read on each invoke. Error
 * fields in the reply become a BackendException, unreadable replies become a
 * ResponseParseException, and every throwable leaves invoke through sneakyThrow.
 */
package unnamed;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class XmlAuthorizeTask extends Lambda implements Function0<Object> {
    public final DatatransClient client;
    public final PaymentMethodType paymentMethod;
    public final RateSettings paymentRequest;
    public final PaymentOwner notificationPaymentOption;

    public XmlAuthorizeTask(DatatransClient backend, RateSettings payment, PaymentMethodType paymentMethod, PaymentOwner notificationPaymentOption) {
        super(0);
        this.client = backend;
        this.paymentRequest = payment;
        this.paymentMethod = paymentMethod;
        this.notificationPaymentOption = notificationPaymentOption;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            URL url2 = this.client.endpoints.resolve("XML_authorize.jsp");
            Map<String, String> map = this.client.metaInformation;
            RateSettings rateSettings = this.paymentRequest;
            PaymentMethodType paymentMethodType = this.paymentMethod;
            PaymentOwner paymentOwner = this.notificationPaymentOption;
            Intrinsics.checkNotNullParameter(map, "metaInformation");
            Intrinsics.checkNotNullParameter(rateSettings, "payment");
            Intrinsics.checkNotNullParameter(paymentMethodType, "paymentMethod");
            Intrinsics.checkNotNullParameter(paymentOwner, "options");
            String requestBody = PaymentRequestSender.send(new PaymentRequest(paymentOwner, rateSettings, paymentMethodType, null, map));
            String readResponse = DatatransClient.postRequest(this.client, url2, requestBody, "text/xml");
            PaymentMethodType paymentMethodType2 = this.paymentMethod;
            Intrinsics.checkNotNullParameter(readResponse, "xmlData");
            Intrinsics.checkNotNullParameter(paymentMethodType2, "paymentMethod");
            try {
                String value = XmlParser.getValue(readResponse, "errorCode", true);
                String value2 = XmlParser.getValue(readResponse, "acqErrorCode", true);
                String value3 = XmlParser.getValue(readResponse, "errorMessage", true);
                String value4 = XmlParser.getValue(readResponse, "errorDetail", true);
                String value5 = XmlParser.getValue(readResponse, "uppTransactionId", true);
                // The reply counts as success only when errorCode, errorMessage and errorDetail
                // are all absent; an acqErrorCode alone does not make it a failure.
                if (value == null && value3 == null && value4 == null) {
                    String value6 = XmlParser.getValue(readResponse, "uppTransactionId", false);
                    // If uppTransactionId or token is missing, checkNotNull throws
                    // NullPointerException, which the generic catch below wraps in a
                    // ResponseParseException.
                    Intrinsics.checkNotNull(value6);
                    String value7 = XmlParser.getValue(readResponse, "token", false);
                    Intrinsics.checkNotNull(value7);
                    // paymentMethodCategories is read only for KLARNA; every other method gets
                    // null.
                    return new AuthorizeResponse(value6, value7, paymentMethodType2 == PaymentMethodType.KLARNA ? XmlParser.getValue(readResponse, "paymentMethodCategories", true) : null);
                }
                // A missing errorCode becomes -1, as for a reply with only errorMessage; a
                // non-numeric code makes parseInt throw, which ends as a ResponseParseException.
                int parseInt = value != null ? Integer.parseInt(value) : -1;
                // Holds acqErrorCode only when the reply has one, and is passed to the exception
                // as extra data.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                if (value2 != null) {
                    linkedHashMap.put("acqErrorCode", value2);
                }
                throw new BackendException(value3, value4, parseInt, value5, linkedHashMap);
            } catch (BackendException | ResponseParseException e) {
                throw e;
            } catch (Exception e2) {
                throw new ResponseParseException("The status response cannot be parsed.", e2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
