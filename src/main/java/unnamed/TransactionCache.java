/*
 * Keeps the last stored loyalty statements in one process-wide instance and flattens them on
 * request into their transactions. Both methods lock on that instance, so reading and replacing
 * the statements never overlap.
 */
package unnamed;

import com.ba.mobile.connect.xml.sub.LoyaltyStatement;
import com.ba.mobile.connect.xml.sub.LoyaltyStatementTransaction;
import com.ba.mobile.connect.xml.sub.LoyaltyStatements;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's recent loyalty transactions, as the last loyalty statement call returned them. Null
 * until a statement has been stored.
 */
public class TransactionCache {

    private static final TransactionCache INSTANCE = new TransactionCache();

    private LoyaltyStatements loyaltyStatements;

    public static TransactionCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setLoyaltyStatements(LoyaltyStatements loyaltyStatements) {
        this.loyaltyStatements = loyaltyStatements;
    }

    public synchronized List<LoyaltyStatementTransaction> getTransactions() {
        if (loyaltyStatements == null) {
            return null;
        }
        // A fresh list each call, skipping statements that carry no transaction; it is empty, not
        // null, when stored statements hold none.
        List<LoyaltyStatementTransaction> transactions = new ArrayList<>();
        for (LoyaltyStatement statement : loyaltyStatements.getLoyaltyStatementDetails()) {
            if (statement.getLoyaltyStatementTransaction() != null) {
                transactions.add(statement.getLoyaltyStatementTransaction());
            }
        }
        return transactions;
    }
}
