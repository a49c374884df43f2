/*
 * Reads the "useSplitMode" flag from the init response's request JSON as a zero-argument function,
 * and defaults to false.
 */
package unnamed;

public final class SplitModeFlag extends LambdaBase implements ZeroArgFunction {
   public final DccInitResponse settings;

   public SplitModeFlag(DccInitResponse settings) {
      super(0);
      this.settings = settings;
   }

   @Override
   public final Object invoke() {
      Boolean value = JsonValues.getBoolean(this.settings.requestJson, "useSplitMode");
      boolean useSplitMode;
      // A null result from the lookup counts as false. A stored true or false is returned
      // unchanged, boxed as the Object result.
      if (value != null) {
         useSplitMode = value;
      } else {
         useSplitMode = false;
      }

      return useSplitMode;
   }
}
