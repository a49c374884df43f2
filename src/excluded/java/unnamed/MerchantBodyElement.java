/*
 * Single-argument builder callback that, applied to a RequestParameters, adds one "body" element
 * whose attribute map holds merchantId and whose content comes from a RequestElementBuilder built
 * from the customer, session and body values. It returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Map;

public final class MerchantBodyElement extends FunctionBase implements SingleArgFunction {
    public final String merchantId;
    public final String customerId;
    public final String sessionId;
    public final String bodyValue;

    public MerchantBodyElement(String merchantId, String customerId, String sessionId, String bodyValue) {
        super(1);
        this.merchantId = merchantId;
        this.customerId = customerId;
        this.sessionId = sessionId;
        this.bodyValue = bodyValue;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a RequestParameters; any other type fails this cast with
        // ClassCastException.
        RequestParameters requestParameters = (RequestParameters) obj;
        NullChecks.checkParameter(requestParameters, "$this$element");
        Map merchant = CollectionsKt2.mapOf(PairsKt.pairOf("merchantId", merchantId));
        RequestElementBuilder requestElementBuilder = new RequestElementBuilder(customerId, sessionId, bodyValue);
        RequestParameters.addElement(requestParameters, "body", merchant, null, requestElementBuilder, 12);
        return UnitValue.INSTANCE;
    }

}
