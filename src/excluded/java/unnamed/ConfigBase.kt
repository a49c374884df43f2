/*
 * Declares an open, empty subclass of StringBuilderExtensions that other classes can extend.
 */
package unnamed

open class ConfigBase : StringBuilderExtensions()
