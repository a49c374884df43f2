/*
 * Shared one-argument function that returns DisplayMapper.map of its input cast to Event; any
 * other input type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class FlightDataMapper implements Function1
{
    public static final FlightDataMapper INSTANCE = new FlightDataMapper();

    @Override
    public Object invoke(Object input) {
        return DisplayMapper.map((Event) input);
    }
}
