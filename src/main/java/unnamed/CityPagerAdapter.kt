/*
 * Feeds a ViewPager one centred TextView per city, with text formatted from the city's name and
 * fare through a string resource. instantiateItem returns the page view itself as the page's key,
 * which isViewFromObject compares by equality and destroyItem removes from the container.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.ba.mobile.R

/** One page a city, its name over its fare; a tap hands the city's code and name on. */
class CityPagerAdapter(
    private val context: Context,
    private val cities: List<City>,
    private val onCityClicked: (String, String) -> Unit,
) : PagerAdapter() {

    override fun getCount(): Int = cities.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val city = cities[position]
        val page = TextView(context)
        page.gravity = Gravity.CENTER
        page.text = context.getString(R.string.cheapest_fare_city, city.name, city.fare)
        // The tap hands over the code and name of the city this page was built for.
        page.setOnClickListener { onCityClicked(city.code, city.name) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
