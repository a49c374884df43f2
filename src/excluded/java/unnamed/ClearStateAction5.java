/*
 * Zero-argument callback that resets the captured view model's UI state and selected type to null,
 * then returns the unit value.
 */
package unnamed;

public final class ClearStateAction5 extends LambdaBase implements ZeroArgFunction {
    public final TransactionViewModel2 $viewModel;

    public ClearStateAction5(TransactionViewModel2 transactionViewModel2) {
        super(0);
        this.$viewModel = transactionViewModel2;
    }

    @Override // unnamed.ZeroArgFunction
    public final Object invoke() {
        this.$viewModel.uiStateLiveData.setValue(null);
        this.$viewModel.selectedTypeLiveData.setValue(null);
        return UnitValue.INSTANCE;
    }
}
