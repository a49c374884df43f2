/*
 * Shows destination deals in a ViewPager, two per page. updateData replaces the list and always
 * notifies the pager, but runs its callback only when sameItems finds the arrival city codes
 * changed. instantiateItem inflates a fresh page and fills it through bindRow with the pair for
 * that page, and destroyItem removes it. Because getItemPosition answers POSITION_NONE, every page
 * is rebuilt after a change.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ba.mobile.enums.ImageSizeEnum

class DealsPagerAdapter(private val context: Context) : PagerAdapter() {
    private val items = mutableListOf<LowestPriceTopDestinationsViewModel.State.Destination>()

    fun updateData(data: List<LowestPriceTopDestinationsViewModel.State.Destination>, onDataChanged: () -> Unit) {
        // The comparison must run before the list is overwritten, since afterwards items and data
        // hold the same entries.
        val isSame = sameItems(items, data)
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
        if (!isSame) {
            onDataChanged()
        }
    }

    // Each page shows two deals side by side.
    override fun getCount(): Int = (items.size + 1) / 2

    /**
     * instantiateItem returns the page view itself as its key, so a view matches its key by
     * equality.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.module_lppy_destination_item, container, false)

        // Page p shows items 2p and 2p+1; with 5 items, page 2 gets item 4 and null, so getOrNull
        // keeps an odd count in range.
        val data1 = items.getOrNull(position * 2)
        val data2 = items.getOrNull(position * 2 + 1)
        bindRow(view, data1, data2, position)

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate each page on notifyDataSetChanged, so
     * pages rebind to the new list.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    fun bindRow(
        view: View,
        data1: LowestPriceTopDestinationsViewModel.State.Destination?,
        data2: LowestPriceTopDestinationsViewModel.State.Destination?,
        rowPosition: Int
    ) {
        val binding = DealBinding.bind(view)

        // The deal text, overlay and triangle show only on the first page, and only when it has a
        // first item.
        val showTopOverlay = rowPosition == 0 && data1 != null

        // Binding errors are logged, not thrown, so a failure can leave the page partly bound.
        try {
            binding.dealText.visibility = if (showTopOverlay) View.VISIBLE else View.GONE
            binding.dealOverlay.visibility = if (showTopOverlay) View.VISIBLE else View.GONE
            binding.dealTriangleImage.visibility = if (showTopOverlay) View.VISIBLE else View.GONE

            data1?.let { item ->
                val imageRequest = CityImageRequest(
                    cityCode = item.arrivalCityCode.code,
                    imageSize = ImageSizeEnum.LOWEST_PRICE,
                    imageView = binding.firstDealImage
                )
                CachedImageLoader.getInstance().loadImageForContext(imageRequest)
                binding.firstDealName.text = item.arrivalCityName
                binding.firstDealPrice.text = item.formattedLowestPrice

                binding.firstDealImage.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(clickedView: View) {
                        item.onClick()
                    }
                })
            }

            data2?.let { item ->
                val imageRequest = CityImageRequest(
                    cityCode = item.arrivalCityCode.code,
                    imageSize = ImageSizeEnum.LOWEST_PRICE,
                    imageView = binding.secondDealImage
                )
                CachedImageLoader.getInstance().loadImageForContext(imageRequest)
                binding.secondDealName.text = item.arrivalCityName
                binding.secondDealPrice.text = item.formattedLowestPrice

                binding.secondDealImage.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(clickedView: View) {
                        item.onClick()
                    }
                })
            }

            // An empty slot, such as the second one on the last page of an odd count, is hidden.
            binding.parallaxContent1.visibility = if (data1 != null) View.VISIBLE else View.GONE
            binding.parallaxContent2.visibility = if (data2 != null) View.VISIBLE else View.GONE

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun sameItems(
        current: List<LowestPriceTopDestinationsViewModel.State.Destination>,
        data: List<LowestPriceTopDestinationsViewModel.State.Destination>
    ): Boolean {
        // Lists of different length differ; otherwise items are compared pairwise by arrival city
        // code only, so a change to name or price alone counts as the same.
        if (current.size != data.size) return false
        return current.withIndex().all { (index, item) ->
            CityCode.areEqual(item.arrivalCityCode.code, data[index].arrivalCityCode.code)
        }
    }
}
