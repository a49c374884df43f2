/*
 * A stateless one-argument function, shared through INSTANCE, that maps an Event with
 * EventMapper.mapEvent.
 */
package unnamed;

public class ValueMapper implements OneArgFunction {

    public static final ValueMapper INSTANCE = new ValueMapper();

    @Override
    public Object invoke(Object obj) {
        return EventMapper.mapEvent((Event) obj);
    }
}
