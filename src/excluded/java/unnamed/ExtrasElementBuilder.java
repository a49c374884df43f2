/*
 * A one-argument function that copies optional parameter sets from the held payment settings into
 * the request parameters it is given, then returns the unit value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ExtrasElementBuilder extends Lambda implements Function1 {
    public final PaymentSettings settings;

    public ExtrasElementBuilder(PaymentSettings paymentSettings) {
        super(1);
        settings = paymentSettings;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes the cast and is then rejected by the null check.
        RequestParameters requestParameters = (RequestParameters) obj;
        Intrinsics.checkNotNullParameter(requestParameters, "$this$element");
        // Each source is skipped when null; present ones are added in a fixed order: extra
        // options, then additional options, then payment info data.
        ExtraOptions extraOptions = settings.extraOptions;
        if (extraOptions != null) {
            PaymentRequestSigner.addParameters(requestParameters, extraOptions.getParameters());
        }
        AdditionalOptions additionalOptions = settings.additionalOptions;
        if (additionalOptions != null) {
            PaymentRequestSigner.addParameters(requestParameters, additionalOptions.getParameters());
        }
        KlarnaPaymentInfo klarnaPaymentInfo = settings.klarnaPaymentInfo;
        if (klarnaPaymentInfo != null) {
            PaymentRequestSigner.addParameters(requestParameters, klarnaPaymentInfo.data);
        }
        return UnitValue.INSTANCE;
    }
}
