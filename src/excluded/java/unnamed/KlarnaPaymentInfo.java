/*
 * A value wrapper around a map of payment data. Equality and the hash code come from the map, and
 * toString prints it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KlarnaPaymentInfo {
  public final Map data;

  public KlarnaPaymentInfo(LinkedHashMap linkedhashmap) {
    ir2.g(linkedhashmap, "data");
    this.data = linkedhashmap;
  }

  @Override
  public final boolean equals(Object obj) {
    if(this == obj) {
      return true;
    } else if(!(obj instanceof KlarnaPaymentInfo)) {
      return false;
    }
    KlarnaPaymentInfo k1 = (KlarnaPaymentInfo)obj;
    // Two instances are equal when ir2.b holds for their maps, so the class stays consistent with
    // the map-based hashCode.
    return ir2.b(this.data, k1.data);
  }

  @Override
  public final int hashCode() {
    return this.data.hashCode();
  }

  @Override
  public final String toString() {
    return "KlarnaPaymentInfo(data=" + this.data + ")";
  }
}
