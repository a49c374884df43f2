package unnamed;

import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceFilterFragment;

/** Component entry point that injects LowestPriceFilterFragment's fields (called from InjectableBookingFragment). */
public interface LowestPriceFilterFragment_GeneratedInjector {
    void injectFilterFragment(LowestPriceFilterFragment fragment);
}
