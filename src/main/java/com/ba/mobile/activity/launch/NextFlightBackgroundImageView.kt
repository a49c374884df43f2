/*
 * Shows a background image driven by a shared view model. Once the view is attached, it looks up
 * its view-tree owners, gets NextFlightBackgroundViewModel and renders each state. An Empty state
 * shows a local drawable. A Success state asks the injected loader for an image keyed by the
 * arrival city code, and passes the same drawable along. The blurred or plain drawable is fixed at
 * inflation from an XML attribute, and getStateFlow depends on the view model set during
 * attachment.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BaseImageView
import unnamed.CachedImageLoader
import unnamed.DrawableIds
import unnamed.NextFlightBackgroundViewModel
import unnamed.RefreshJob
import unnamed.ResourceStyleables
import unnamed.observe

class NextFlightBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : BaseImageView(
    context,
    attrs,
) {
    private lateinit var viewModel: NextFlightBackgroundViewModel

    @Inject
    lateinit var imageManager: CachedImageLoader

    private val isBlurred: Boolean
    /**
     * Holds the city code of the last load that finished without an exception, or null after a
     * placeholder or a failure. Incoming codes are compared against it to skip repeat loads.
     */
    private var backgroundImageUrl: String? = null

    @DrawableRes
    private val backgroundImageRes: Int

    init {
        val array = context.obtainStyledAttributes(attrs, ResourceStyleables.NextFlightBackgroundImageView)
        isBlurred = try {
            array.getBoolean(ResourceStyleables.NextFlightBackgroundImageView_isBlurred, false)
        } finally {
            // Recycled in finally so the typed array is released even if reading the attribute
            // throws.
            array.recycle()
        }
        backgroundImageRes = if (isBlurred) {
            DrawableIds.background_image_home_blur
        } else {
            DrawableIds.background_image_home
        }
    }

    /**
     * Throws if called before observeViewModel has set the lateinit viewModel, which happens only
     * on attach when both view-tree owners are found.
     */
    fun getStateFlow(): RefreshJob? {
        return viewModel.refreshData()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner() ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        // ViewModelProvider returns the same instance for the same store owner, so re-attaching
        // reuses the model.
        viewModel = ViewModelProvider(viewModelStoreOwner).get(NextFlightBackgroundViewModel::class.java)
        viewModel.observe(lifecycleOwner, onState = ::renderState)
    }

    private fun renderState(state: NextFlightBackgroundViewModel.State) {
        when (state) {
            NextFlightBackgroundViewModel.State.Empty -> showPlaceholder()
            is NextFlightBackgroundViewModel.State.Success -> retrieveBackgroundImage(state.arrivalCityCode.code)
        }
    }

    private fun showPlaceholder() {
        setImageResource(backgroundImageRes)
        // Cleared so that a later Success for the previously loaded city starts a fresh load
        // instead of being skipped.
        backgroundImageUrl = null
        visibility = VISIBLE
    }

    private fun retrieveBackgroundImage(cityCode: String) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // For example, after a load for code A succeeds, another Success with A does nothing,
            // while a Success with B loads B and then stores B.
            runCatching {
                // Skip reloading when the same city's image was already loaded
                if (backgroundImageUrl != cityCode) {
                    imageManager.loadBackgroundImage(cityCode, this@NextFlightBackgroundImageView, isBlurred, backgroundImageRes)
                    backgroundImageUrl = cityCode
                }
            }.onFailure {
                // Reset on any exception so the next Success for the same city retries the load.
                backgroundImageUrl = null
            }
        }
        // Runs at once, before the launched load finishes, and even when no lifecycle owner was
        // found and nothing was launched.
        visibility = VISIBLE
    }
}
