/*
 * A one-argument lambda that adds a request entry, built from three captured strings, to a
 * RequestParameters receiver.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequestElementBuilder extends Lambda implements Function1 {
    public final String tag;
    public final String label;
    public final String detail;

    public RequestElementBuilder(String tag, String label, String detail) {
        super(1);
        this.tag = tag;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestParameters requestParameters = (RequestParameters) obj;
        Intrinsics.checkNotNullParameter(requestParameters, "$this$element");
        // Each call creates a new RequestBodyBuilder from tag, label and detail, in that order,
        // and adds it under the name request; the lambda then returns Unit.
        RequestParameters.addRequest$default(requestParameters, "request", null, null, new RequestBodyBuilder(tag, label, detail), 14);
        return Unit.INSTANCE;
    }
}
