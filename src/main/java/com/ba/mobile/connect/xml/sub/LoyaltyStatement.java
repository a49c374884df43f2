/*
 * Maps one LoyaltyStatementDetails element, which holds a single main transaction plus any number
 * of sub transactions.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 
 * <pre>
 * <LoyaltyStatementDetails>
 *     <LoyaltyStatementTransaction>
     			...
     	</LoyaltyStatementTransaction>
  	 </LoyaltyStatementDetails>
  	 
     </pre>
 * 
 */
@Root(name="LoyaltyStatementDetails", strict=false)
public class LoyaltyStatement {
    @Element(name="LoyaltyStatementTransaction", required=false)
    protected LoyaltyStatementTransaction loyaltyStatementTransaction;
    /**
     * inline=true means the sub transaction elements sit directly under LoyaltyStatementDetails,
     * with no wrapper element.
     */
    @ElementList(inline=true, name="LoyaltyStatementSubTransaction", required=false)
    protected List<LoyaltyStatementSubTransaction> loyaltyStatementSubTransaction;
    
    /**
     * Gets the value of the loyaltyStatementTransaction property.
     * 
     */
    public LoyaltyStatementTransaction getLoyaltyStatementTransaction() {
        return loyaltyStatementTransaction;
    }

    /**
     * Gets the loyaltyStatementSubTransactions.
     * 
     * @return
     *     list of loyalty statement sub transactions
     */
    public List<LoyaltyStatementSubTransaction> getLoyaltyStatementSubTransactions() {
    	// A missing list is replaced by an empty one that is stored, so callers never get null and
    	// items they add stay in this object.
    	if (loyaltyStatementSubTransaction == null) {
    		loyaltyStatementSubTransaction = new ArrayList<LoyaltyStatementSubTransaction>();
    	}
    	return loyaltyStatementSubTransaction;
    }
}
