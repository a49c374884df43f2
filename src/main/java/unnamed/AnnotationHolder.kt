/*
 * Exposes a mutable list of annotations whose entries may be null.
 */
package unnamed

import java.lang.annotation.Annotation

interface AnnotationHolder {
    val annotations : MutableList<Annotation?>
}
