/*
 * Keeps a list in one Any? slot: null when empty, the bare element when there is one, and an
 * ArrayList from two elements on. Callers must keep the value that add returns.
 */
package unnamed

object InlineList {

    fun <E> wrap(holder: Any? = null): Any? = holder

    fun <E> add(list: Any?, element: E): Any? =
        if (list == null) {
            wrap<E>(element)
        } else {
            when (list) {
                is ArrayList<*> -> {
                    (list as ArrayList<E?>).add(element)
                    wrap<E>(list as Any)
                }

                else -> { // single element
                    // A capacity of 4 leaves room for two more elements before the list has to
                    // grow.
                    val newList = ArrayList<Any?>(4)
                    newList.add(list)
                    newList.add(element)
                    wrap<E>(newList as Any)
                }
            }
        }

}
