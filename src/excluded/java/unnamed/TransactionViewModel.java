/*
 * Holds a transaction's model and, in the constructor, builds a VippsFlow that is handed this
 * object. Each retry or error callback turns a failure into a dialog event set on uiState for
 * observers. Each setValue replaces the previous event, and LiveData requires these calls on the
 * main thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.datatrans.payment.R;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class TransactionViewModel extends ViewModel implements RetryListener, ErrorListener {
    public final TransactionModel transactionModel;
    public final ContinuationJob registrationRetries;
    public final ContinuationJob authRetries;
    public final ContinuationJob connectionRetries;
    /**
     * Raw-typed and holds different event classes, so observers must check what kind each value
     * is.
     */
    public final MutableLiveData uiState;
    
    public final VippsFlow vippsFlow;

    public TransactionViewModel(TransactionModel model, SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(model, "transactionModel");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        
        this.transactionModel = model;
        this.registrationRetries = new ContinuationJob();
        this.authRetries = new ContinuationJob();
        this.connectionRetries = new ContinuationJob();
        this.uiState = new MutableLiveData<>();
        
        // Creates VIPPS flow with VIPPS-specific callbacks
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Binding to viewModelScope ties any coroutines the callbacks launch there to this view
        // model's lifetime.
        VippsFlowCallbacks callbacks = new VippsFlowCallbacks(scope, this);
        RateSettings settings = model.getRateSettings();
        // Construction fails here if the model carries no rate settings.
        Intrinsics.checkNotNull(settings);
        
        // This view model is passed as the second argument, as the RetryListener and ErrorListener
        // that the flow can call.
        this.vippsFlow = new VippsFlow(
            callbacks,
            this,
            settings,
            model.getPaymentOwner(),
            PaymentMethodType.VIPPS
        );
    }

    // Shows an error dialog that offers a retry
    @Override
    public final void retryRegistration(RegistrationRetry retry) {
        Intrinsics.checkNotNullParameter(retry, "retry");
        // Pairs the given retry with a RegistrationRetryAction bound to this view model inside a
        // no-secure-connection dialog event.
        this.uiState.setValue(
            ErrorDialogFactory.createNoSecureConnectionError(
                retry,
                new RegistrationRetryAction(this)
            )
        );
    }

    // Shows an error dialog that offers a retry
    @Override
    public final void retryAuthentication(AuthenticationRetry retry) {
        Intrinsics.checkNotNullParameter(retry, "retry");
        // Same pattern as registration, but with a connection-retry dialog and an
        // AuthenticationRetryAction.
        this.uiState.setValue(
            ErrorDialogFactory.createConnectionRetryError(
                retry,
                new AuthenticationRetryAction(this)
            )
        );
    }

    // Shows an error dialog whose texts depend on whether authConfig is set
    @Override
    public final void showError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        DismissAction dismissAction = new DismissAction(this, e);
        CallbackEvent event;
        
        // With authConfig set, the generic title and the full authentication-failed message are
        // used; otherwise the registration-failed title with the short message. Both branches
        // share one DismissAction that carries the exception.
        if (this.transactionModel.authConfig != null) {
            event = new CallbackEvent(
                R.string.datatrans_sdk_error_title_generic,
                R.string.datatrans_sdk_error_message_authentication_failed,
                dismissAction
            );
        } else {
            event = new CallbackEvent(
                R.string.datatrans_sdk_error_title_registration_failed,
                R.string.datatrans_sdk_error_message_authentication_failed_short,
                dismissAction
            );
        }
        this.uiState.setValue(event);
    }

    // Show connection error dialog
    @Override
    public final void showConnectionError(ConnectionRetry retry) {
        Intrinsics.checkNotNullParameter(retry, "retry");
        // ResetAndInvokeAction captures this view model and the given retry as the event's action.
        RetryEvent event = new RetryEvent(
            R.string.datatrans_sdk_error_title_generic,
            R.string.datatrans_sdk_error_message_connection_retry,
            new ResetAndInvokeAction(this, retry)
        );
        this.uiState.setValue(event);
    }
}
