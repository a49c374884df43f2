/*
 * Parses a JSON initialisation response into two kept JSON objects and eight lazily built values.
 * The constructor first checks for an error object and turns a recognised code into an
 * InitializationException. Otherwise it keeps the top-level "dcc" object and the request object
 * under detail.init. It then wraps one supplier per value, each given this instance, so each value
 * is computed only when first read.
 */
package unnamed;

import ch.datatrans.payment.exception.InitializationException;

import org.json.JSONObject;

public final class DccInitResponse {
    public final JSONObject dccJson;
    public final JSONObject requestJson;
    public final LazyValue amountLazy;
    public final LazyValue currencyLazy;
    public final LazyValue rateLazy;
    public final LazyValue markupLazy;
    public final LazyValue validityLazy;
    public final LazyValue sourceLazy;
    public final LazyValue detailLazy;
    public final LazyValue idLazy;

    public DccInitResponse(String jsonString, String mobileToken, boolean tracking) {
        try {
            Intrinsics.g(jsonString, "jsonString");
            Intrinsics.g(mobileToken, "mobileToken");
            JSONObject json = new JSONObject(jsonString);
            // With an error object present, TRANSACTION_NOT_FOUND is reported with the mobile
            // token and any other non-blank code with the code itself; a null or blank code falls
            // through and parsing continues.
            JSONObject errorObject = JsonErrors.errorOf(json);
            if (errorObject != null) {
                String code = JsonErrors.stringOrNull(errorObject, "code");
                if (Intrinsics.areEqual(code, "TRANSACTION_NOT_FOUND")) {
                    throw new InitializationException("Unknown mobile token: ".concat(mobileToken), null, 2, null);
                } else if (code != null && !StringUtils3.isBlank(code)) {
                    throw new InitializationException("An error has occurred with code: ".concat(code), null, 2, null);
                }
            }

            // getJSONObject throws a JSONException when detail, init, dcc or request is absent, so
            // a response lacking any of them never produces an instance.
            JSONObject initJson = json.getJSONObject("detail").getJSONObject("init");
            JSONObject dcc = json.getJSONObject("dcc");
            Intrinsics.f(dcc, "json.getJSONObject(DCC)");
            this.dccJson = dcc;
            JSONObject request = initJson.getJSONObject("request");
            Intrinsics.f(request, "init.getJSONObject(\"request\")");
            this.requestJson = request;
            // Every supplier receives this instance, and only the amount supplier also gets the
            // tracking flag.
            this.amountLazy = LazyKt.lazy(
                    new AmountSupplier(this, tracking)
            );
            this.currencyLazy = LazyKt.lazy(
                    new CurrencySupplier(this)
            );
            this.rateLazy = LazyKt.lazy(
                    new RateSupplier(this)
            );
            this.markupLazy = LazyKt.lazy(
                    new PaymentMethodsLoader(this)
            );
            this.validityLazy = LazyKt.lazy(
                    new ValiditySupplier(this)
            );
            this.sourceLazy = LazyKt.lazy(
                    new RequestTypeProvider(this)
            );
            this.detailLazy = LazyKt.lazy(
                    new DetailSupplier(this)
            );
            this.idLazy = LazyKt.lazy(
                    new SplitModeFlag(this)
            );
        } catch (Throwable thrown) {
            // Every throwable from the block, the InitializationException and JSON errors
            // included, leaves the constructor unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
