/*
 * Callbacks for the stages of a payment: start and completion, challenge requests, transaction and
 * authorization results, authentication errors, and transaction failure.
 */
package unnamed;

import ch.datatrans.payment.exception.AuthenticationException;

/**
 * Callback interface to handle payment-related events.
 */
public interface PaymentCallbacks {

    void onStarted();

    void onCompleted();

    void onChallengeRequested(SuspendDelegateCall challenge);

    void onTransactionResult(CallbackEvent callbackEvent);

    void onAuthenticationError(AuthenticationException error);

    void onAuthorizationResult(AuthorizationResult result);

    void onFailure(TransactionModel transaction);

}
