/*
 * Unchecked exception that carries only a message and has no cause argument.
 */
package unnamed;

public final class ValidationException2 extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public ValidationException2(String message) {
        super(message);
    }
}
