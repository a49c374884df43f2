/*
 * A Map with an extra findValue lookup whose result is nullable.
 */
package unnamed

interface LookupMap<K, V> : Map<K, V> {
    fun findValue(key: K): V?
}
