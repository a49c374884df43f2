/*
 * Sends a wallet transaction for a stored wallet token and turns the XML reply into
 * TransactionDetails, or throws a BackendException. invoke builds the request XML with
 * WalletServiceXmlBuilder from the payment, method, token and the client's meta information. It
 * posts that XML as text/xml to the wallet service URL given by the client's urlProvider, then
 * reads fields with XmlParser. Any error field in the reply means failure; otherwise the
 * transaction id, the tokenization flag and an optional expiry are read. Other parse failures
 * become ResponseParseException, and every throwable leaves invoke without a throws clause.
 */
package unnamed;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.paymentmethods.CardExpiryDate;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WalletTransactionTask extends LambdaBase implements ZeroArgFunction {
    public final DatatransClient client;
    public final String walletToken;
    public final Amount payment;
    public final PaymentMethodType paymentMethod;

    public WalletTransactionTask(DatatransClient client, String walletToken, Amount payment, PaymentMethodType paymentMethod) {
        super(0);
        this.client = client;
        this.walletToken = walletToken;
        this.payment = payment;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final Object invoke() {
        try {
            URL url = this.client.urlProvider.getUrl("XML_WalletTransactionService.jsp");
            String requestXml = PaymentRequestSender.toXml(new WalletServiceXmlBuilder(this.payment, this.paymentMethod, this.walletToken, this.client.metaInformation));
            String responseXml = DatatransClient.sendRequest(this.client, url, requestXml, "text/xml");
            Intrinsics.g(responseXml, "xmlData");

            try {
                // Stays -1 when the reply carries an errorMessage or errorDetail but no errorCode.
                int errorCode = -1;
                String errorCodeText = XmlParser.getValue(responseXml, "errorCode", true);
                String acqErrorCode = XmlParser.getValue(responseXml, "acqErrorCode", true);
                String errorMessage = XmlParser.getValue(responseXml, "errorMessage", true);
                String errorDetail = XmlParser.getValue(responseXml, "errorDetail", true);
                String errorTransactionId = XmlParser.getValue(responseXml, "uppTransactionId", true);
                // Success needs errorCode, errorMessage and errorDetail all absent, so an
                // acqErrorCode on its own does not mark a failure.
                if (errorCodeText == null && errorMessage == null && errorDetail == null) {
                    String transactionId = XmlParser.getValue(responseXml, "uppTransactionId", false);
                    boolean isTokenized = Boolean.parseBoolean(XmlParser.getValue(responseXml, "isTokenized", true));
                    String expMonthText = XmlParser.getValue(responseXml, "expm", true);
                    // A non-numeric expm throws NumberFormatException, and the generic catch below
                    // turns it into ResponseParseException.
                    Integer expMonth = expMonthText != null ? Integer.parseInt(expMonthText) : null;
                    String expYearText = XmlParser.getValue(responseXml, "expy", true);
                    Integer expYear = expYearText != null ? Integer.parseInt(expYearText) : null;
                    // Both parts must be present to keep an expiry: with expm 3 and no expy, the
                    // expiry is null.
                    CardExpiryDate cardExpiryDate = expMonth != null && expYear != null ? new CardExpiryDate(expMonth, expYear) : null;
                    Intrinsics.d(transactionId);
                    return new TransactionDetails(transactionId, isTokenized, cardExpiryDate);
                } else {
                    if (errorCodeText != null) {
                        errorCode = Integer.parseInt(errorCodeText);
                    }

                    // Stays empty unless acqErrorCode was present, and LinkedHashMap keeps
                    // insertion order.
                    Map<String, String> additionalInformation = new LinkedHashMap<>();
                    if (acqErrorCode != null) {
                        additionalInformation.put("acqErrorCode", acqErrorCode);
                    }

                    // Thrown inside the inner try, it is caught by the first catch below and
                    // rethrown unchanged instead of being wrapped.
                    throw new BackendException(errorMessage, errorDetail, errorCode, errorTransactionId, additionalInformation);
                }
            } catch (BackendException e) {
                throw e;
            } catch (ResponseParseException e) {
                throw e;
            } catch (Exception e) {
                // Wraps anything else raised while parsing, for example a NumberFormatException
                // from errorCode, expm or expy.
                throw new ResponseParseException("The wallet service response cannot be parsed.", (Throwable) e);
            }
        } catch (Throwable thrown) {
            // Failures in URL lookup, request building or sending also land here, and the original
            // throwable is rethrown with its own type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through as is, and the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
