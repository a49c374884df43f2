package unnamed;

import com.ba.mobile.activity.book.lowestprice.LowestPriceSelectPaxActivity;

/**
 * Injects dependencies into the given LowestPriceSelectPaxActivity instance.
 */
public interface LowestPriceSelectPaxInjector {
    void injectLowestPriceSelectPaxActivity(LowestPriceSelectPaxActivity activity);
}
