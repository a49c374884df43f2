package unnamed;

/**
 * A bag tag's GUID as it is shown: 32 hex digits (with or without dashes) become upper case in
 * 8-4-4-4-12 groups; any other text is shown as it is.
 */
public class GuidFormatter {
    private final String guid;

    public GuidFormatter(String guid) {
        this.guid = guid;
    }

    public String format() {
        if (guid == null) {
            return "";
        }
        String hex = guid.replace("-", "").toUpperCase(java.util.Locale.ROOT);
        if (!hex.matches("[0-9A-F]{32}")) {
            return guid;
        }
        return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20);
    }
}
