/*
 * create builds a new VoucherViewModel from the three injected dependencies on every call.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Creates the voucher dialog's [VoucherViewModel] from its repository, stream configurer and
 * error mapper.
 */
class VoucherViewModelFactory @Inject constructor(
    private val voucherRepository: VoucherRepository,
    private val observableConfigurer: ObservableConfigurer,
    private val errorMapper: ErrorMapper,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts VoucherViewModel or any of its supertypes, such as ViewModel itself; any other
        // class fails require with IllegalArgumentException.
        require(modelClass.isAssignableFrom(VoucherViewModel::class.java)) {
            "Unknown view model class: ${modelClass.name}"
        }
        return VoucherViewModel(voucherRepository, observableConfigurer, errorMapper) as T
    }
}
