/*
 * Custom view that shows a days, hours and minutes countdown. Setting countdownModel to null hides
 * the view. Any other value shows the view and writes zero-padded numbers, each with a unit label
 * chosen by its plural form.
 */
package com.ba.mobile.saleshub.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.CountdownUiModel
import unnamed.PluralIds
import unnamed.SalesHubCountdownBinding

class SalesHubCountdownView @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyle) {

    val binding = SalesHubCountdownBinding.inflate(LayoutInflater.from(context), this)

    var countdownModel: CountdownUiModel? = null
        set(value) {
            // The field is stored before the null check, so reading it back always gives the last
            // value assigned, even while the view is hidden.
            field = value
            if (value == null) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            bindCountdown(value)
        }

    // Pads to at least two digits: 7 becomes "07", and 123 stays "123". It formats with the
    // default locale because no Locale is passed.
    fun formatTwoDigits(value: Int) = String.format("%02d", value)

    fun bindCountdown(countdownUiModel: CountdownUiModel) {

        val daysLeft = countdownUiModel.days
        val hoursLeft = countdownUiModel.hours
        val minutesLeft = countdownUiModel.minutes

        binding.daysValue.text = formatTwoDigits(daysLeft)
        binding.hoursValue.text = formatTwoDigits(hoursLeft)
        binding.minutesValue.text = formatTwoDigits(minutesLeft)

        // getQuantityString picks the plural form from the raw count, so 1 gets the singular form
        // and 0 or 2 get whatever the current locale's plural rules choose.
        binding.daysLabel.text = resources.getQuantityString(PluralIds.days, daysLeft)
        binding.hoursLabel.text = resources.getQuantityString(PluralIds.hours, hoursLeft)
        binding.minutesLabel.text = resources.getQuantityString(PluralIds.minutes, minutesLeft)
    }
}
