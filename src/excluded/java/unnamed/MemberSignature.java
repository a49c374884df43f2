/*
 * Models a member signature as a name plus a descriptor, in two concrete forms that differ only in
 * how they render. toString is final and returns render, so the string form always follows the
 * subclass. Each subclass keeps both parts in final fields, compares equality on both fields in
 * order, and hashes from both, so instances work as map keys and set members by value.
 */
package unnamed;

public abstract class MemberSignature {
   /**
    * The marker argument is ignored; subclasses pass null here and the call just chains to the
    * no-argument constructor.
    */
   public MemberSignature(DefaultConstructorMarker marker) {
      this();
   }

   public MemberSignature() {
   }

   /**
    * Subclasses decide the textual form; toString depends on it.
    */
   public abstract String render();

   public final String toString() {
      return this.render();
   }

   /**
    * Renders name and descriptor joined with no separator, in the form of a method signature.
    */
   public static final class NameDescCopy extends MemberSignature {
      public final String desc;
      public final String name;

      public NameDescCopy(String name, String desc) {
         super((DefaultConstructorMarker)null);
         Intrinsics.g(name, "name");
         Intrinsics.g(desc, "desc");
         this.name = name;
         this.desc = desc;
      }

      // Takes the current value for each argument whose bit is set in mask
      public static NameDescCopy copy$default(NameDescCopy signature, String name, String desc, int mask, Object marker) {
         return signature.copy((mask & 1) != 0 ? signature.name : name, (mask & 2) != 0 ? signature.desc : desc);
      }

      /**
       * Example: name "foo" with desc "(I)V" renders as "foo(I)V".
       */
      public String render() {
         StringBuilder sb = new StringBuilder();
         sb.append(this.simpleName());
         sb.append(this.descriptor());
         return sb.toString();
      }

      /**
       * Returns a new instance rather than changing this one; copy$default routes here after
       * filling in the masked arguments.
       */
      public final NameDescCopy copy(String name, String desc) {
         Intrinsics.g(name, "name");
         Intrinsics.g(desc, "desc");
         return new NameDescCopy(name, desc);
      }

      public String descriptor() {
         return this.desc;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof NameDescCopy)) {
            return false;
         } else {
            NameDescCopy descCopy = (NameDescCopy)other;
            if (!Intrinsics.b(this.name, descCopy.name)) {
               return false;
            } else {
               return Intrinsics.b(this.desc, descCopy.desc);
            }
         }
      }

      public int hashCode() {
         // name * 31 + desc, with int overflow wrapping; the same two fields that equals compares.
         return this.name.hashCode() * 31 + this.desc.hashCode();
      }

      public String simpleName() {
         return this.name;
      }
   }

   /**
    * Renders name and descriptor separated by a colon, in the form of a field signature.
    */
   public static final class NameDescPair extends MemberSignature {
      public final String desc;
      public final String name;

      public NameDescPair(String name, String desc) {
         super((DefaultConstructorMarker)null);
         Intrinsics.g(name, "name");
         Intrinsics.g(desc, "desc");
         this.name = name;
         this.desc = desc;
      }

      /**
       * Example: name "count" with desc "I" renders as "count:I".
       */
      public String render() {
         StringBuilder sb = new StringBuilder();
         sb.append(this.simpleName());
         sb.append(':');
         sb.append(this.descriptor());
         return sb.toString();
      }

      public final String getDesc() {
         return this.desc;
      }

      public final String getName() {
         return this.name;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof NameDescPair)) {
            return false;
         } else {
            NameDescPair descPair = (NameDescPair)other;
            if (!Intrinsics.b(this.name, descPair.name)) {
               return false;
            } else {
               return Intrinsics.b(this.desc, descPair.desc);
            }
         }
      }

      public int hashCode() {
         return this.name.hashCode() * 31 + this.desc.hashCode();
      }

      public String descriptor() {
         return this.desc;
      }

      public String simpleName() {
         return this.name;
      }
   }
}
