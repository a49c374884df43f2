/*
 * Static helpers for null-aware equality, null and positivity checks, and three-way int and long
 * comparison.
 */
package unnamed;

/**
 * Util methods for <code>Object</code>
 */
public final class ObjectUtils {

  public static boolean equalsObjects(Object first, Object second) {
        // The same reference, including both being null, counts as equal; otherwise a null first
        // is unequal and a non-null first decides through its equals.
        if (first == second) {
            return true;
        }
        return first != null && first.equals(second);
    }

  public static <T> T requireNonNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  public static int compareInts(int first, int second) {
    // Returns -1, 0 or 1 by direct comparison rather than subtraction, so Integer.MIN_VALUE
    // against 1 cannot overflow into the wrong sign.
    if (first < second) {
      return -1;
    }else if (first > second) {
      return 1;
    } else {
      return 0;
    }
  }

    public static int compareLongs(long first, long second) {
    if (first < second) {
      return -1;
    } else if (first > second) {
      return 1;
    } else {
      return 0;
    }
  }

  public static int requirePositive(int x, String errorMessage) {
    if (x <= 0){
      // Zero fails too: requirePositive(0, "count") throws with "count > 0 required but it was 0".
      throw new IllegalArgumentException(errorMessage + " > 0 required but it was " + x);
    }
    return x;
  }

  public static final class IdentityFunction implements TypePair<Object, Object> {
  }

  public static final TypePair<Object, Object> IDENTITY = new IdentityFunction();

}
