// Stand-in for the Melrivel payment app's SDK (ch.melrivel.payment.sdk), which no registry
// serves. The switch to the Melrivel app is not rebuilt: a payment or a registration is declined
// (the listener hears false) unless a test has approved it with approveNextForTest.
package ch.melrivel.payment.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Melrivel {
    /** Hears how the switch to the Melrivel app ended. */
    public interface Listener {
        void onMelrivelResult(boolean success);
    }

    private static boolean approveNext;

    /** Pays with the code shown by the backend. */
    public void payWithCode(String code, Listener listener, Activity activity) {
        answer(listener);
    }

    /** Registers the customer's Melrivel account for later payments (UOF). */
    public void registerForUOF(String code, Listener listener, Activity activity) {
        answer(listener);
    }

    /** For tests only: the next payment or registration succeeds. */
    public static void approveNextForTest() {
        approveNext = true;
    }

    private static void answer(Listener listener) {
        final boolean success = approveNext;
        approveNext = false;
        new Handler(Looper.getMainLooper()).post(() -> listener.onMelrivelResult(success));
    }
}
