/*
 * Captures a context, filters, a sorter, a sort direction and a callback. On each invoke it passes
 * them, with the incoming SearchInput, to FlexibleTypeFactory.create and returns that result.
 */
package unnamed;

import java.util.List;

public class SearchLambda implements Transformer {
    public final AttributeSet2 sorter;
    public final boolean sortAscending;
    public final List filters;
    public final FlowSource callback;
    public final TypeParameter context;

    public SearchLambda(TypeParameter context, List filters, AttributeSet2 sorter, boolean sortAscending, FlowSource callback) {
        this.context = context;
        this.filters = filters;
        this.sorter = sorter;
        this.sortAscending = sortAscending;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a SearchInput; anything else throws ClassCastException.
        return FlexibleTypeFactory.create(this.context, this.filters, this.sorter, this.sortAscending, this.callback, (SearchInput) obj);
    }
}
