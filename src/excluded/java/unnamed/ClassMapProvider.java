/*
 * Keeps a class and a map set at construction, and each invoke passes both to
 * ObjectFactory.create, returning what it produces.
 */
package unnamed;

import java.util.Map;

public class ClassMapProvider implements ZeroArgFunction {

    public final Class type;
    public final Map values;

    public ClassMapProvider(Class type, Map values) {
        this.type = type;
        this.values = values;
    }

    @Override
    public Object invoke() {
        return ObjectFactory.create(type, values);
    }
}
