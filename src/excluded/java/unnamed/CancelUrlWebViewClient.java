package unnamed;

/**
 * Navigation callback that treats URLs beginning with cancelUrl as cancel URLs, lets every URL
 * load and calls the listener's onComplete whenever a page starts.
 */
public final class CancelUrlWebViewClient implements WebViewNavigationCallback {
   public final String cancelUrl;
   public final PaymentCallback listener;

   public CancelUrlWebViewClient(String cancelUrl, PaymentCallback listener) {
      RuntimeChecks.checkNotNullParameter(cancelUrl, "cancelUrl");
      RuntimeChecks.checkNotNullParameter(listener, "listener");
      this.cancelUrl = cancelUrl;
      this.listener = listener;
   }

   @Override
   public final boolean isCancelUrl(String url) {
      RuntimeChecks.checkNotNullParameter(url, "url");
      return StringUtils3.startsWith(url, this.cancelUrl, true);
   }

   @Override
   public final void onPageStarted(String url) {
      RuntimeChecks.checkNotNullParameter(url, "url");
      // This runs for every page start, whatever the URL, so one flow can call the listener many
      // times.
      this.listener.onComplete();
   }

   @Override
   public final boolean shouldLoadUrl(String url) {
      RuntimeChecks.checkNotNullParameter(url, "url");
      return true;
   }
}
