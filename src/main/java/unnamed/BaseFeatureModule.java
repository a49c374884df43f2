/*
 * Abstract subclass of BaseWorkerTask that declares no members of its own.
 */
package unnamed;

public abstract class BaseFeatureModule extends BaseWorkerTask {
}
