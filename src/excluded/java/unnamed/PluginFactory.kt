/*
 * Contract for named, prioritized factories that build a FlightBookingBase, given the full factory
 * list.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

interface PluginFactory {
    fun getName(): String
    fun getPriority(): Int
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun create(allFactories: List<PluginFactory>): FlightBookingBase
}
