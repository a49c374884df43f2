/*
 * Abstract subtype of SerializableModel that declares no members of its own.
 */
package unnamed;

public abstract class BaseWorkerTask extends SerializableModel {
}
