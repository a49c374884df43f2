/*
 * Singleton function that casts its argument to Declaration and returns AnnotationTargetMapper.map
 * of it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class ModuleDescriptorMapper implements Function1 {
    public static final ModuleDescriptorMapper INSTANCE = new ModuleDescriptorMapper();

    @Override
    public Object invoke(Object value) {
        return AnnotationTargetMapper.map((Declaration) value);
    }
}
