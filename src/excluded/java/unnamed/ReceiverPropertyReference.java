/*
 * Property reference that passes its owner, name, signature and flags to g55, and reads its value
 * through the getter.
 */
package unnamed;

public class ReceiverPropertyReference extends g55 {
   public ReceiverPropertyReference(u13 propertyMetadataSource, String propertyName, String jvmSignature) {
      // The last argument is 1 unless the metadata source is a t03 instance, in which case it is
      // 0.
      super(ic0.NO_RECEIVER, ((mm0)propertyMetadataSource).e(), propertyName, jvmSignature, !(propertyMetadataSource instanceof t03) ? 1 : 0);
   }

   public ReceiverPropertyReference(Class owner, String name, String signature, int flags) {
      super(ic0.NO_RECEIVER, owner, name, signature, flags);
   }

   public ReceiverPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public Object get() {
      // Reading the value means calling the getter this reference exposes.
      return this.getGetter().call();
   }
}
