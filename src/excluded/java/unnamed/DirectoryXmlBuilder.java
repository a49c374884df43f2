/*
 * Builds the root of an XML document from a captured value and two maps.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class DirectoryXmlBuilder extends Lambda implements Function1 {
    public final String value;
    public final Map values;
    public final Map extraValues;

    public DirectoryXmlBuilder(String value, Map values, Map extraValues) {
        super(1);
        this.value = value;
        this.values = values;
        this.extraValues = extraValues;
    }

    @Override
    public final Object invoke(Object obj) {
        XmlBuilder builder = (XmlBuilder) obj;
        Intrinsics.g(builder, "$this$buildXML");
        // Writes the root element directory3dService with a version attribute of 1.
        // DirectoryChildrenBuilder fills in its children from the same three captured values.
        XmlBuilder.element(builder, "directory3dService", MapsKt.g(TuplesKt.a("version", Integer.valueOf(1))), null, new DirectoryChildrenBuilder(this.value, this.values, this.extraValues), 12);
        return Unit.INSTANCE;
    }
}
