// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the transaction now running, if any. This stand-in starts none, so it holds none.
package ch.datatrans.payment.api;

public final class TransactionRegistry {
    public static final TransactionRegistry INSTANCE = new TransactionRegistry();

    private Transaction transaction;

    private TransactionRegistry() {
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
