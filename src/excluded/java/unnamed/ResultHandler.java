/*
 * A two-argument callback that ends a transaction on the view model. It clears the loading state,
 * hands the result to the listener, finishes the result and marks the model not busy. The payment
 * mode is only null-checked and has no other use here.
 */
package unnamed;

public final class ResultHandler extends LambdaBase implements TwoArgFunction {

    public final NextFlightViewModel viewModel;

    public ResultHandler(NextFlightViewModel nextFlightViewModel) {
        super(2);
        this.viewModel = nextFlightViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TransactionResult result = (TransactionResult) obj;
        PaymentMode paymentMode = (PaymentMode) obj2;
        NullChecks.checkParameter(result, "result");
        NullChecks.checkParameter(paymentMode, "<anonymous parameter 1>");
        this.viewModel.loadingState.postValue(Boolean.FALSE);
        this.viewModel.resultListener.onResult(result);
        this.viewModel.finishResult();
        this.viewModel.setBusy(false);
        return UnitValue.INSTANCE;
    }
}
