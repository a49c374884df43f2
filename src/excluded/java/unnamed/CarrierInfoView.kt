/*
 * Shows a carrier's code and name side by side in one inflated layout that is attached to this
 * view when the view is built.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

class CarrierInfoView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0,
) : BaseComponentLinearLayout(context, attributeSet, defStyleRes) {

    private val binding: CarrierInfoViewBinding = CarrierInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both values are pushed into the bound child views at once, so the code and name always come
     * from the same call.
     */
    fun setCarrier(code: CarrierCode, carrierName: String) {
        binding.carrierCodeView.setCarrierCode(code)
        binding.carrierNameText.text = carrierName
    }
}
