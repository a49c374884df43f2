/*
 * On invoke, sets the view model's tokenizationResult to null first. It then sets
 * tokenizationError to a PCIPTokenizationException that wraps the stored BackendException, and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.exception.PCIPTokenizationException;

/* Clears the pending result and publishes a tokenization error, using a generic message when none is available. */
public final class TokenizationErrorPoster extends Lambda implements Function0 {
    public final BackendException error;
    public final LoginViewModel viewModel;

    public TokenizationErrorPoster(LoginViewModel viewModel, BackendException error) {
        super(0);
        this.viewModel = viewModel;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        this.viewModel.tokenizationResult.setValue(null);
        String msg = null;
        // The error is kept as a Throwable so it can be passed as the cause even when it is null.
        // A null error yields the fallback text and a null cause.
        Throwable th = error;
        if (th != null) {
            msg = th.getMessage();
        }
        // A non-null error whose getMessage returns null also falls back to the fixed text.
        if (msg == null) {
            msg = "Tokenization Error";
        }
        this.viewModel.tokenizationError.setValue(new PCIPTokenizationException(msg, th));
        return Unit.INSTANCE;
    }
}
