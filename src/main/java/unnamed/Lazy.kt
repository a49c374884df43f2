package unnamed

/**
 * Because T is declared out, a Lazy of String can serve as a Lazy of Any.
 */
public interface Lazy<out T> {
   /**
    * Gets the lazily initialized value of the current Lazy instance.
    */
   public val value: T

   /**
    * Returns `true` if a value for this Lazy instance has been already initialized, and `false` otherwise.
    */
   public fun isInitialized(): Boolean
}
