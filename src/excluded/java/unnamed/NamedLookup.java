/*
 * Function object that keeps a fixed key and, when invoked, returns Utils.lookup for that key and
 * the given CustomPathBuilder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class NamedLookup implements Function1 {

    public final String key;

    public NamedLookup(String key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object builder) {
        return Utils.lookup(
                key,
                (CustomPathBuilder) builder
        );
    }
}
