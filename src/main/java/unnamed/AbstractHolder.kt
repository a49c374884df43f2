package unnamed

/**
 * It is sealed with no members, so subclasses must be in this module and package.
 */
internal sealed class AbstractHolder
