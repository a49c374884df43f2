package unnamed

/**
 * Marks the enum constant that XmlStringToEnumConverter returns when an XML value matches no
 * constant's XStreamAlias. Read by reflection on the enum's fields, so it is kept at run time.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class XmlEnumDefaultValue
