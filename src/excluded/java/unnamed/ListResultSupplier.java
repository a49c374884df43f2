/*
 * Captures a list and, on every invoke, passes it to ContentSource.ContentSourceEntry.C and
 * returns that result.
 */
package unnamed;

import java.util.List;

public class ListResultSupplier implements ZeroArgFunction {
    public final List values;

    public ListResultSupplier(List values) {
        this.values = values;
    }

    @Override
    public Object invoke() {
        return ContentSource.ContentSourceEntry.C(values);
    }
}
