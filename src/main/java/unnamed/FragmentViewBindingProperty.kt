package unnamed

import com.ba.mobile.helpers.FragmentViewBindingDelegate

/**
 * The fragment view-binding delegate under the name some fragments use.
 */
typealias FragmentViewBindingProperty<T> = FragmentViewBindingDelegate<T>
