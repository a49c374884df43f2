/*
 * Immutable record of the payment card picked for a payment.
 */
package unnamed

/**
 * Only cardType, pciProxySchemeCode and schemeCode must be given. tokenizationId falls back to
 * "NO_TOKEN" rather than null, and the expiry, start, issue-number, alias and customer-reference
 * fields stay null unless set. As a data class, copy() changes single fields and equals compares
 * all of them.
 */
data class ChosenPaymentCard(val billingAddress: AddressLines = AddressLines(),
                             val cardType: CardType,
                             val cardVerifiedByCustomer: Boolean = false,
                             val isDefault: Boolean = false,
                             val tokenizationId: String = "NO_TOKEN",
                             val nameOnCard: String = "",
                             val saveCard: Boolean = false,
                             val pciProxySchemeCode: String,
                             val schemeCode: String,
                             val isSavedCardUsed: Boolean = false,
                             val aliasCC: String? = null,
                             val expiryDate: String?  = null,
                             val startDate: String?  = null,
                             val issueNumber: String?  = null,
                             val customerReference: String? = null){
   /**
    * The empty companion lets extension functions be declared on ChosenPaymentCard.Companion.
    */
   companion object
}
