/*
 * Immutable measurement holding a unit label, an integer unit type and an optional numeric value.
 * Equality and hashing cover all three fields.
 */
package unnamed

public class ImperialValue(
      public val unit: String,
      public val unitType: Int,
      public val value: Double?
) {
   public override fun equals(other: Any?): Boolean {
         if (this === other) return true

         if (other !is ImperialValue) return false

         if (unit != other.unit) return false
         if (unitType != other.unitType) return false
         if (value != other.value) return false

         return true
   }
   public override fun hashCode(): Int {
         var i = unit.hashCode()
         i = 31 * i + unitType.hashCode()
         // A missing value adds 0 after the 31-multiplication step, matching how equals treats two
         // null values as equal.
         i = 31 * i + (value?.hashCode() ?: 0)
         return i
   }
   public override fun toString(): String {
         return "Imperial(unit=$unit, unitType=$unitType, value=$value)"
   }
}
