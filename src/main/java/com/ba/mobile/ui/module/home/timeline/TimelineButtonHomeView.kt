/*
 * Shows a home-screen button that opens the timeline screen when its view model allows it. On
 * attach, observeViewModel fetches TimelineButtonHomeViewModel from the view tree's
 * ViewModelStoreOwner and subscribes renderState with the LifecycleOwner. NotVisible collapses the
 * view, and Visible shows it and installs a debounced click listener. A click records the
 * interaction through the view model and then starts TimelineActivity.
 */
package com.ba.mobile.ui.module.home.timeline

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.timeline.ui.TimelineActivity
import unnamed.DebouncedClickListener
import unnamed.TimelineItemBinding
import unnamed.observe

@StabilityInferred(parameters = 0)
class TimelineButtonHomeView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : RelativeLayout(context, attrs, defStyleAttr) {
        init {
            // The inflated layout is attached to this RelativeLayout; the binding is not kept
            // because nothing here reads its views.
            TimelineItemBinding.inflate(LayoutInflater.from(context), this, true)
        }

        lateinit var viewModel: TimelineButtonHomeViewModel

        // Each Visible state installs a fresh listener; the click reads viewModel, which the
        // observe path assigns before renderState can ever run.
        fun bindButton() {
            visibility = VISIBLE

            setOnClickListener(
                object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View) {
                        // Tracking runs before the activity starts, so the click is recorded even
                        // if starting the activity throws.
                        viewModel.trackTimelineClick()
                        val intent = Intent(context, TimelineActivity::class.java)
                        context.startActivity(intent)
                    }
                },
            )
        }

        fun observeViewModel() {
            val viewModelStoreOwner = this@TimelineButtonHomeView.findViewTreeViewModelStoreOwner()
            viewModelStoreOwner?.let {
                val lifecycleOwner = this@TimelineButtonHomeView.findViewTreeLifecycleOwner()
                // With either owner missing nothing is observed and the view keeps its current
                // visibility.
                lifecycleOwner?.let {
                    viewModel =
                        ViewModelProvider(viewModelStoreOwner).get(TimelineButtonHomeViewModel::class.java)

                    viewModel.observe(
                        lifecycleOwner,
                        onState = ::renderState,
                    )
                }
            }
        }

        fun renderState(state: TimelineButtonHomeViewModel.State) {
            when (state) {
                is TimelineButtonHomeViewModel.State.NotVisible -> {
                    visibility = GONE
                }

                is TimelineButtonHomeViewModel.State.Visible -> {
                    bindButton()
                }
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Runs on every attach, so a detached and re-attached view looks up the owners again.
            observeViewModel()
        }
    }
