/*
 * Creates output through FactoryModule.INSTANCE.create, then passes it through
 * ProvisionChecks.checkProvided before returning.
 */
package unnamed;

public final class ResponseMapper implements BindingFactory {

   public static FactoryOutput create(FactoryInput input) {
      return ProvisionChecks.checkProvided(FactoryModule.INSTANCE.create(input));
   }
}
