/*
 * Turns saved payment methods, keyed by display name, into menu state and a saved-card payment
 * request. isUnavailable repeats the expired-or-unusable test used for the menu, and
 * toPaymentDetails matches the card's scheme name against the offered card types.
 */
package unnamed

import java.math.BigDecimal

internal fun buildPaymentMethodItems(
    displayNames: Map<String, SavedPaymentMethod2>,
    selectedPaymentMethod: (Map.Entry<String, SavedPaymentMethod2>) -> Unit,
    selectedNewPaymentMethod: () -> Unit,
    addNewCardText: String,
): PaymentMethodState {
    val menuItems = mutableListOf<MenuEntry>()
    displayNames.entries.forEach {
        // Default cards go to the front; with several defaults, the last one visited ends up
        // first.
        if (it.value.defaultCard) {
            menuItems.add(
                0,
                if (it.value.expired || !it.value.usable)
                    MenuEntry(it.key, false) { }
                else
                    MenuEntry(it.key) {
                        selectedPaymentMethod(it)
                    },
            )
        } else {
            menuItems.add(
                MenuEntry(it.key) {
                    selectedPaymentMethod(it)
                },
            )
        }
    }
    menuItems.add(
        MenuEntry(addNewCardText) {
            selectedNewPaymentMethod()
        },
    )
    // Add-new is appended last, so the list has at least one entry. The preselected item is the
    // default card if there is one, otherwise the first map entry, otherwise the add-new text.
    return PaymentMethodState(entries = menuItems, selectedItem = menuItems[0].displayName)
}

internal fun AddressLines.joinNonBlankAddressLines(): String {
    // Drops null and blank lines, e.g. "1 High St", null, " " gives "1 High St".
    return listOfNotNull(line1, line2, line3)
        .filter { it.isNotBlank() }
        .joinToString(", ")
}

/**
 * Throws NoSuchElementException when no card type shares the scheme name.
 */
internal fun List<PaymentCard2>.findMatchingCardType(card: SavedCardDetails): PaymentCard2 =
    this.first { it.schemeName == card.schemeName }

internal fun Map<String, SavedPaymentMethod2>.findEntryByDisplayName(displayName: String): Map.Entry<String, SavedPaymentMethod2> {
    return this.entries.first { it.key == displayName }
}

internal fun List<MenuEntry>.hasMultipleItems(): Boolean {
    // True only for two or more entries.
    return this.size.minus(1) > 0
}

internal fun List<PaymentCard2>.hasPositiveAmount(): Boolean =
    any { it.surcharge > BigDecimal.ZERO }

internal fun Map.Entry<String, SavedPaymentMethod2>.isUnavailable(): Boolean {
    return this.value.expired || !this.value.usable
}

internal fun Map.Entry<String, SavedPaymentMethod2>.toPaymentDetails(cardTypes: List<PaymentCard2>): PaymentDetailsRequestModel {
    val cardDetails = this.value.paymentCardDetails
    val matchingCardType = cardTypes.findMatchingCardType(cardDetails)
    // Builds a request for a saved card that is neither verified by the customer nor saved again;
    // it throws if no card type matches.
    return PaymentDetailsRequestModel(
        paymentCard = ChosenPaymentCard(
            billingAddress = cardDetails.billingAddress,
            cardType = matchingCardType.type,
            cardVerifiedByCustomer = false,
            isDefault = this.value.defaultCard,
            saveCard = false,
            nameOnCard = cardDetails.nameOnCard,
            pciProxySchemeCode = matchingCardType.pciProxySchemeCode,
            schemeCode = matchingCardType.schemeCode,
            isSavedCardUsed = true,
            aliasCC = cardDetails.aliasCC,
            expiryDate = cardDetails.expiryDate,
        ),
    )
}
