/*
 * Throws an ArgumentValidationException when a polymorphic lookup finds no serializer, and never
 * returns normally.
 */
package unnamed

internal fun throwSubclassNotFound(
    subClassName: String?,
    baseClass: KClassRef<*>
): Nothing {
    val scope = "in the polymorphic scope of '${baseClass.name}'"
    // A null subclass name gets the missing-discriminator message; otherwise the message names the
    // subclass and says how to register its serializer.
    throw ArgumentValidationException(
        if (subClassName == null)
            "Class discriminator was missing and no default serializers were registered $scope."
        else
            "Serializer for subclass '${subClassName}' is not found $scope.\n" +
                    "Check if class with serial name '${subClassName}' exists and serializer is registered in a corresponding SerializersModule.\n" +
                    "To be registered automatically, class '${subClassName}' has to be '@Serializable', and the base class '${baseClass.name}' has to be sealed and '@Serializable'."
    )
}
