package unnamed;

/**
 * State and argument checks that the shrunk base classes call.
 */
public final class a15 {

    private a15() {
    }

    /** Throws IllegalArgumentException with the formatted message when the expression is false. */
    public static void a(boolean expression, String message, Object... args) {
        Preconditions.checkArgument(expression, message, args);
    }

    /** Throws IllegalStateException with the message when the expression is false. */
    public static void d(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
