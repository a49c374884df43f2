// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// starts a card tokenization. The SDK's card entry is not rebuilt: a tokenization is declined
// (the listener gets an error) unless a test has set its result with completeNextForTest.
package ch.datatrans.payment.api.tokenization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ch.datatrans.payment.exception.PCIPTokenizationException;

public final class PCIPTokenizationRegistry {
    public static final PCIPTokenizationRegistry INSTANCE = new PCIPTokenizationRegistry();

    private PCIPTokenization tokenization;
    private PCIPTokenizationSuccess nextResultForTest;

    private PCIPTokenizationRegistry() {
    }

    /** The tokenization now running, if any. */
    public PCIPTokenization getTokenization() {
        return tokenization;
    }

    /** Runs the tokenization; its listener hears the end on the main thread. */
    public static void startTokenization(Activity activity, PCIPTokenization tokenization) {
        INSTANCE.tokenization = tokenization;
        final PCIPTokenizationSuccess result = INSTANCE.nextResultForTest;
        INSTANCE.nextResultForTest = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            INSTANCE.tokenization = null;
            PCIPTokenizationListener listener = tokenization.getListener();
            if (listener == null) {
                return;
            }
            if (result != null) {
                listener.onTokenizationSuccess(result);
            } else {
                listener.onTokenizationError(new PCIPTokenizationException("The card was declined.", null));
            }
        });
    }

    /** For tests only: the next tokenization that starts succeeds with this result. */
    public static void completeNextForTest(PCIPTokenizationSuccess result) {
        INSTANCE.nextResultForTest = result;
    }
}
