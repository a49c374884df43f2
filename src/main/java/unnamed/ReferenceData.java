package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles and dialling codes of the payer form, in TitleRepository's order, so that a list
 * position picks the same entry each time.
 */
public final class ReferenceData {

    private static final List<TitleOption> TITLES = new ArrayList<>();
    private static final List<DialingCode> DIALING_CODES = new ArrayList<>();

    static {
        for (TitleRepository.CustomerTitle title : TitleRepository.INSTANCE.getAdultCustomerTitles()) {
            TITLES.add(new TitleOption(title));
        }
        for (TitleRepository.CountryDialingCode code : TitleRepository.INSTANCE.getCountryDialingCodes()) {
            DIALING_CODES.add(new DialingCode(code));
        }
    }

    private ReferenceData() {
    }

    public static List<TitleOption> getTitles() {
        return TITLES;
    }

    public static List<DialingCode> getDialingCodes() {
        return DIALING_CODES;
    }

    /** The dialling code of the given country code, or null. */
    public static DialingCode findDialingCode(String countryCode) {
        for (DialingCode code : DIALING_CODES) {
            if (code.getCountryCode().equalsIgnoreCase(countryCode)) {
                return code;
            }
        }
        return null;
    }
}
