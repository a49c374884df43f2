package unnamed

/**
 * Looks up a value of type [V] by its class key.
 */
abstract class TypedServiceLocator<V>
{
    /**
     * The class object itself is the lookup key, so each type maps to a single value.
     */
    abstract fun locate( key: Class<*> ): V
}
