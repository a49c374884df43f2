/*
 * Lists payment types as constants. Ordinals follow the declaration order, so reordering or
 * inserting constants changes them.
 */
package unnamed;

public enum PaymentMethod
{
    VISA,
    MASTERCARD,
    DINERS,
    AMEX,
    JCB,
    UATP,
    DISCOVER,
    SUPERCARD,
    BONCARD,
    PFEFINANCE,
    PFCARD,
    PAYPAL,
    EASYPAY,
    ELV,
    SWISSBILLING,
    REKA,
    MELRIVEL,
    BYJUNO,
    SAMSUNG_PAY,
    GOOGLE_PAY,
    SWISSPASS,
    POWERPAY,
    PAYSAFECARD
}
