/*
 * Requests a card alias from the payment backend and turns the XML reply into an AliasResult or an
 * exception. invoke builds the gateway URL from the client's urlBuilder and signs the card,
 * merchant id, client properties and extra parameters with PaymentRequestSigner. It then sends the
 * signed body as text/xml through DatatransClient.executeRequest. The reply is read tag by tag
 * with XmlParser, and the errorCode, errorMessage and errorDetail tags decide between success and
 * failure.
 */
package unnamed;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.paymentmethods.Card;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AliasCardRequest extends LambdaBase implements ZeroArgFunction {


    public final DatatransClient client;
    public final String merchantId;
    public final Card card;

    /**
     * Extra request parameters handed to the signer along with the card; the constructor receives
     * them as a LinkedHashMap.
     */
    public final Map additionalParams;


    public AliasCardRequest(DatatransClient client, String merchantId, Card card, LinkedHashMap linkedHashMap) {
        super(0);
        this.client = client;
        this.merchantId = merchantId;
        this.card = card;
        this.additionalParams = linkedHashMap;
    }

    @Override
    public final Object invoke() {
        try {
            URL url = this.client.urlBuilder.buildUrl("XML_AliasGateway.jsp");
            final Map properties = this.client.properties;
            final String signedRequest = PaymentRequestSigner.buildSignedRequest(this.card, this.merchantId,
                    properties, this.additionalParams);

            String xmlData = DatatransClient.executeRequest(this.client, url, signedRequest, "text/xml");
            Intrinsics.g(xmlData, "xmlData");
            try {
                String errorCode = XmlParser.getTagValue(xmlData, "errorCode", true);
                String acqErrorCode = XmlParser.getTagValue(xmlData, "acqErrorCode", true);
                String errorMessage = XmlParser.getTagValue(xmlData, "errorMessage", true);
                String errorDetail = XmlParser.getTagValue(xmlData, "errorDetail", true);
                // The transaction id is read before the branch so that a BackendException can
                // carry it as well.
                String errorTransactionId = XmlParser.getTagValue(xmlData, "uppTransactionId", true);

                // Success needs all three error tags to be absent; an acqErrorCode on its own does
                // not count as an error.
                if (errorCode == null && errorMessage == null && errorDetail == null) {
                    final String ccAlias = XmlParser.getTagValue(xmlData, "aliasCC", false);
                    final String maskedCC = XmlParser.getTagValue(xmlData, "maskedCC", false);
                    final String transactionId = XmlParser.getTagValue(xmlData, "uppTransactionId", true);

                    Intrinsics.d(ccAlias);
                    Intrinsics.d(maskedCC);
                    return new AliasResult(
                            ccAlias, maskedCC, transactionId
                    );
                }

                // A missing code becomes -1, as with a reply that has only errorMessage. A
                // non-numeric code such as abc throws NumberFormatException, which the last catch
                // turns into a ResponseParseException.
                final int parsedErrorCode = errorCode != null ? Integer.parseInt(errorCode) : -1;

                Map errorDetails = new LinkedHashMap();
                if (acqErrorCode != null) {
                    errorDetails.put("acqErrorCode", acqErrorCode);
                }
                throw new BackendException(errorMessage, errorDetail, parsedErrorCode, errorTransactionId, errorDetails);
            } catch (BackendException backendException) {
                throw backendException;
            } catch (ResponseParseException parseException) {
                throw parseException;
            } catch (Exception e) {
                throw new ResponseParseException("The card alias response cannot be parsed.", e);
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
