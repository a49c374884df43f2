package unnamed;

import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity;

/**
 * Injects dependencies into the given LowestPricePerMonthAndDayActivity instance.
 */
public interface LowestPricePerMonthAndDayActivityComponent {
    public void injectLowestPricePerMonthAndDayActivity(LowestPricePerMonthAndDayActivity activity);
}
