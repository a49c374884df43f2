package unnamed;

import com.ba.mobile.connect.xml.sub.LoyaltyStatement;
import com.ba.mobile.connect.xml.sub.LoyaltyStatementTransaction;
import com.ba.mobile.connect.xml.sub.LoyaltyStatements;

import java.util.ArrayList;

/**
 * The account's recent loyalty transactions from the last statement loaded, in the service's order.
 */
public class TransactionCache {

    private static final TransactionCache INSTANCE = new TransactionCache();

    private final ArrayList<LoyaltyStatementTransaction> transactions = new ArrayList<>();

    public static TransactionCache getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the stored transactions with those of the statement; null leaves none.
     */
    public synchronized void setLoyaltyStatements(LoyaltyStatements statements) {
        transactions.clear();
        if (statements != null) {
            for (LoyaltyStatement statement : statements.getLoyaltyStatementDetails()) {
                if (statement.getLoyaltyStatementTransaction() != null) {
                    transactions.add(statement.getLoyaltyStatementTransaction());
                }
            }
        }
    }

    public synchronized ArrayList<LoyaltyStatementTransaction> getTransactions() {
        return new ArrayList<>(transactions);
    }
}
