/*
 * Builds a kotlinx.serialization enum serializer from enum constants, a serial name for each
 * constant, and optional annotations.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer

internal fun <T: Enum<T>> createEnumDescriptor(
    serialName: String,
    values: Array<T>,
    names: Array<String>,
    entryAnnotations: Array<Array<Annotation>>,
    classAnnotations: Array<Annotation>?
): KSerializer<T> {
    val descriptorBuilder = EnumDescriptor(serialName, values.size)
    classAnnotations?.forEach(descriptorBuilder::pushClassAnnotation)
    // Entries are added in the order of values, so names[i] and entryAnnotations[i] must line up
    // with values[i]. Shorter arrays are tolerated through getOrNull.
    values.forEachIndexed { i, e ->
        // Use the given name, falling back to the enum constant's own name
        descriptorBuilder.addElement(names.getOrNull(i) ?: e.name)
        entryAnnotations.getOrNull(i)?.forEach(descriptorBuilder::pushAnnotation)
    }
    return EnumSerializer(serialName, values, descriptorBuilder)
}
