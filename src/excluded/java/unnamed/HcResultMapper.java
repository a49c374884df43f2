/*
 * Casts its argument to Config and returns HcResults.fromConfig of it; other types throw
 * ClassCastException.
 */
package unnamed;

public class HcResultMapper implements Transformer {
    public static final HcResultMapper instance = new HcResultMapper();

    @Override
    public Object invoke(Object value) {
        Config config = (Config) value;
        return HcResults.fromConfig(config);
    }
}
