/*
 * Turns each encoded element's tag into a path. getTag joins the current tag, which is the
 * parent's path, with the element name from getElementName, using the subclass's joinNames.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.TaggedEncoder

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
abstract class NestedNameTagger : TaggedEncoder<String>() {
  abstract fun joinNames(parentName: String, childName: String): String

  open fun getElementName(descriptor: SerialDescriptor, index: Int): String {
    return descriptor.getElementName(index)
  }

  final override fun SerialDescriptor.getTag(index: Int): String {
    return qualifyName(getElementName(this, index))
  }

  fun qualifyName(nestedName: String): String {
    // At top level there is no current tag, so joinNames receives an empty parent name.
    return joinNames(currentTagOrNull ?: "", nestedName)
  }
}
