/*
 * Sends a prepared XML request to one of two directory endpoints and turns the XML reply into a
 * TransactionIdentifier or an exception. isRegistration picks the endpoint name passed to the
 * client's urlBuilder, and the body is sent unchanged as text/xml. The reply's errorCode,
 * errorMessage and errorDetail tags decide between success and a BackendException. Any other
 * failure while reading the reply becomes a ResponseParseException.
 */
package unnamed;

import ch.datatrans.payment.exception.BackendException;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ThreeDsStatusInvoker extends LambdaBase implements ZeroArgFunction {

    public final DatatransClient client;
    public final boolean isRegistration;
    public final String requestXml;

    public ThreeDsStatusInvoker(DatatransClient client, boolean isRegistration, String requestXml) {
        super(0);
        this.client = client;
        this.isRegistration = isRegistration;
        this.requestXml = requestXml;
    }

    @Override
    public final Object invoke() {
        try {
            URL url = this.client.urlBuilder.buildUrl(this.isRegistration ? "XML_3DdirectoryRegistrations" : "XML_3DdirectoryAcs.jsp");
            String xmlData = DatatransClient.executeRequest(this.client, url, this.requestXml, "text/xml");
            Intrinsics.g(xmlData, "xmlData");
            try {
                String errorCode = XmlParser.getTagValue(xmlData, "errorCode", true);
                String acqErrorCode = XmlParser.getTagValue(xmlData, "acqErrorCode", true);
                String errorMessage = XmlParser.getTagValue(xmlData, "errorMessage", true);
                String errorDetail = XmlParser.getTagValue(xmlData, "errorDetail", true);
                String errorTransactionId = XmlParser.getTagValue(xmlData, "uppTransactionId", true);

                // Success requires all three error tags to be absent; acqErrorCode is only
                // attached as extra detail on failure.
                if (errorCode == null && errorMessage == null && errorDetail == null) {

                    // Enrolled is true only for an exact Y; a missing tag or any other value, such
                    // as N, gives false.
                    boolean enrolled = Intrinsics.b("Y", XmlParser.getTagValue(xmlData, "enrolled", false));

                    String transactionId = XmlParser.getTagValue(xmlData, "uppTransactionId", false);
                    Intrinsics.d(transactionId);
                    return new TransactionIdentifier(transactionId, enrolled);

                }
                // A missing code maps to -1; a non-numeric code fails here and surfaces as a
                // ResponseParseException.
                int parseInt = errorCode != null ? Integer.parseInt(errorCode) : -1;

                Map linkedHashMap = new LinkedHashMap();
                if (acqErrorCode != null) {
                    linkedHashMap.put("acqErrorCode", acqErrorCode);
                }
                throw new BackendException(errorMessage, errorDetail, parseInt, errorTransactionId, linkedHashMap);
            } catch (BackendException backendException) {
                throw backendException;
            } catch (ResponseParseException responseParsingException) {
                throw responseParsingException;
            } catch (Exception e) {
                throw new ResponseParseException("The status response cannot be parsed.", e);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
