package unnamed;

/**
 * Static preconditions for state-checking.
 */
public final class Preconditions {

  /**
   * Ensures that {@code expression} is true, or throws {@link IllegalArgumentException}.
   */
  public static void checkArgument(boolean expression, String message, Object... args) {
    if (!expression) {
      // The message is formatted only on failure; a format not matching args throws
      // IllegalFormatException instead.
      throw new IllegalArgumentException(String.format(message, args));
    }
  }

  /**
   * Ensures that {@code reference} is non-null.
   *
   * <p>This method returns {@code reference} so it can be used in expressions.
   */
  public static <T> T requireNonNull(T reference) {
    if (reference == null) {
      // Thrown without a message; use the overload below for a descriptive one.
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * Ensures that {@code reference} is non-null, or throws {@link NullPointerException} with
   * {@code message}.
   *
   * <p>This method returns {@code reference} so it can be used in expressions.
   */
  public static <T> T requireNonNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }

  /**
   * Ensures that the given {@code expression} about state is true. If not, throws an {@link
   * IllegalStateException}.
   */
  public static void checkState(boolean expression, String message, Object... args) {
    if (!expression) {
      // Same formatting rule as checkArgument, but signals bad object state rather than a bad
      // argument.
      throw new IllegalStateException(String.format(message, args));
    }
  }
}
