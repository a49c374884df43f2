/*
 * Declares an internal class that adds nothing to StubBase and inherits all its behaviour.
 */
package unnamed

internal class BaseSubclassStub : StubBase()
