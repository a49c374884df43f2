/*
 * Offers a timeout as a select clause; register hands a Runnable calling select.e, with timeMillis
 * and the select's context, to b91.d(context).D and gives that result to select.f.
 */
package unnamed

import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance

class SelectTimeout(
    private val timeMillis: Long
) {
    fun asClause(): o66 = p66(this, SelectTimeout::register as (Any, SelectInstance<*>, Any?) -> Unit)

    fun register(select: SelectInstance<*>, ignoredParam: Any?) {
        // A zero or negative timeout resolves the select at once.
        if (timeMillis <= 0) return select.d(Unit)
        val action = Runnable { select.e(this, Unit) }
        // only SelectImplementation instances are accepted here
        select as SelectImplementation<*>
        val context = select.context
        select.f(b91.d(context).D(timeMillis, action, context))
    }
}
