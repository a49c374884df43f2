/*
 * Function that casts its argument to FlowSource and returns ComponentHolder.process applied to
 * the stored name and that source.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class ProjectionMapper implements Function1<Object, Object> {
    public final Name2 name;

    public ProjectionMapper(Name2 name2) {
        this.name = name2;
    }

    @Override
    public Object invoke(Object flowSource) {
        return ComponentHolder.process(this.name, (FlowSource) flowSource);
    }
}
