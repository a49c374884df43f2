package unnamed;

/**
 * The fare code and fare family of a selected flight.
 */
public class FareDetails {

    public String fareCode;
    public String fareFamily;

    public String getFareCode() {
        return fareCode;
    }

    public String getFareFamily() {
        return fareFamily;
    }
}
