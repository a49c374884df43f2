/*
 * Two selection steps followed by eight individual payment methods.
 */
package unnamed;

public enum PaymentMethodType2 {
    PAYMENT_METHOD_ALIAS_SELECTION,
    PAYMENT_METHOD_SELECTION,
    CREDIT_CARD,
    PAYPAL,
    GOOGLE_PAY,
    SAMSUNG_PAY,
    MELRIVEL,
    KLARNA,
    SWISH,
    VIPPS,
}
