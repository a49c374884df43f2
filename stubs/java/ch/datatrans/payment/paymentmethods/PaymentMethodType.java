// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves: the
// payment method types with the members the app calls. Card scheme codes are the ones the app's
// own card list uses (unnamed/CardType2); the other identifiers are this stand-in's own.
package ch.datatrans.payment.paymentmethods;

import android.content.Context;

import ch.datatrans.payment.R;

import kotlin.jvm.functions.Function0;

public enum PaymentMethodType {
    VISA("VIS", "Visa", true, 3),
    MASTER_CARD("ECA", "Mastercard", true, 3),
    AMERICAN_EXPRESS("AMX", "American Express", true, 4),
    DINERS("DIN", "Diners Club", true, 3),
    DISCOVER("DIS", "Discover", true, 3),
    JCB("JCB", "JCB", true, 3),
    MAESTRO("MAU", "Maestro", true, 3),
    UATP("UAP", "UATP", true, 0),
    PAY_PAL("PAY_PAL", "PayPal", false, 0),
    GOOGLE_PAY("GOOGLE_PAY", "Google Pay", false, 0),
    SAMSUNG_PAY("SAMSUNG_PAY", "Samsung Pay", false, 0),
    MELRIVEL("MELRIVEL", "Melrivel", false, 0),
    KLARNA("KLARNA", "Klarna", false, 0),
    SWISH("SWISH", "Swish", false, 0),
    VIPPS("VIPPS", "Vipps", false, 0),
    HALF_FARE_PLUS("HALF_FARE_PLUS", "Half Fare Plus", false, 0),
    SWISS_PASS("SWISS_PASS", "SwissPass", false, 0),
    SWISS_BILLING("SWISS_BILLING", "Swissbilling", false, 0),
    POWERPAY("POWERPAY", "PowerPay", false, 0),
    PAYCARD("PAYCARD", "Paycard", false, 0),
    CEMBRA_PAY("CEMBRA_PAY", "Cembra Pay", false, 0),
    BONCARD("BONCARD", "Boncard", false, 0);

    public static final Companion Companion = new Companion();

    private final String identifier;
    private final String displayName;
    private final boolean creditCard;
    private final int cvvLength;
    private boolean dccAvailable;

    PaymentMethodType(String identifier, String displayName, boolean creditCard, int cvvLength) {
        this.identifier = identifier;
        this.displayName = displayName;
        this.creditCard = creditCard;
        this.cvvLength = cvvLength;
    }

    public static PaymentMethodType fromIdentifier(String identifier) {
        for (PaymentMethodType type : values()) {
            if (type.identifier.equals(identifier)) {
                return type;
            }
        }
        return null;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final boolean isCreditCard() {
        return creditCard;
    }

    public final boolean isCreditCard$lib_release() {
        return creditCard;
    }

    /** Wallets are saved as pseudo-cards under an empty alias. */
    public final boolean getUsesFakeAlias() {
        return this == GOOGLE_PAY || this == SAMSUNG_PAY;
    }

    /** Whether the method can be registered and paid with later under an alias. */
    public final boolean hasAliasSupport() {
        return creditCard || this == PAY_PAL || this == GOOGLE_PAY || this == SAMSUNG_PAY
                || this == MELRIVEL || this == KLARNA || this == HALF_FARE_PLUS;
    }

    public final boolean getDccAvailable() {
        return dccAvailable;
    }

    public final void setDccAvailable$lib_release(boolean dccAvailable) {
        this.dccAvailable = dccAvailable;
    }

    public final int getCvvLength$lib_release() {
        return cvvLength;
    }

    public final int getLogo$lib_release() {
        return R.drawable.dtpl_generic_credit_card;
    }

    public final Title getTitle$lib_release() {
        return new Title(displayName);
    }

    /**
     * For a method that needs an optional module, a check that the module's class can be loaded;
     * null when the method needs none.
     */
    public final Function0<Boolean> isModuleAvailable() {
        final String moduleClass;
        switch (this) {
            case GOOGLE_PAY:
                moduleClass = "com.google.android.gms.wallet.Wallet";
                break;
            case SAMSUNG_PAY:
                moduleClass = "com.samsung.android.sdk.samsungpay.v2.PartnerInfo";
                break;
            case MELRIVEL:
                moduleClass = "ch.melrivel.payment.sdk.Melrivel";
                break;
            case PAY_PAL:
                moduleClass = "lib.android.paypal.com.magnessdk.MagnesSDK";
                break;
            default:
                return null;
        }
        return () -> {
            try {
                Class.forName(moduleClass, false, PaymentMethodType.class.getClassLoader());
                return true;
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                return false;
            }
        };
    }

    public static final class Companion {
        private Companion() {
        }

        public PaymentMethodType fromIdentifier(String identifier) {
            return PaymentMethodType.fromIdentifier(identifier);
        }
    }

    /** The display name of a payment method. */
    public static final class Title {
        private final String text;

        Title(String text) {
            this.text = text;
        }

        public String create(Context context) {
            return text;
        }
    }
}
