/*
 * A two-argument callback that takes an exception and a PaymentMode. It always posts loading as
 * false first. A StorageException leads to one of two error dialogs posted on the session's
 * dialogEvent, depending on the mode; any other exception goes to session.handleError. The method
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;

public final class PaymentErrorHandler extends LambdaBase implements ua2 {
    public final PaymentSessionModel session;

    public PaymentErrorHandler(PaymentSessionModel q) {
        super(2);
        this.session = q;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Exception exc = (Exception) obj;
        PaymentMode paymentMode = (PaymentMode) obj2;
        ir2.g(exc, "exception");
        ir2.g(paymentMode, "");
        // postValue hands the value to the main thread, so this handler can run off it.
        this.session.loading.postValue(Boolean.FALSE);
        if (exc instanceof StorageException) {
            MutableLiveData mutableLiveData;
            Object createConnectionRetryError;
            // In any mode other than the two hidden ones, the dialog uses a generic title and a
            // connection-retry message, and its action dismisses the payment.
            if (paymentMode != PaymentMode.CARD_HIDDEN_MODE && paymentMode != PaymentMode.SAVED_PAYMENT_HIDDEN_MODE) {
                mutableLiveData = this.session.dialogEvent;
                DatatransClient networking = NetworkingServiceHolder.networking;
                PaymentSessionModel paymentSessionModel = this.session;
                PaymentDismissAction dismissAction = new PaymentDismissAction(paymentSessionModel);
                ir2.g(dismissAction, "dismissAction");
                createConnectionRetryError = new CallbackEvent(ch.datatrans.payment.R.string.datatrans_sdk_error_title_generic, ch.datatrans.payment.R.string.datatrans_sdk_error_message_connection_retry, dismissAction);
                mutableLiveData.postValue(createConnectionRetryError);
            } else {
                // In the hidden modes, ErrorDialogFactory builds a retry dialog: one action
                // retries the payment and the other resets the session's live data.
                mutableLiveData = this.session.dialogEvent;
                DatatransClient networking = NetworkingServiceHolder.networking;
                createConnectionRetryError = ErrorDialogFactory.createConnectionRetryError(new RetryPaymentAction(this.session), new ResetLiveDataAction(this.session));
                mutableLiveData.postValue(createConnectionRetryError);
            }
        } else {
            this.session.handleError();
        }
        return Unit.INSTANCE;
    }
}
