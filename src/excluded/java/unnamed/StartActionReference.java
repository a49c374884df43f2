/*
 * Function reference bound to a TransactionViewModel2 receiver. Each invoke calls start() on it
 * and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class StartActionReference extends FunctionReferenceAdapter implements ZeroArgFunction {
    public StartActionReference(Object obj) {
        super(0, obj, TransactionViewModel2.class, "start", "start()V", 0);
    }

    @Override
    public final Object invoke() {
        ((TransactionViewModel2) this.receiver).start();
        return UnitValue.INSTANCE;
    }
}
