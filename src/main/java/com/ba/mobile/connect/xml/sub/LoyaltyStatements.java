/*
 * Root of the statement list: an optional entry count, a flag for further records, and inline
 * LoyaltyStatementDetails elements.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="LoyaltyStatements", strict=false)
public class LoyaltyStatements {
    @Element(name="NumberOfEntries", required=false)
    protected Integer numberOfEntries;
    /**
     * This is a primitive boolean, so a missing element leaves it false.
     */
    @Element(name="MoreRecordIndicator", required=false)
    protected boolean moreRecordIndicator;
    @ElementList(inline=true, name="LoyaltyStatementDetails", required=false)
    protected List<LoyaltyStatement> loyaltyStatementDetails;
    
    /**
     * Gets the loyalty statement details, never null.
     * 
     * @return
     *     list of loyalty statements
     *     
     */
    public List<LoyaltyStatement> getLoyaltyStatementDetails() {
        // When no details were parsed, the first call stores a new empty list, so later calls
        // return that same list object.
        if (loyaltyStatementDetails == null) {
        	loyaltyStatementDetails = new ArrayList<LoyaltyStatement>();
        }
        return this.loyaltyStatementDetails;
    }
}
