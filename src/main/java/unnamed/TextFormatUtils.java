package unnamed;

/**
 * Text helpers for labels shown on screen.
 */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    /**
     * Trimmed, with each run of white space made one space; null stays null.
     */
    public static String normalize(CharSequence text) {
        return text == null ? null : text.toString().trim().replaceAll("\\s+", " ");
    }
}
