/*
 * Shows arrival details and optional weather for a home-screen section, driven by a view model
 * taken from the view tree. When the view is attached to a window, it looks up its lifecycle and
 * view model store owners. It then subscribes renderState and handleArrivalInfoHomeSideEffect to
 * the view model. A Placeholder state hides the whole view, while a data state shows it and fills
 * the labels and weather. A weather click effect starts WeatherForecastActivity.
 */
package com.ba.mobile.arrivalinfohome.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.weather.ui.WeatherForecastActivity
import unnamed.ArrivalInfoHomeBinding
import unnamed.ArrivalInfoHomeLayout
import unnamed.ArrivalInfoHomeViewModel
import unnamed.WeatherIconMapper
import unnamed.observe

class ArrivalInfoHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : ArrivalInfoHomeLayout(context, attrs, defStyleAttr) {

    private val binding = ArrivalInfoHomeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only when both tree owners are found. Otherwise it stays unset and nothing is
     * observed.
     */
    private lateinit var viewModel: ArrivalInfoHomeViewModel

    // observes only once the view is attached to both a lifecycle and a view model store
    private fun observeViewModel() {
        val store = findViewTreeViewModelStoreOwner()
        val owner = findViewTreeLifecycleOwner()
        // This runs on every onAttachedToWindow, so observe is called again each time the view is
        // attached.
        if (owner != null && store != null) {
            viewModel = ViewModelProvider(store).get(ArrivalInfoHomeViewModel::class.java)
            viewModel.observe(owner, onState = ::renderState, onSideEffect = ::handleArrivalInfoHomeSideEffect)
        }
    }

    fun setLabels(arrivalLabel: String?, airportLabel: String?, arrivalTimeData: String?) {
        binding.arrivalLabelView.text = arrivalLabel
        binding.airportLabelView.text = airportLabel
        binding.arrivalTimeView.text = arrivalTimeData
    }

    fun bindWeather(weatherData: ArrivalInfoHomeViewModel.State.WeatherData?) = run {
        // this data can be null at anytime.
        binding.weatherLL.isVisible = weatherData != null
        binding.arrivalLLSep.isVisible = weatherData != null

        weatherData?.let { wd ->

            binding.weatherLL.setOnClickListener(weatherData.clickListener?.let { onClick ->
                View.OnClickListener { onClick() }
            })

            // This must come after setOnClickListener, which makes the view clickable even when
            // given null. The chevron then mirrors the corrected flag.
            binding.weatherLL.isClickable = weatherData.clickListener != null
            binding.weatherChevron.isVisible = binding.weatherLL.isClickable
            binding.onArrivalLabelView.text = weatherData.onArrivalLabel
            binding.temperatureView.text = weatherData.formattedTemperature

            // A null icon passes null, which clears the previously shown drawable.
            binding.iconView.setImageDrawable( wd.icon?.let {
                    WeatherIconMapper.getWeatherIconDrawable(context, it)

                }
            )
        }
    }

    fun renderState(state: ArrivalInfoHomeViewModel.State) {
        when (state) {
            is ArrivalInfoHomeViewModel.State.ArrivalInfoHomeData -> {
                showReadyState(state)
            }
            is ArrivalInfoHomeViewModel.State.Placeholder -> {
                this.isVisible = false
            }
        }
    }

    fun showReadyState(state: ArrivalInfoHomeViewModel.State.ArrivalInfoHomeData) {
        this.isVisible = true
        setLabels(
            state.arrivalLabel,
            state.airportLabel,
            state.arrivalTime
        )
        bindWeather(state.weatherData)
    }

    fun handleArrivalInfoHomeSideEffect(se: ArrivalInfoHomeViewModel.WeatherEffect) {
        when(se) {
            is ArrivalInfoHomeViewModel.WeatherEffect.WeatherClick -> {
                context?.startActivity(Intent(context, WeatherForecastActivity::class.java))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

}
