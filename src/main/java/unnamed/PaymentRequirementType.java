package unnamed;

/**
 * Constant order fixes each ordinal(), so reorder only where no stored ordinal depends on it.
 */
public enum PaymentRequirementType {
    EXTERNAL_WEB_PROCESS,
    CREDIT_CARD,
    REQUIRES_APP_CALLBACK_SCHEME,
    REQUIRES_GOOGLE_PAY_CONFIG,
    REQUIRES_SAMSUNG_PAY_CONFIG,
    REQUIRES_EXTRA_AUTHORIZATION
}
