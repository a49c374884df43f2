/*
 * Declares a runtime-retained property annotation carrying any number of alternative names.
 */
package unnamed

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class NameAliases(vararg val names: String)
