/*
 * Constant holding a short value; its type is the short type taken from the module's source, and a
 * null result fails the expression check.
 */
package unnamed;

public final class ShortConstantValue extends ConstantValue<Short> {
   @Override
   public SimpleType getType(Declaration module) {
      NullChecks.checkParameter(module, "module");
      SimpleType shortType = module.getSource().getShortType();
      NullChecks.checkExpressionValue(shortType, "getShortType(...)");
      return shortType;
   }

   @Override
   public String toString() {
      // Example: a value of 5 prints as "5.toShort()".
      return ((Number) this.getValue()).intValue() + ".toShort()";
   }

   public ShortConstantValue(short value) {
      super(value);
   }
}
