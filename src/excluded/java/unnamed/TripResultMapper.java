/*
 * Shared one-argument function that returns TripMapper.map of its input cast to DataSource; any
 * other input type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class TripResultMapper implements Function1
{
    public static final TripResultMapper INSTANCE = new TripResultMapper();

    @Override
    public Object invoke(Object firstUp) {
        return TripMapper.map((DataSource) firstUp);
    }
}
