/*
 * A one-argument function that adds one "parameter" element to the given RequestParameters for
 * each entry of its map. The entry key becomes the element's name attribute and the entry value
 * becomes its text.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class ParameterElementBuilder extends LambdaBase implements OneArgFunction {

    public final Map parameters;

    public ParameterElementBuilder(Map element) {
        super(1);
        this.parameters = element;
    }

    @Override
    public final Object invoke(Object o) {
        RequestParameters element = (RequestParameters) o;
        ParameterChecks.checkNotNull(element, "$this$element");
        // An empty map adds nothing; every key and value must be a String, or the casts below
        // throw.
        for (Map.Entry entry : (Set<Map.Entry>) this.parameters.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            RequestParameters.addElement(element,
                    "parameter", MapBuilders.mapOf(Pairs.to("name", key)), value, null, 24);
        }
        return UnitValue.INSTANCE;
    }
}
