/*
 * Abstract BaseWorkerTask subtype that declares no members of its own.
 */
package unnamed;

public abstract class BaseRewardModel extends BaseWorkerTask {}
