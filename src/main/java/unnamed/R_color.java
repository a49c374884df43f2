package unnamed;

/**
 * Holds colours resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class R_color {
    public static int black_opacity30 = R.color.black_opacity30;
    public static int mem_blue_card_text_color = R.color.mem_blue_card_text_color;
    public static int mem_bronze_card_text_color = R.color.mem_bronze_card_text_color;
    public static int mem_gold_card_text_color = R.color.mem_gold_card_text_color;
    public static int mem_none = R.color.mem_none;
    public static int mem_premier_card_text_color = R.color.mem_premier_card_text_color;
    public static int mem_silver_card_text_color = R.color.mem_silver_card_text_color;

    private R_color() {
    }
}
