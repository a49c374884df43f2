package unnamed;

/**
 * A country's mobile dialling code as the payer form offers it, shown as "Country (+code)".
 */
public class DialingCode {

    private final TitleRepository.CountryDialingCode code;

    public DialingCode(TitleRepository.CountryDialingCode code) {
        this.code = code;
    }

    public String getDisplayText() {
        return code.getDisplayText();
    }

    public String getCountryCode() {
        return code.getCountryCode();
    }
}
