/*
 * Contract for two mutable Boolean flags that an implementation must store.
 */
package unnamed

interface PreferenceFlags {

    var isUnlocked: Boolean
    var isEnabled: Boolean

}
