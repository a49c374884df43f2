/*
 * Abstract BaseWorkerTask subtype that adds no members of its own.
 */
package unnamed;

public abstract class BaseRemoteModel extends BaseWorkerTask {

}
