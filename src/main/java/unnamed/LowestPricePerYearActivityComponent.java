package unnamed;

import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity;

/**
 * Injects dependencies into the given LowestPricePerYearActivity instance.
 */
public interface LowestPricePerYearActivityComponent {
    public void injectLowestPricePerYearActivity(LowestPricePerYearActivity activity);
}
