/*
 * Shows the weather forecast list driven by a WeatherListViewModel shared with the host activity.
 * Once the view exists, the fragment observes the model, rendering each state and acting on each
 * side effect. A Ready state may load an arrival-city background image, then submits day rows,
 * expanded or collapsed per forecast, followed by one link row. Side effects either open a URI in
 * a viewing activity or finish the host activity.
 */
package com.ba.mobile.weather.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ba.mobile.databinding.WeatherForecastFragBinding
import com.ba.mobile.enums.ImageSizeEnum
import unnamed.WeatherListViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.CachedImageLoader
import unnamed.CityImageRequest
import unnamed.MultiTypeListAdapter
import com.ba.mobile.helpers.FragmentViewBindingDelegate as ViewBindingDelegate
import unnamed.observe

@Suppress("MemberOrderingAndroid")
@AndroidEntryPoint
class WeatherForecastFragment : Hilt_WeatherForecastFragment() {

    val binding by ViewBindingDelegate(this, WeatherForecastFragBinding::inflate)

    @Inject
    lateinit var imageManager: CachedImageLoader

    /**
     * activityViewModels gives this fragment the same model instance that its host activity holds.
     */
    private val viewModel: WeatherListViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(this, onState = ::renderState, onSideEffect = ::sideEffect)
    }

    /**
     * One adapter for the fragment's life; its three delegates map each item class to the holder
     * that can bind it.
     */
    private val adapter = MultiTypeListAdapter(arrayOf(
        ExpandedDayViewHolder.viewType,
        CollapsedDayViewHolder.viewType,
        LinkViewHolder.viewType
    ))

    private fun renderState(state: WeatherListViewModel.State) = when (state) {
        WeatherListViewModel.State.Initial -> Unit
        is WeatherListViewModel.State.Ready -> {
            // The background image loads only when an arrival city code is present; otherwise the
            // background is left as it is.
            state.arrivalCityCode?.let {
                imageManager.loadImageForContext(CityImageRequest(it, ImageSizeEnum.FULL_SCREEN, binding.background, true).apply { scale = 15f })
            }

            binding.weatherList.adapter = adapter

            // The link row is appended after every day row, and its callback asks the model to
            // open the link instead of acting here.
            adapter.submitList(
                state.forecasts.map {
                    when {
                        it.isExpanded -> ExpandedDayViewHolder.Item(it)
                        else -> CollapsedDayViewHolder.Item(it)
                    }
                } +
                        listOf(LinkViewHolder.Item { viewModel.openLink() })
            )

        }
    }

    fun sideEffect(sideEffect: WeatherListViewModel.SideEffect) {
        when (sideEffect) {
            is WeatherListViewModel.SideEffect.OpenLink -> requireActivity().startActivity(Intent(Intent.ACTION_VIEW, sideEffect.uri))
            // activity?. skips finish when the fragment is no longer attached.
            WeatherListViewModel.SideEffect.NoEffect -> activity?.finish()
        }
    }

    companion object
}
