/*
 * Performs one authorization call. It posts the XML body to the endpoint through the client, then
 * reads tags from the XML response. If the response has error tags, it throws a BackendException
 * with the code, message, detail, transaction id and any acquirer error code. Otherwise it returns
 * an AuthorizationSuccess built from the alias, the transaction id and the merged request and
 * response child values. Any other parse failure is wrapped in ResponseParseException, and checked
 * throwables escape unchanged through sneakyThrow.
 */
package unnamed;

import ch.datatrans.payment.exception.BackendException;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the authorization request and parses the XML response.
 */
public final class AuthorizationTask extends LambdaBase implements ZeroArgFunction {

    public final String requestBody;
    public final URL endpoint;
    public final DatatransClient client;

    /**
     * Performs the request and creates the authorization result.
     */
    @Override
    public final Object invoke() {
        try {
            String xml = DatatransClient.sendRequest(this.client, this.endpoint, this.requestBody, "text/xml");
            NullChecks.checkNotNullValue(xml, "xmlData");
            try {
                String errorCode = XmlParser.getTagValue(xml, "errorCode", true);
                String acqErrorCode = XmlParser.getTagValue(xml, "acqErrorCode", true);
                String errorMessage = XmlParser.getTagValue(xml, "errorMessage", true);
                String errorDetail = XmlParser.getTagValue(xml, "errorDetail", true);
                String uppTrxId = XmlParser.getTagValue(xml, "uppTransactionId", true);

                // Any one of these three tags marks the response as failed, even when the
                // errorCode tag itself is absent.
                if (errorCode != null || errorMessage != null || errorDetail != null) {
                    int code;
                    if (errorCode != null) {
                        // A non-numeric errorCode throws NumberFormatException, which the generic
                        // catch below turns into ResponseParseException.
                        code = Integer.parseInt(errorCode);
                    } else {
                        // Without an errorCode tag the code falls back to -1; for example, a
                        // response carrying only errorMessage yields code -1.
                        code = -1;
                    }

                    Map<String, String> addArray = new LinkedHashMap<String, String>();
                    if (acqErrorCode != null) {
                        addArray.put("acqErrorCode", acqErrorCode);
                    }

                    throw new BackendException(errorMessage, errorDetail, code, uppTrxId, addArray);
                }
                String responseCode = XmlParser.getTagValue(xml, "responseCode", false);
                NullChecks.checkNotNull(responseCode);
                Integer.parseInt(responseCode);
                String aliasCc = XmlParser.getTagValue(xml, "aliasCC", true);
                XmlParser.getTagValue(xml, "maskedCC", true);
                String trxId = XmlParser.getTagValue(xml, "uppTransactionId", true);
                Map requestData = XmlParser.getChildValues("request", xml);
                Map addArray = LocaleFormatters.toMutableMap(XmlParser.getChildValues("response", xml));
                // Request values are added after response values, so a key present in both ends up
                // with the request value.
                addArray.putAll(requestData);

                return new AuthorizationSuccess(aliasCc, trxId, addArray);
            } catch (BackendException e) {
                // Rethrown as it is, so only exceptions other than backend and parse errors reach
                // the generic wrapping catch below.
                throw e;
            } catch (ResponseParseException e) {
                throw e;
            } catch (Exception e) {
                throw new ResponseParseException("The authorization response cannot be parsed.", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public AuthorizationTask(DatatransClient client, URL endpoint, String requestBody) {
        super(0);

        this.client = client;
        this.endpoint = endpoint;
        this.requestBody = requestBody;
    }

}
