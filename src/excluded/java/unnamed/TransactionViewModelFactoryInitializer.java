/*
 * Zero-argument callback that builds a TransactionViewModelFactory for a transaction screen.
 */
package unnamed;

public final class TransactionViewModelFactoryInitializer extends LambdaBase implements ZeroArgFunction {
    public final PaymentScreens.TransactionScreen owner;

    public TransactionViewModelFactoryInitializer(PaymentScreens.TransactionScreen ro) {
        super(0);
        this.owner = ro;
    }

    @Override
    public final Object invoke() {
        // The TransactionModel comes from the screen component's provider at each invocation. The
        // factory receives null as its first argument, the screen as owner, and this model.
        TransactionModel transactionModel = owner.getComponent().transactionModelProvider.get();
        PaymentScreens.TransactionScreen owner = this.owner;
        Intrinsics.checkNotNullParameter(transactionModel, "transactionModel");
        Intrinsics.checkNotNullParameter(owner, "owner");
        return new TransactionViewModelFactory(null, owner, transactionModel);
    }
}
