package unnamed;

/**
 * What a billing country calls its postal code, for the address forms' labels.
 */
public enum PostalCodeType {
    ZIP_CODE(StringResources.fs_zip_code),
    POSTCODE(StringResources.fs_postcode),
    POSTAL_CODE(StringResources.fs_postal_code);

    private final int label;

    PostalCodeType(int label) {
        this.label = label;
    }

    /** The string resource of the label. */
    public int getLabel() {
        return label;
    }

    /** A zip code in the United States, a postcode in the United Kingdom, else a postal code. */
    public static PostalCodeType forCountry(String countryCode) {
        if ("US".equalsIgnoreCase(countryCode)) {
            return ZIP_CODE;
        }
        return "GB".equalsIgnoreCase(countryCode) ? POSTCODE : POSTAL_CODE;
    }
}
