/*
 * Builds a Store by passing this ViewModel's viewModelScope to createContainer, so work in that
 * scope is cancelled when the ViewModel is cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.createStore(
  initialState: STATE,
  buildSettings: Settings.() -> Unit = {},
  onCreate: (suspend ContainerScope<STATE, SIDE_EFFECT>.() -> Unit)? = null
): Store<STATE, SIDE_EFFECT> = createContainer(
  viewModelScope,
  initialState,
  buildSettings,
  onCreate
)
