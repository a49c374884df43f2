/*
 * Describes a property through its context parameters, getter, setter, backing and delegate fields
 * and overridden descriptors, and maps itself through a type substitutor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface PropertyDescriptor extends Config, Descriptor {

    List<BaseItem> getContextParameters();

    PropertyDescriptor getOriginal();

    @Override
    Collection<? extends PropertyDescriptor> getOverriddenDescriptors();

    ActionMarker getGetter();

    ItemContract getSetter();

    BackingField getBackingField();

    BackingField getDelegateField();

    PropertyDescriptor substitute(TypeSubstitutor substitutor);
}
