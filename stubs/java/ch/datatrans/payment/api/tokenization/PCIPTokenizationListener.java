// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// how a card tokenization reports its end.
package ch.datatrans.payment.api.tokenization;

import ch.datatrans.payment.exception.PCIPTokenizationException;

public interface PCIPTokenizationListener {
    void onTokenizationSuccess(PCIPTokenizationSuccess result);

    void onTokenizationError(PCIPTokenizationException exception);
}
