/*
 * A Transformer that casts its argument to Config and maps it with the stored flag through
 * TripMapper.map.
 */
package unnamed;

public class BooleanArgMapper implements Transformer {
    public final boolean flag;

    public BooleanArgMapper(boolean flag) {
        this.flag = flag;
    }
    
    @Override
    public Object invoke(Object config) {
        return TripMapper.map(flag, (Config)config);
    }
}
