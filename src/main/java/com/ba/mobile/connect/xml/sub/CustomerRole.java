/*
 * Describes a customer's role from a CustomerRole element: a role type, a user name or card
 * number, and any number of universal customer identifiers. Only the user name or card number has
 * a getter and a setter, so it can be changed after parsing.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The role of a customer in a transaction with the airline.
 */
@Root(name = "CustomerRole", strict = false)
public class CustomerRole {
    @Element(name = "CustomerRoleType", required = false)
    protected String customerRoleType;
    @Element(name = "UserNameOrMembershipCardNumber", required = false)
    protected String userNameOrMembershipCardNumber;
    /**
     * Inline means each UniversalCustomerIdentifier element sits directly under CustomerRole with
     * no wrapper; the list stays null when none appear.
     */
    @ElementList(inline = true, name = "UniversalCustomerIdentifier", required = false)
    protected List<UniversalCustomerIdentifier> universalCustomerIdentifier;

    public String getUserNameOrMembershipCardNumber() {
        return userNameOrMembershipCardNumber;
    }

    public void setUserNameOrMembershipCardNumber(String userNameOrMembershipCardNumber) {
        this.userNameOrMembershipCardNumber = userNameOrMembershipCardNumber;
    }
}
