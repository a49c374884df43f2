/*
 * On each invoke, builds three web-view URL watchers for cancel, success and error and returns
 * them through ip0.p. Each one takes its URL from the shared WebCallbackUrls in
 * NetworkingServiceHolder and the payment callback of the AuthorizationResult given at
 * construction. The shared URLs field is read again before each client is built.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class CallbackRoutesFactory extends Lambda implements ea2 {
    public final AuthorizationResult sessionProvider;

    public CallbackRoutesFactory(AuthorizationResult authResult) {
        // Kotlin Lambda arity 0, matching the no-argument invoke below.
        super(0);
        this.sessionProvider = authResult;
    }

    @Override
    public final Object invoke() {
        WebCallbackUrls webCallbackUrls = NetworkingServiceHolder.webCallbackUrls;
        if (webCallbackUrls == null) {
            ir2.x("webCallbackUrls");
            webCallbackUrls = null;
        }

        CancelUrlWebViewClient cancelClient =
                new CancelUrlWebViewClient(webCallbackUrls.cancelUrl,
                        this.sessionProvider.paymentCallback);

        WebCallbackUrls webCallbackUrls1 = NetworkingServiceHolder.webCallbackUrls;
        if (webCallbackUrls1 == null) {
            ir2.x("webCallbackUrls");
            webCallbackUrls1 = null;
        }

        SuccessUrlWebViewClient successClient =
                new SuccessUrlWebViewClient(webCallbackUrls1.successUrl,
                        this.sessionProvider.paymentCallback);

        WebCallbackUrls webCallbackUrls2 = NetworkingServiceHolder.webCallbackUrls;
        if (webCallbackUrls2 == null) {
            ir2.x("webCallbackUrls");
            webCallbackUrls2 = null;
        }

        ErrorUrlWebViewClient errorClient =
                new ErrorUrlWebViewClient(webCallbackUrls2.errorUrl,
                        this.sessionProvider.paymentCallback);

        // The order is cancel, success, error. All three share the same paymentCallback object.
        return ip0.p(new WebViewCallbackRoute[]{
                cancelClient,
                successClient,
                errorClient
        });
    }
}
