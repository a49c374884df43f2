/*
 * Immutable pair of an optional city name and an optional CityCode, with value equality over both
 * fields.
 */
package unnamed

public class CityInfo(
      public val cityName: String?,
      public val cityCode: CityCode?
) {
   public override fun equals(other: Any?): Boolean {
         if (this === other) return true

         if (other !is CityInfo) return false

         if (cityName != other.cityName) return false
         if (cityCode != other.cityCode) return false

         return true
}
   public override fun hashCode(): Int {
         // A null field contributes 0, so two all-null instances both hash to 0 and compare equal.
         var i = cityName?.hashCode() ?: 0
         i = 31 * i + (cityCode?.hashCode() ?: 0)
         return i
   }
   /**
    * The label reads "City", not the class name.
    */
   public override fun toString(): String {
         return "City(cityName=$cityName, cityCode=$cityCode)"
   }
}
