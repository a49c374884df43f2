/*
 * Singleton function that turns a Map.Entry argument into an object through
 * ObjectFactory.fromEntry; other argument types fail the cast.
 */
package unnamed;

import java.util.Map;

public class MapEntryFunction implements Transformer {
    public static final MapEntryFunction INSTANCE = new MapEntryFunction();

    @Override
    public Object invoke(Object entry) {
        return ObjectFactory.fromEntry((Map.Entry) entry);
    }
}
