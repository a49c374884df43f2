/*
 * Assigns the given CachedImageLoader to the view's imageManager field and sets nothing else.
 */
package unnamed;

import com.ba.mobile.activity.book.lowestprice.ui.LowestPriceTopDestinationsView;

public final class LowestPriceDestinationsBinder {
   public static void setDestinationFilter(LowestPriceTopDestinationsView view, CachedImageLoader imageLoader) {
      view.imageManager = imageLoader;
   }
}
