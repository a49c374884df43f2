/*
 * Single-argument callback that fills a RequestParameters with a transaction's fields in a fixed
 * order: uppTransactionId, the extra params, merchant params, reqtype, an optional
 * acqAuthorizationCode, then the reference numbers, using RequestParameters and
 * PaymentRequestSigner helpers.
 */
package unnamed;

import java.util.Map;

public final class TransactionBodyBuilder extends FunctionBase implements SingleArgFunction {
    public final RequestConfig transaction;
    public final Map extraParams;

    public TransactionBodyBuilder(RequestConfig transaction, Map extraParams) {
        super(1);
        this.transaction = transaction;
        this.extraParams = extraParams;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestParameters requestParameters = (RequestParameters) obj;
        NullChecks.checkParameter(requestParameters, "$this$element");
        String uppTransactionId = transaction.transactionId;
        // The transaction id is checked for null before it is written as the first field.
        NullChecks.checkNotNull(uppTransactionId);
        RequestParameters.addText(requestParameters, "uppTransactionId", uppTransactionId, 12);
        PaymentRequestSigner.addParameters(requestParameters, extraParams);

        PaymentRequestSigner.addMerchantParameters(requestParameters, transaction.merchantParameters);
        RequestParameters.addText(requestParameters, "reqtype", transaction.requestType.value, 12);

        String authorizationCode = transaction.authorizationCode;
        // acqAuthorizationCode is written only when the transaction carries an authorization code;
        // otherwise the element is left out.
        if (authorizationCode != null) {
            RequestParameters.addText(requestParameters, "acqAuthorizationCode", authorizationCode, 12);
        }

        RequestConfig request = transaction;
        PaymentRequestSigner.addRefNumbers(requestParameters, request.refNumber, request.secondaryRefNumber);
        return UnitValue.INSTANCE;
    }
}
