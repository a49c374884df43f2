/*
 * Mutable holder for an optional FlightOption, null until assigned.
 */
package unnamed

class ValueHolder {
    var value: FlightOption? = null
}
