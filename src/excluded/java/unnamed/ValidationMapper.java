/*
 * Stateless singleton function that casts its argument to Event and returns
 * DisplayMapper.toValidationResult of it.
 */
package unnamed;

public class ValidationMapper implements ga2 {
    public static final ValidationMapper instance = new ValidationMapper();

    @Override
    public final Object invoke(Object obj) {
        return DisplayMapper.toValidationResult((Event) obj);
    }
}
