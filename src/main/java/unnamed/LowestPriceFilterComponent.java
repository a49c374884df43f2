package unnamed;

import com.ba.mobile.activity.book.lowestprice.LowestPriceFilterActivity;

/** Component entry point that injects LowestPriceFilterActivity's fields (called from LowestPriceFilterBaseActivity). */
public interface LowestPriceFilterComponent {
    void inject(LowestPriceFilterActivity activity);
}
