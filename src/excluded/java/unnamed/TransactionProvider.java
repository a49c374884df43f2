/*
 * Narrows DataSourceOwner so that getTransactions declares a DataSource as its result.
 */
package unnamed;

public interface TransactionProvider extends DataSourceOwner {
    @Override
    DataSource getTransactions();
}
