// Stand-in for the payment SDK's progress view model (the Datatrans SDK, which no registry
// serves): the SDK's own payment-method screens name it PaymentViewModel, which in this app is
// the payment screen's view model, so that view model carries the SDK's progress state (busy,
// error, button, title, web step) through this base class.
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class PaymentProgressViewModel : ViewModel() {
    val processing = MutableLiveData(false)
    val active = MutableLiveData(false)
    val visible = MutableLiveData(false)
    val buttonVisible = MutableLiveData(false)
    val title = MutableLiveData<Pair<String, String?>>()
    val errorModel = MutableLiveData<SlotBase?>()
    val back = MutableLiveData<Unit>()
    var webProcess: WebProcess? = null
    val webProcessResult = MutableLiveData<Any?>()

    fun setProcessing(processing: Boolean) {
        this.processing.value = processing
    }

    fun setActive(active: Boolean) {
        this.active.value = active
    }

    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }

    fun hide() = setVisible(false)

    fun setButtonVisible(visible: Boolean) {
        buttonVisible.value = visible
    }

    fun showTitle(title: String, subtitle: String? = null) {
        this.title.value = title to subtitle
    }

    fun clearErrorModel() {
        errorModel.value = null
    }

    fun hideError() = clearErrorModel()

    fun clearError() = clearErrorModel()

    /** Back to where the SDK's screens started: no error, not busy, nothing shown. */
    fun resetState() {
        clearErrorModel()
        setProcessing(false)
        setVisible(false)
    }

    fun navigateBack() {
        back.value = Unit
    }
}
