/*
 * Pairs a value with its integer position; equality comes from the data class.
 */
package unnamed

public data class IndexedValue<out T>(
   public val index: Int,
   public val value: T
) {  public override fun toString(): String = "IndexedValue(index=$index, value=$value)" }
