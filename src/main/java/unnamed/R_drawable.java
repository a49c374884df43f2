/*
 * Exposes drawable ids as public static ints: membership-tier card art and logos, secondary-button
 * states, an info icon and payment-card brand logos. Each value is read from R.drawable when the
 * class is first initialized. Because the fields are public and not final, any code can reassign
 * one, and every later reader then sees the new id.
 */
package unnamed;

/**
 * Holds drawables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class R_drawable {
    /**
     * Tier card images, most with a _blur variant. account_vanilla has no blurred field here, and
     * the blurred field beside account_premier is spelled account_premium_blur, so code that
     * builds names must use the exact spelling.
     */
    public static int account_blue = R.drawable.account_blue;
    public static int account_blue_blur = R.drawable.account_blue_blur;
    public static int account_bronze = R.drawable.account_bronze;
    public static int account_bronze_blur = R.drawable.account_bronze_blur;
    public static int account_ggl = R.drawable.account_ggl;
    public static int account_ggl_blur = R.drawable.account_ggl_blur;
    public static int account_gold = R.drawable.account_gold;
    public static int account_gold_blur = R.drawable.account_gold_blur;
    public static int account_premier = R.drawable.account_premier;
    public static int account_premium_blur = R.drawable.account_premium_blur;
    public static int account_silver = R.drawable.account_silver;
    public static int account_silver_blur = R.drawable.account_silver_blur;
    public static int account_vanilla = R.drawable.account_vanilla;
    public static int button_action_secondary_disabled = R.drawable.button_action_secondary_disabled;
    public static int button_action_secondary_normal = R.drawable.button_action_secondary_normal;
    /**
     * The ec_*_card_thumb and executive_club_* sets have six tier entries each, but the
     * ic_executive_*_logo set has five, with no ggl or goldgl entry. Code that picks a logo from
     * the same tier list as the thumbnails must handle that gap.
     */
    public static int ec_blue_card_thumb = R.drawable.ec_blue_card_thumb;
    public static int ec_bronze_card_thumb = R.drawable.ec_bronze_card_thumb;
    public static int ec_ggl_card_thumb = R.drawable.ec_ggl_card_thumb;
    public static int ec_gold_card_thumb = R.drawable.ec_gold_card_thumb;
    public static int ec_premier_card_thumb = R.drawable.ec_premier_card_thumb;
    public static int ec_silver_card_thumb = R.drawable.ec_silver_card_thumb;
    public static int executive_club_blue = R.drawable.executive_club_blue;
    public static int executive_club_bronze = R.drawable.executive_club_bronze;
    public static int executive_club_gold = R.drawable.executive_club_gold;
    public static int executive_club_goldgl = R.drawable.executive_club_goldgl;
    public static int executive_club_premier = R.drawable.executive_club_premier;
    public static int executive_club_silver = R.drawable.executive_club_silver;
    public static int ic_executive_blue_logo = R.drawable.ic_executive_blue_logo;
    public static int ic_executive_bronze_logo = R.drawable.ic_executive_bronze_logo;
    public static int ic_executive_gold_logo = R.drawable.ic_executive_gold_logo;
    public static int ic_executive_premier_logo = R.drawable.ic_executive_premier_logo;
    public static int ic_executive_silver_logo = R.drawable.ic_executive_silver_logo;
    public static int info_icon = R.drawable.info_icon;
    /**
     * Card brand logos sit beside logo_default_card; debit variants exist only for logo_mastercard
     * and logo_visa.
     */
    public static int logo_amex = R.drawable.logo_amex;
    public static int logo_default_card = R.drawable.logo_default_card;
    public static int logo_diners_club = R.drawable.logo_diners_club;
    public static int logo_discover = R.drawable.logo_discover;
    public static int logo_maestro = R.drawable.logo_maestro;
    public static int logo_mastercard = R.drawable.logo_mastercard;
    public static int logo_mastercard_debit = R.drawable.logo_mastercard_debit;
    public static int logo_visa = R.drawable.logo_visa;
    public static int logo_visa_debit = R.drawable.logo_visa_debit;

    /**
     * The private constructor stops instantiation from outside, since the class carries only
     * static fields.
     */
    private R_drawable() {
    }
}
