/*
 * Accepts a value when any entry in the inherited values list matches it. Two strings match
 * ignoring case, two numbers match on their double values, a string value matches a number entry
 * through toNumber, and a number value matches a string entry only by its text. An empty list
 * accepts nothing.
 */
package unnamed;

public class ValueListMatcher extends MapCondition {
   @Override
   public boolean accepts(Object value) {
      for(Object acceptedValue : this.values) {
         if (acceptedValue instanceof String && value instanceof String) {
            if (acceptedValue.toString().compareToIgnoreCase(value.toString()) == 0) {
               return true;
            }
         } else if (acceptedValue instanceof Number && value instanceof Number) {
            // Integer 3 and Double 3.0 both become 3.0 here and match.
            if (((Number)acceptedValue).doubleValue() == ((Number)value).doubleValue()) {
               return true;
            }
         } else if (acceptedValue instanceof Number && value instanceof String) {
            if (this.toNumber(value) != null && ((Number)acceptedValue).doubleValue() == this.toNumber(value).doubleValue()) {
               return true;
            }
         } else if (acceptedValue instanceof String && value instanceof Number && acceptedValue.toString().compareToIgnoreCase(value.toString()) == 0) {
            return true;
         }
      }

      return false;
   }
}
