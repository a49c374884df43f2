package unnamed;

/**
 * One discount rate, known by its code.
 */
public class Rate {

    protected String code;

    public String getCode() {
        return code;
    }
}
