/*
 * Describes a class descriptor element by its source, type constructor, arguments, and companion
 * and data flags.
 */
package unnamed;

import java.util.Collection;

public interface ClassDescriptorInfo extends DescriptorElement {
    SourceReference getSource();

    TypeConstructor getTypeConstructor();

    Collection<ArgumentElement> getArguments();

    boolean isCompanion();

    boolean isData();
}
