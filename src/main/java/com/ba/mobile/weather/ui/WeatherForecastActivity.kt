/*
 * Hosts the weather forecast screen. It inflates its layout, hands the launching intent's extras
 * to the fragment in the container, and sets the toolbar subtitle to the arrival city once the
 * view model reports Ready.
 */
package com.ba.mobile.weather.ui

import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppSection
import unnamed.LayoutIds
import unnamed.MiscRes
import unnamed.Screen
import unnamed.ViewIds
import unnamed.WeatherListViewModel
import unnamed.observe

@AndroidEntryPoint
class WeatherForecastActivity : Hilt_WeatherForecastActivity() {

    override fun getAppSection(): AppSection = AppSection.MANAGE_MY_FLIGHTS
    override fun getScreenState(): Screen = Screen.WEATHER

    private val viewModel: WeatherListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.weather_forecast_act)

        // The intent extras are passed through unchanged as the hosted fragment's arguments.
        findViewById<FragmentContainerView>(ViewIds.weatherForecastTransactions).getFragment<Fragment>()
            .apply { arguments = intent.extras }

        viewModel.observe(this, onState = ::renderState)
    }

    private fun renderState(weatherState: WeatherListViewModel.State) {
        when (weatherState) {
            // Initial leaves the toolbar untouched; only Ready supplies a subtitle.
            WeatherListViewModel.State.Initial -> Unit
            is WeatherListViewModel.State.Ready -> {
                setToolbarSubtitle(weatherState.arrivalCityName)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates an empty menu resource and returns true so that the options menu is displayed.
        menuInflater.inflate(MiscRes.empty, menu)
        return true
    }
}
