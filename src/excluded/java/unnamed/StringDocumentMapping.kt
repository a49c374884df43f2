/*
 * Adds a String extension that returns DocumentMappedString's normalized form.
 */
package unnamed

import unnamed.DocumentMappedString

fun String.asDocumentMappedString(): String =
  DocumentMappedString.normalize(this)
