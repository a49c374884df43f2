/*
 * Static factories build an0 values from a package taken from the shared si6.a instance and a w74
 * name made by w74.g. Each public one-line method delegates to a named builder, for example
 * unsignedRangeClassId to floatClassId, which takes its package from si6.a.g(). Most builders
 * differ only in which si6.a accessor supplies the package. unsignedArrayElementClassId and
 * unsignedNameClassId also derive the name. invertMap delegates to invertMapEntries, a general map
 * inversion.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UnsignedClassIdsKt {
   public static final an0 ubyteClassId(String shortName) {
      return byteClassId(shortName);
   }

   public static final an0 ushortClassId(String shortName) {
      return shortClassId(shortName);
   }

   public static final an0 uintClassId(String shortName) {
      return intClassId(shortName);
   }

   public static final an0 ulongClassId(String shortName) {
      return longClassId(shortName);
   }

   public static final an0 ubyteArrayClassId(String shortName) {
      return ubyteTypeArrayClassId(shortName);
   }

   public static final Map invertMap(Map map) {
      return invertMapEntries(map);
   }

   public static final an0 unsignedArrayClassIdOf(w74 elementName) {
      return unsignedArrayElementClassId(elementName);
   }

   public static final an0 unsignedRangeClassId(String shortName) {
      return floatClassId(shortName);
   }

   public static final an0 unsignedRangeArrayClassId(String shortName) {
      return doubleClassId(shortName);
   }

   public static final an0 toUnsignedClassId(an0 classId) {
      return unsignedNameClassId(classId);
   }

   public static final an0 byteClassId(String shortName) {
      s82 packageName = si6.a.b();
      w74 name = w74.g(shortName);
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }

   public static final an0 shortClassId(String shortName) {
      s82 packageName = si6.a.f();
      w74 name = w74.g(shortName);
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }

   public static final an0 intClassId(String shortName) {
      s82 packageName = si6.a.c();
      w74 name = w74.g(shortName);
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }

   public static final an0 longClassId(String shortName) {
      s82 packageName = si6.a.d();
      w74 name = w74.g(shortName);
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }

   public static final an0 ubyteTypeArrayClassId(String shortName) {
      s82 packageName = si6.a.e();
      w74 name = w74.g(shortName);
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }

   // Builds a map with the keys and values of the given map swapped
   public static final <K, V> Map<V, K> invertMapEntries(Map<K, ? extends V> map) {
      Iterable entries = (Iterable)map.entrySet();
      // The capacity is computed from the entries through jp0.x, so3.f and cd5.e before the
      // LinkedHashMap is created.
      int capacity = cd5.e(so3.f(jp0.x(entries, 10)), 16);
      Map<V, K> inverted = new LinkedHashMap<>(capacity);
      // When two keys share a value, put overwrites: the key from the later entry in iteration
      // order wins. Example: {a=1, b=1} inverts to {1=b}.
      for (Map.Entry entry : (Iterable<Map.Entry>)entries) {
         Object key = entry.getKey();
         // The pair is built with the value first and the key second, so its two parts become the
         // new key and the new value.
         sm4 pair = zz6.a(entry.getValue(), key);
         inverted.put((V)pair.e(), (K)pair.f());
      }

      return inverted;
   }

   public static final an0 unsignedArrayElementClassId(w74 elementName) {
      si6 source = si6.a;
      s82 packageName = source.a().f();
      // The name is the element's e() text followed by the e() text of si6.a.a().h(), and the
      // package is si6.a.a().f().
      w74 name = w74.g(elementName.e() + source.a().h().e());
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }

   public static final an0 floatClassId(String shortName) {
      s82 packageName = si6.a.g();
      w74 name = w74.g(shortName);
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }

   public static final an0 doubleClassId(String shortName) {
      s82 packageName = si6.a.h();
      w74 name = w74.g(shortName);
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }

   public static final an0 unsignedNameClassId(an0 classId) {
      s82 packageName = si6.a.f();
      // Puts U before the text of the given id's h() name, in the same package that shortClassId
      // uses (si6.a.f()). If that text is Int, the new name is UInt.
      w74 name = w74.g("U" + classId.h().e());
      ir2.f(name, "identifier(...)");
      return new an0(packageName, name);
   }
}
