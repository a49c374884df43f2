/*
 * Builds the list of payment methods from a DCC init payload. First, identifiers under
 * "paymentmethod" in the request JSON become PaymentMethodType values; an identifier that
 * fromIdentifier does not recognise is skipped. Next, the optional "enabledPaymentMethods" array
 * in the DCC JSON is mapped the same way. Each method in the first list is then flagged as
 * DCC-available exactly when it also appears in the second. For example, request ["a","b"] with
 * enabled ["b"] gives a and b, with only b flagged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentMethodsLoader extends Lambda implements Function0 {
    public final DccInitResponse payload;

    public PaymentMethodsLoader(DccInitResponse dccInitResponse) {
        super(0);
        this.payload = dccInitResponse;
    }

    @Override
    public final Object invoke() {
        try {
            DccInitResponse dccInitResponse = this.payload;
            List methods = CollectionsKt.createListBuilder();
            // The "paymentmethod" array is required. When it is absent, getJSONArray throws and
            // the exception passes out through rethrow.
            JSONArray jSONArray = dccInitResponse.requestJson.getJSONArray("paymentmethod");
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                PaymentMethodType.Companion companion = PaymentMethodType.Companion;
                String string = jSONArray.getString(i);
                Intrinsics.checkNotNullExpressionValue(string, "jsonMethods.getString(i)");
                PaymentMethodType fromIdentifier = companion.fromIdentifier(string);
                if (fromIdentifier != null) {
                    methods.add(fromIdentifier);
                }
            }
            Iterable iterable = CollectionsKt.build(methods);
            DccInitResponse dccInitResponse2 = this.payload;
            List dccMethods = CollectionsKt.createListBuilder();
            JSONObject dccJson = dccInitResponse2.dccJson;
            Intrinsics.checkNotNullParameter(dccJson, "<this>");
            Intrinsics.checkNotNullParameter("enabledPaymentMethods", "name");
            JSONArray enabledMethods;
            // A missing "enabledPaymentMethods" key leaves the DCC list empty, so every method is
            // then flagged as not DCC-available.
            if (dccJson.has("enabledPaymentMethods")) {
                enabledMethods = dccJson.getJSONArray("enabledPaymentMethods");
            } else {
                enabledMethods = null;
            }
            if (enabledMethods != null) {
                int length2 = enabledMethods.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    PaymentMethodType.Companion companion2 = PaymentMethodType.Companion;
                    String string2 = enabledMethods.getString(i2);
                    Intrinsics.checkNotNullExpressionValue(string2, "jsonMethods.getString(i)");
                    PaymentMethodType fromIdentifier2 = companion2.fromIdentifier(string2);
                    if (fromIdentifier2 != null) {
                        dccMethods.add(fromIdentifier2);
                    }
                }
            }
            List dccEnabled = CollectionsKt.build(dccMethods);
            for (PaymentMethodType type : (Iterable<PaymentMethodType>) iterable) {
                // The flag is set on every parsed method, so a method left out of the DCC list is
                // set to false rather than left as it was.
                type.setDccAvailable$lib_release(dccEnabled.contains(type));
            }
            return iterable;
        } catch (Throwable thrown) {
            // rethrow always throws. Writing "throw" in front of it tells the compiler this path
            // ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
