/*
 * Lets a ViewModelProvider build PassengerSelectionViewModel with the injected rules. Asking for
 * any class that PassengerSelectionViewModel cannot be assigned to fails the require with
 * IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Makes the passenger selection dialog's view model from the module's selection rules.
 */
class PassengerSelectionViewModelFactory @Inject constructor(
    private val rules: PassengerSelectionRules,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(PassengerSelectionViewModel::class.java)) {
            "Unknown view model ${modelClass.name}"
        }
        return PassengerSelectionViewModel(rules) as T
    }
}
