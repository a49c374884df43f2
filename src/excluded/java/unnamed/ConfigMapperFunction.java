/*
 * Adapts ConfigMapping.map to the Transformer interface through one shared instance; input must be
 * a Config.
 */
package unnamed;

public class ConfigMapperFunction implements Transformer {
   public static final ConfigMapperFunction INSTANCE = new ConfigMapperFunction();

   @Override
   public Object invoke(Object input) {
      // Any input that is not a Config fails here with ClassCastException before mapping.
      return ConfigMapping.map((Config) input);
   }
}
