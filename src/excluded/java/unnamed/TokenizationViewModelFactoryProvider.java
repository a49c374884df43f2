/*
 * Zero-argument callback that builds an ApplicationViewModelFactory from the activity's
 * Application.
 */
package unnamed;

import android.app.Application;

import ch.datatrans.payment.bottomsheet.tokenization.PCIPTokenizationRequestSheetActivity;

public final class TokenizationViewModelFactoryProvider extends LambdaBase implements ZeroArgFunction {
    public final PCIPTokenizationRequestSheetActivity activity;

    public TokenizationViewModelFactoryProvider(PCIPTokenizationRequestSheetActivity pci) {
        super(0);
        this.activity = pci;
    }

    @Override
    public final Object invoke() {
        // The application is read when the callback runs, not when it is built, so the activity
        // must be attached by then. A null value fails the Kotlin null check below.
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        return new ApplicationViewModelFactory(application);
    }
}
