package unnamed

/**
 * accepts takes a nullable value although T is non-null, so each reference decides null handling.
 */
internal interface ClassRef<T : Any> : DeclarationHolder, AnnotationHolder, Classifier {
  /**
   * Name of the reference.
   */
  val label: String

  /**
   * Textual description of the reference.
   */
  val description: String

  /**
   * Whether the reference is enabled.
   */
  val isEnabled: Boolean

  /**
   * Returns whether [value] is accepted by this reference.
   */
  fun accepts(value: T?): Boolean

  override fun hashCode(): Int
}
