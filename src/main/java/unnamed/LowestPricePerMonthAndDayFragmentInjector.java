/*
 * The component that implements this sets the given fragment's injected fields in one call.
 */
package unnamed;

import com.ba.mobile.activity.book.lowestprice.fragment.LowestPricePerMonthAndDayFragment;

/**
 * Injects dependencies into one LowestPricePerMonthAndDayFragment instance.
 */
public interface LowestPricePerMonthAndDayFragmentInjector {
    void injectLowestPricePerMonthAndDayFragment(LowestPricePerMonthAndDayFragment fragment);
}
