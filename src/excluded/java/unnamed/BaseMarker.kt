/*
 * Abstract base that implements SctValidationResult and adds no members of its own.
 */
package unnamed

public abstract class BaseMarker : SctValidationResult {
}
