/*
 * Four payment modes: card or saved payment, each with a hidden-mode variant.
 */
package unnamed;

public enum PaymentMode {
    CARD,
    CARD_HIDDEN_MODE,
    SAVED_PAYMENT,
    SAVED_PAYMENT_HIDDEN_MODE
}
