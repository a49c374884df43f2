/*
 * A one-argument Transformer that, applied to an ElementBuilder, adds a request element built by a
 * TransactionBodyBuilder from the captured config and headers, then returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Map;

public final class RequestBuilderLambda extends LambdaBase implements Transformer {
    public final RequestConfig config;
    public final Map headers;

    public RequestBuilderLambda(RequestConfig config, Map headers) {
        super(1);
        this.config = config;
        this.headers = headers;
    }

    @Override
    public final Object invoke(Object object) {
        ElementBuilder element = (ElementBuilder) object;
        NullChecks.checkParameterNotNull(element, "$this$element");
        // Each call creates a new TransactionBodyBuilder, but all of them share the same config
        // and headers objects.
        ElementBuilder.addElement(element, "request", null, null, new TransactionBodyBuilder(this.config, this.headers), 14);
        return UnitValue.INSTANCE;
    }
}
